/*
 * Runs the real home activity under Robolectric and finds its Compose nodes through the rule.
 * StandIn.server seeds the signed-in user as private, with one pending follower. The test then
 * navigates to the user's own followers list, opens the request and accepts it. It checks the
 * server's connection and the list, both on the requests screen and again after navigating back.
 */
package app.gohere.core.ui.friends

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.gohere.core.ResourceIds
import app.gohere.core.StandIn
import app.gohere.core.navigation.navigateOwnFollowers
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A private user's pending request, opened from the Followers tab and accepted, shows as a follower. */
@RunWith(RobolectricTestRunner::class)
class FriendRequestsTest {
    /**
     * This rule launches no activity; it only searches the Compose content of the activity that
     * StandIn.startHome starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Collects every matching node instead of asserting on one, so it returns false rather than
     * failing when the text is absent or appears several times; this makes it usable inside
     * awaitUntil polls.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aPendingRequestAcceptedFromTheListShowsAsAFollower() {
        val me = StandIn.server.seededUserId()
        val piet = StandIn.server.addUser("Piet", "Jansen")
        // The user is made private before the follow, so the screen is expected to show a request
        // and Followers (0) rather than a follower.
        StandIn.server.setPrivate(me, true)
        StandIn.server.follow(piet, me)
        StandIn.signIn()
        val activity = StandIn.startHome()
        // Navigation goes through this NavHostFragment's controller directly instead of through
        // taps.
        val navHost = activity.supportFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment
        navHost.navController.navigateOwnFollowers(me)

        // Both conditions must hold in the same poll before anything is tapped.
        StandIn.awaitUntil { shown("1 friend request") && shown("Followers (0)") }
        compose.onNodeWithText("1 friend request").performClick()
        StandIn.awaitUntil { shown("Piet Jansen") }
        compose.onNodeWithText("Accept").performClick()
        // Waits for both the server recording the acceptance and the row leaving the requests
        // screen, because either one could happen before the other.
        StandIn.awaitUntil { StandIn.server.connectionStatus(piet, me) == "active" && !shown("Piet Jansen") }

        // Back on the followers list, all three checks must hold together: the count is one, the
        // new follower is listed and the request row is gone.
        navHost.navController.navigateUp()
        StandIn.awaitUntil { shown("Followers (1)") && shown("Piet Jansen") && !shown("1 friend request") }
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
