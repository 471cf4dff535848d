/*
 * Holds what the friend search screen shows: either search results, or suggestions together with
 * users to invite, each list wrapped in a Resource.
 */
package app.gohere.core.ui.friends

import app.gohere.core.model.Resource
import app.gohere.core.ui.friends.data.UserToInvite

sealed class FriendSearchState {
    data class Search(
        val results: Resource<List<FriendListItem.FriendItem>>
    ) : FriendSearchState()

    data class Suggestions(
        val allSuggestions: Resource<List<FriendListItem.FriendItem>>,
        val usersToInvite: List<UserToInvite>
    ) : FriendSearchState()
}
