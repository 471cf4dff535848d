package app.gohere.core.ui.friends

import app.gohere.core.model.User
import app.gohere.core.model.UserResults

/**
 * Search shows query results, while Suggestions pairs suggested users with a separate list of
 * users to invite.
 */
sealed class FindFriendsState {
    data class Search(
        val results: UserResults
    ) : FindFriendsState()

    data class Suggestions(
        val allSuggestions: UserResults,
        val usersToInvite: List<User>
    ) : FindFriendsState()
}
