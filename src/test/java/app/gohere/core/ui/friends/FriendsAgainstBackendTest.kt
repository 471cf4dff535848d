/*
 * Builds FriendsViewModel from StandIn's graph for the signed-in seeded user. It searches for a
 * private user added to StandIn.server and follows the only result. It then checks both the view
 * model's status for that result and the connection stored on the server.
 */
package app.gohere.core.ui.friends

import app.gohere.core.StandIn
import app.gohere.core.model.Resource
import app.gohere.core.ui.friends.data.FriendStatusInfo
import app.gohere.core.ui.friends.data.FriendTab
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Find friends: a typed name finds the user, and following a private user sends a request, through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class FriendsAgainstBackendTest {
    /**
     * Returns null until uiState holds a Search state whose results have succeeded, so awaitUntil
     * can keep polling while the results load or while the screen still shows suggestions.
     */
    private fun FriendsViewModel.results() = (uiState.value.uiState as? FriendSearchState.Search)?.results as? Resource.Success

    @Test
    fun aPrivateUserFoundBySearchGetsAFollowRequest() {
        val annika = StandIn.server.addUser("Annika", "Friend")
        StandIn.server.setPrivate(annika, true)
        StandIn.signIn()
        val me = StandIn.server.seededUserId()
        val screen = StandIn.get<FriendsViewModel>(me, me, false)
        // Collects uiState on the main dispatcher for the rest of the test and is never cancelled,
        // so the polled value keeps following the view model.
        CoroutineScope(Dispatchers.Main).launch { screen.uiState.collect {} }

        screen.setSearchQuery("annika")
        StandIn.awaitUntil { screen.results()?.value?.isNotEmpty() == true }
        // single() fails the test if the search finds more than one user; MORE_FRIENDS is passed
        // as the tab the follow comes from.
        screen.setFollowStatus(screen.results()!!.value.single().user, FriendTab.MORE_FRIENDS)

        // The followed user is private, so the follow is expected to end as REQUESTED in the view
        // model and as pending on the server, not active.
        StandIn.awaitUntil { screen.results()?.value?.single()?.statusInfo == FriendStatusInfo.REQUESTED }
        assertEquals("pending", StandIn.server.connectionStatus(me, annika))
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
