/*
 * Checks FriendsMoreContentState's derived uiState as a plain value, with no Android runtime. The
 * fixture holds the own user and one other user in the search results, the other user also as a
 * contact suggestion, and a pending follow to that other user. Each test copies the fixture with
 * one change and casts uiState to the state it expects.
 */
package app.gohere.core.ui.friends

import app.gohere.core.model.Resource
import app.gohere.core.model.User
import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.ui.friends.data.FriendStatus
import app.gohere.core.ui.friends.data.FriendStatusInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class FriendsMoreContentStateTest {
    /**
     * Differs from the sample user only by its id, so isCurrentUser can tell the two apart.
     */
    private val other = User.sample.copy(id = "other")
    private val state = FriendsMoreContentState(
        ownUserId = User.sample.id,
        appInviteUrl = "https://app.placeguide.example/share/realm/invite",
        hasReadContactsPermission = true,
        contactSuggestions = Resource.Success(listOf(other)),
        userSearch = Resource.Success(listOf(User.sample, other)),
        followingStatus = mapOf("other" to UserConnectionStatus("other", FriendStatus.PENDING)),
    )

    @Test
    fun aQueryShowsTheSearchWithEachUsersFollowButton() {
        // A non-empty searchQuery is expected to turn uiState into Search; the cast fails the test
        // otherwise.
        val search = state.copy(searchQuery = "an").uiState as FriendSearchState.Search

        val items = (search.results as Resource.Success).value
        // Items keep the order of userSearch, and only the sample user, whose id is ownUserId,
        // counts as the current user.
        assertEquals(listOf(true, false), items.map { it.isCurrentUser })
        // The PENDING entry in followingStatus for "other" appears on that user's item as
        // REQUESTED.
        assertEquals(FriendStatusInfo.REQUESTED, items[1].statusInfo)
    }

    @Test
    fun aFailedSuggestionSourceOutranksOneStillLoading() {
        val error = IllegalStateException("facebook")
        // With contacts still loading and facebookSuggestions failed, the merged suggestions are
        // expected to report the failure, carrying the same exception.
        val suggestions = state.copy(
            contactSuggestions = Resource.Loading(),
            facebookSuggestions = Resource.Failure(error),
        ).uiState as FriendSearchState.Suggestions

        assertEquals(Resource.Failure<List<FriendListItem.FriendItem>>(error), suggestions.allSuggestions)
    }
}
