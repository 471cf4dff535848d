/*
 * Loads another user's profile and the signed-in user's connection status to them, and publishes
 * screen state through LiveData. Loading re-runs each time the signed-in user id emits: the
 * profile is fetched first, then the status, and both land in state flows that combinedState pairs
 * for display. addFriend and removeFriend change the status locally before the repository call and
 * undo it if the call fails, sending the error as a one-shot message event. Both actions need a
 * loaded profile first, because they read the friend's details from currentUserFlow.
 */
package app.gohere.core.ui.profile.friends

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toConnectionStatusesModel
import app.gohere.core.mapper.toUserExtendedModel
import app.gohere.core.model.UserExtended
import app.gohere.core.network.UserApi
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.friends.data.FriendStatus
import app.gohere.core.ui.profile.friends.FriendProfileState.Data
import app.gohere.core.ui.profile.friends.FriendProfileState.FullscreenError
import app.gohere.core.ui.profile.friends.FriendProfileState.FullscreenLoading
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FriendProfileViewModel(
    private val friendUserId: String,
    private val profileApi: UserApi,
    private val userRepository: UserRepository,
    private val friendsRepository: FriendsRepository
) : ViewModel() {

    /**
     * Each job is kept so that a new call of the same kind cancels the previous run. removeFriend
     * and addFriend use separate jobs, so they do not cancel each other.
     */
    private var profileJob: Job? = null
    private var connectionJob: Job? = null
    private var actionJob: Job? = null

    private val _fullscreenState = MutableLiveData<FriendProfileState>(FullscreenLoading)
    val fullscreenState: LiveData<FriendProfileState> = _fullscreenState

    /**
     * Stays null until the first profile fetch succeeds. A later failed reload leaves the previous
     * value in place.
     */
    private val currentUserFlow = MutableStateFlow<UserExtended?>(null)
    /**
     * Null when no connection status was found, and also while an add or remove is rolled back or
     * pending removal.
     */
    private val connectionStatusFlow = MutableStateFlow<FriendStatus?>(null)

    private val _messageEvent = MutableLiveData<Event<Throwable>>()
    val messageEvent: LiveData<Event<Throwable>> = _messageEvent

    private val _resultEvent = MutableLiveData<Event<Boolean>>()
    val resultEvent: LiveData<Event<Boolean>> = _resultEvent

    /**
     * Eagerly started, so the user id is collected as soon as the view model exists, starting from
     * null.
     */
    val userState = userRepository.currentUserIdFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Emits nothing until a profile is loaded, because of filterNotNull. After that, every status
     * change emits a new pair of profile and status.
     */
    val combinedState = combine(
        currentUserFlow.filterNotNull(),
        connectionStatusFlow,
        ::Pair
    ).asLiveData()

    init {
        loadProfile()
    }

    /**
     * Returns null if no user is signed in, since the list is then empty, or if the response has
     * no entry for this friend.
     */
    private suspend fun fetchConnectionStatus(): FriendStatus? {
        val currentUserId = userRepository.currentUserIdFlow().first()
        val connectionStatuses = if (currentUserId != null) {
            profileApi.getConnectionStatuses(
                userId = currentUserId,
                userIds = listOf(friendUserId)
            )
        } else {
            emptyList()
        }.map { it.toConnectionStatusesModel() }
        return connectionStatuses.find { it.userId == friendUserId }?.followingStatus
    }

    private suspend fun fetchUserProfile(): UserExtended {
        return profileApi.getUser(userId = friendUserId).toUserExtendedModel()
    }

    fun loadProfile() {
        // Cancelling first leaves only one collector of the user-id flow, so one reload does not
        // race another.
        profileJob?.cancel()
        profileJob = viewModelScope.launch {
            // Reload the profile whenever the signed-in user changes
            userRepository.currentUserIdFlow().collect { currentUserId ->
                _fullscreenState.value = FullscreenLoading
                // If the profile fetch throws, the status fetch is skipped and the screen shows
                // the error instead of Data.
                suspendRunCatching {
                    currentUserFlow.value = fetchUserProfile()
                    connectionStatusFlow.value = fetchConnectionStatus()
                    _fullscreenState.value = Data
                }.onFailure { throwable ->
                    _fullscreenState.value = FullscreenError(throwable)
                }
            }
        }
    }

    fun removeFriend() {
        actionJob?.cancel()
        actionJob = viewModelScope.launch {
            // With no signed-in user, a true result event is sent and nothing is changed.
            val currentUserId = userRepository.currentUserIdFlow().first() ?: run {
                _resultEvent.value = Event(true)
                return@launch
            }
            // Throws if no profile has loaded yet.
            val friendDetails = requireNotNull(currentUserFlow.value).user
            // Cleared before the call so the UI reflects the removal at once. On failure the
            // status is restored as ACTIVE.
            connectionStatusFlow.value = null
            friendsRepository.removeFriend(
                friend = friendDetails,
                ownerUserId = currentUserId,
                syncNow = true
            ).onFailure { throwable ->
                connectionStatusFlow.value = FriendStatus.ACTIVE
                _messageEvent.value = Event(throwable)
            }
        }
    }

    fun addFriend() {
        connectionJob?.cancel()
        connectionJob = viewModelScope.launch {
            val currentUserId = userRepository.currentUserIdFlow().first() ?: run {
                _resultEvent.value = Event(true)
                return@launch
            }
            val friendDetails = requireNotNull(currentUserFlow.value).user
            // A private profile starts as PENDING and a public one as ACTIVE. For example,
            // isPrivate = true shows PENDING until the request is answered.
            connectionStatusFlow.value = if (friendDetails.isPrivate) {
                FriendStatus.PENDING
            } else {
                FriendStatus.ACTIVE
            }
            friendsRepository.addFriend(
                friend = friendDetails,
                ownerUserId = currentUserId,
                syncNow = true
            ).onFailure { throwable ->
                connectionStatusFlow.value = null
                _messageEvent.value = Event(throwable)
            }
        }
    }
}
