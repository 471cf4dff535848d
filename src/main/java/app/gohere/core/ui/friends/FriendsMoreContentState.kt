/*
 * Collects the search, suggestion and invite inputs of a friends screen and derives one uiState
 * from them. That state holds either merged contact and Facebook suggestions with invitable users,
 * or mapped search results. Each user becomes an item carrying its follow status and an own-user
 * flag.
 */
package app.gohere.core.ui.friends

import app.gohere.core.model.Resource
import app.gohere.core.model.User
import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.model.isLoading
import app.gohere.core.model.map
import app.gohere.core.ui.friends.data.UserToInvite

data class FriendsMoreContentState(
    val ownUserId: String,
    val appInviteUrl: String,
    val hasReadContactsPermission: Boolean,
    val facebookToken: String? = null,
    val searchQuery: String = "",
    val contactSuggestions: Resource<List<User>> = Resource.Success(emptyList()),
    val facebookSuggestions: Resource<List<User>> = Resource.Success(emptyList()),
    val userSearch: Resource<List<User>> = Resource.Success(emptyList()),
    val usersToInvite: List<UserToInvite> = emptyList(),
    val followingStatus: Map<String, UserConnectionStatus> = emptyMap()
) {
    /**
     * Both states are lazy and uiState reads only one of them, so the unused branch is never
     * mapped.
     */
    private val inviteState by lazy {
        createInviteState()
    }

    private val suggestionsState by lazy {
        createSuggestionsState()
    }

    // A blank query shows the suggestions, otherwise the search results
    val uiState: FriendSearchState =
        if (searchQuery.isBlank()) inviteState else suggestionsState

    /**
     * The status is looked up in followingStatus by user id and is null when there is no entry.
     * The flag marks the user's own row.
     */
    private fun User.toItem(): FriendListItem.FriendItem =
        FriendListItem.FriendItem(
            this,
            followingStatus[id]?.connectionStatus,
            ownUserId == id
        )

    private fun List<User>.mapUsersToItems(): List<FriendListItem.FriendItem> = map { it.toItem() }

    private fun createSuggestionsState(): FriendSearchState.Search =
        FriendSearchState.Search(userSearch.map { it.mapUsersToItems() })

    private fun createInviteState(): FriendSearchState.Suggestions {
        val allSuggestions: Resource<List<FriendListItem.FriendItem>> =
            (contactSuggestions.value.orEmpty() + facebookSuggestions.value.orEmpty()).map {
                it.toItem()
            }.let {
                // Failures win over loading, and contacts are checked before Facebook. For
                // example, contacts Success([a]) with Facebook Loading gives Loading and drops the
                // mapped items. Two Successes give their concatenation, contacts first.
                when {
                    contactSuggestions is Resource.Failure -> Resource.Failure(contactSuggestions.error)
                    facebookSuggestions is Resource.Failure -> Resource.Failure(facebookSuggestions.error)
                    contactSuggestions.isLoading -> Resource.Loading()
                    facebookSuggestions.isLoading -> Resource.Loading()
                    else -> Resource.Success(it)
                }
            }

        return FriendSearchState.Suggestions(allSuggestions, usersToInvite)
    }
}
