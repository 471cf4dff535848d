/*
 * Supplies the friends screens with two paged lists, user search, follow and friendship actions,
 * and the more-friends content. The friends list combines paged users with live connection
 * statuses and adds section headers on one's own profile. It also adds a friend-requests entry
 * when the count is positive, and the suggestions list is built the same way without that entry.
 * mutableState gathers search results, contact suggestions and token-based suggestions, and
 * uiState exposes it with current connection statuses folded in. Every coroutine launched here is
 * kept as a Job, so a repeat call cancels the earlier run first.
 */
package app.gohere.core.ui.friends

import android.telephony.TelephonyManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import androidx.paging.insertSeparators
import androidx.paging.map
import app.gohere.core.AppStrings
import app.gohere.core.extensions.toResult
import app.gohere.core.model.FriendListParams
import app.gohere.core.model.Resource
import app.gohere.core.model.User
import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.pagingsource.PageResult
import app.gohere.core.ui.friends.data.FriendTab
import app.gohere.core.ui.friends.suggestions.FriendSuggestionsSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import java.util.Locale

/**
 * PermissionsTracker calls made on this view model are forwarded to the permissionsTracker passed
 * in.
 */
class FriendsViewModel(
    private val ownUserId: String,
    private val friendUserId: String,
    hasReadContactsPermission: Boolean,
    private val friendsRepository: FriendsRepository,
    private val userRepository: UserRepository,
    private val telephonyManager: TelephonyManager,
    private val contactsRetriever: FriendSuggestionsSource,
    private val permissionsTracker: PermissionsTracker,
) : ViewModel(), PermissionsTracker by permissionsTracker {

    companion object {
        /**
         * Non-blank search text must stay unchanged this long before a search is run.
         */
        private val DEBOUNCE_DELAY = 500.milliseconds
    }

    private var friendCountJob: Job? = null
    private var contactsJob: Job? = null
    private var facebookSyncJob: Job? = null
    private var refreshJob: Job? = null
    private var searchJob: Job? = null

    private val isSelf = ownUserId == friendUserId
    /**
     * This map holds one pending follow or friendship request per user id, shared by both actions,
     * so a new tap for a user cancels that user's earlier request.
     */
    private val friendJobs = mutableMapOf<String, Job?>()

    /**
     * The count starts at 0, which hides the requests entry until observeFriendCount emits.
     */
    private val countState = MutableStateFlow(0)

    /**
     * Caching the pages in viewModelScope lets each new connection-status map re-label the already
     * loaded users. The outer combine then adds the friend-requests entries whenever the count
     * changes.
     */
    private val friendsPagingSource: PageResult<FriendListItem> =
        friendsRepository.getFriends(FriendListParams.createActiveFollowers(ownUserId, friendUserId)).let { result ->
            PageResult(
                result.count,
                combine(
                    combine(
                        result.flow.cachedIn(viewModelScope),
                        friendsRepository.connectionStatuses,
                        ::transformToFriendItem,
                    ).map { insertSectionHeader(it, AppStrings.friendsHeader) },
                    countState,
                    ::insertFriendRequestsForCurrentUser,
                ),
            )
        }

    /**
     * This runs buildFriendsQuery during construction, which reads isSelf, so isSelf must be
     * declared above it or it would still be false here.
     */
    private val suggestionsPagingSource: PageResult<FriendListItem> =
        friendsRepository.getFriends(buildFriendsQuery()).let { result ->
            PageResult(
                result.count,
                combine(
                    result.flow.cachedIn(viewModelScope),
                    friendsRepository.connectionStatuses,
                    ::transformToFriendItem,
                ).map { insertSectionHeader(it, AppStrings.suggestionsHeader) },
            )
        }

    private val searchQuery = MutableStateFlow("")

    private val initialState = FriendsMoreContentState(
        ownUserId = ownUserId,
        appInviteUrl = friendsRepository.appInviteUrl,
        hasReadContactsPermission = hasReadContactsPermission,
    )

    // Blank queries are emitted right away, others after a short pause.
    private val debouncedQuery = searchQuery.debounce { query ->
        if (query.isBlank()) Duration.ZERO else DEBOUNCE_DELAY
    }

    /**
     * Every search and suggestion result is written here, and consumers read it only through
     * uiState.
     */
    private val mutableState = MutableStateFlow(initialState)

    /**
     * Sharing starts with the first collector and keeps running afterwards. Each emission
     * overwrites followingStatus with the repository's latest statuses.
     */
    val uiState: StateFlow<FriendsMoreContentState> =
        combine(mutableState, friendsRepository.connectionStatuses) { current, statuses ->
            current.copy(followingStatus = statuses)
        }.stateIn(viewModelScope, SharingStarted.Lazily, initialState)

    /**
     * The collectors start as soon as the view model is created.
     */
    init {
        observeSearchQuery()
        observeFriendCount()
    }

    fun getFriendsPaging(): PageResult<FriendListItem> = friendsPagingSource

    fun getSuggestionsPaging(): PageResult<FriendListItem> = suggestionsPagingSource

    fun getUiStateFlow(): StateFlow<FriendsMoreContentState> = uiState

    fun setSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun setFollowStatus(user: User, tab: FriendTab) {
        val key = user.id
        friendJobs[key]?.cancel()
        // On the FOLLOWING tab this passes false (unfollow); on FOLLOWERS or MORE_FRIENDS it
        // passes true.
        val nextFollowing = tab != FriendTab.FOLLOWING
        friendJobs[key] = viewModelScope.launch {
            friendsRepository.follow(user, ownUserId, nextFollowing)
        }
    }

    fun setFriendStatus(user: User, tab: FriendTab) {
        val key = user.id
        friendJobs[key]?.cancel()
        // Friendship follows the same tab rule: false from FOLLOWING, true from any other tab.
        val nextFriend = tab != FriendTab.FOLLOWING
        friendJobs[key] = viewModelScope.launch {
            friendsRepository.updateFriendship(user, ownUserId, nextFriend)
        }
    }

    /**
     * A new permission result cancels any contact load still running, so only the latest grant
     * state is applied.
     */
    fun onContactsAccessChanged(granted: Boolean) {
        contactsJob?.cancel()
        contactsJob = viewModelScope.launch {
            setContactsLoading(granted)
        }
    }

    /**
     * The token is passed to searchUsers as its query, which also stores it as facebookToken for
     * refreshAll.
     */
    fun syncFacebookToken(facebookToken: String) {
        facebookSyncJob?.cancel()
        facebookSyncJob = viewModelScope.launch {
            searchUsers(facebookToken)
        }
    }

    fun refreshAll() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            // Permission and token are read once, before either reload starts, so both reloads use
            // the same snapshot.
            val granted = mutableState.value.hasReadContactsPermission
            val facebookToken = mutableState.value.facebookToken
            // Both reloads run in parallel. refreshJob completes only when both finish, and
            // cancelling it cancels both.
            coroutineScope {
                launch { setContactsLoading(granted) }
                launch { searchUsers(facebookToken) }
            }
        }
    }

    fun observeFriendCount() {
        friendCountJob?.cancel()
        friendCountJob = viewModelScope.launch {
            // collectLatest writes each new count into countState, which re-emits the friends list
            // with or without the requests entry.
            friendsRepository.observeFriendCount(ownUserId).collectLatest { count ->
                countState.value = count
            }
        }
    }

    fun observeSearchQuery() {
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Each query first records itself and sets the search to Loading. A newer query
            // cancels the search still running for the older one, and a blank query yields an
            // empty success without calling the repository.
            debouncedQuery.collectLatest { query ->
                mutableState.update { it.copy(searchQuery = query, userSearch = Resource.Loading()) }
                val result = if (query.isBlank()) {
                    Resource.Success(emptyList())
                } else {
                    friendsRepository.search(ownUserId, query).toResult()
                }
                mutableState.update { it.copy(userSearch = result) }
            }
        }
    }

    /**
     * Own profile: people followed plus pending entries. Other profile: that user's active
     * following list.
     */
    private fun buildFriendsQuery(): FriendListParams =
        if (isSelf) FriendListParams.createFollowingAndPending(ownUserId) else FriendListParams.createActiveFollowing(ownUserId, friendUserId)

    private suspend fun searchUsers(query: String?) {
        mutableState.update { it.copy(facebookSuggestions = Resource.Loading()) }
        // With no token the suggestions become an empty success and no search is made. Null is
        // still stored as the token.
        val result = if (query == null) {
            Resource.Success(emptyList())
        } else {
            userRepository.search(query).toResult()
        }
        mutableState.update {
            it.copy(
                facebookToken = query,
                facebookSuggestions = result,
            )
        }
    }

    /**
     * Without permission this returns an empty success before reading the SIM country.
     */
    private suspend fun loadCountrySuggestions(granted: Boolean): Result<List<User>> {
        if (!granted) return Result.success(emptyList())
        val simCountryIso = telephonyManager.simCountryIso
        // The SIM country code is upper-cased with the root locale, e.g. "us" becomes "US".
        val country = simCountryIso.uppercase(Locale.ROOT)
        // The two contact lookups run in parallel, and both results are passed to
        // findContactUsers.
        return coroutineScope {
            val countrySuggestions = async { contactsRetriever.fetchSuggestions(country) }
            val contactNumbers = async { contactsRetriever.dismissSuggestions() }
            userRepository.findContactUsers(countrySuggestions.await(), contactNumbers.await())
        }
    }

    /**
     * Without permission the invite list is empty and the contacts source is not queried.
     */
    private suspend fun loadContactSuggestions(granted: Boolean) =
        if (granted) contactsRetriever.refreshSuggestions() else emptyList()

    /**
     * The section shows Loading first. Both loads then run in parallel, and one final update
     * writes the invite list, the permission flag and the suggestions together.
     */
    private suspend fun setContactsLoading(granted: Boolean) {
        mutableState.update { it.copy(contactSuggestions = Resource.Loading()) }
        coroutineScope {
            val contacts = async { loadContactSuggestions(granted) }
            val suggestions = async { loadCountrySuggestions(granted) }
            mutableState.update {
                it.copy(
                    usersToInvite = contacts.await(),
                    hasReadContactsPermission = granted,
                    contactSuggestions = suggestions.await().toResult(),
                )
            }
        }
    }

    // Adds a section header before the first item of the list on the own profile.
    private fun insertSectionHeader(
        paging: PagingData<FriendListItem>,
        titleRes: Int,
    ): PagingData<FriendListItem> =
        if (isSelf) {
            // A header is added only where nothing precedes a real item, i.e. once at the top. An
            // empty list gets no header.
            paging.insertSeparators { before, after ->
                if (before == null && after != null) FriendListItem.HeaderItem(titleRes) else null
            }
        } else {
            paging
        }

    /**
     * Example with count 3 on one's own list: each insertHeaderItem goes in front, so the list
     * reads requests header, FriendRequestsItem(3), then the friends header and the friends.
     */
    private fun insertFriendRequestsForCurrentUser(
        paging: PagingData<FriendListItem>,
        count: Int,
    ): PagingData<FriendListItem> =
        if (isSelf && count > 0) {
            paging
                .insertHeaderItem(item = FriendListItem.FriendRequestsItem(count))
                .insertHeaderItem(item = FriendListItem.HeaderItem(AppStrings.friendRequestsHeader))
        } else {
            paging
        }

    /**
     * A user missing from the status map gets a null connectionStatus. isCurrentUser marks the
     * viewer's own row.
     */
    private fun transformToFriendItem(
        paging: PagingData<User>,
        statuses: Map<String, UserConnectionStatus>,
    ): PagingData<FriendListItem> = paging.map { user ->
        FriendListItem.FriendItem(
            user = user,
            connectionStatus = statuses[user.id]?.connectionStatus,
            isCurrentUser = ownUserId == user.id,
        )
    }
}
