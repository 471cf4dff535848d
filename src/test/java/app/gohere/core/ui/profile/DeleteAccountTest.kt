/*
 * Signs in the seeded user, starts HomeActivity, switches to the More tab and navigates straight
 * to the delete-profile screen. It confirms deletion through the red button and then the dialog.
 * It checks that the server no longer has the user and that UserRepository reports no current
 * user. After Goodbye it checks the destination and that no profile route is left on the back
 * stack.
 */
package app.gohere.core.ui.profile

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.fragment.NavHostFragment
import app.gohere.core.R
import app.gohere.core.ResourceIds
import app.gohere.core.StandIn
import app.gohere.core.navigation.navigateToDeleteProfile
import app.gohere.core.repositories.UserRepository
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Deleting the account shows the success screen, signs the user out, and its Goodbye leads to the More tab's start. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun deletingTheAccountShowsTheSuccessScreenAndSignsOut() {
        // Read before deletion, since the server no longer holds the user afterwards.
        val me = StandIn.server.seededUserId()
        StandIn.signIn()
        val activity = StandIn.startHome()
        // The More tab is selected first, so the delete screen is opened from that tab and
        // Goodbye's return is checked against its start.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        val navController = (activity.supportFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment).navController
        navController.navigateToDeleteProfile()
        // Polled because the screen appears after navigation completes.
        StandIn.awaitUntil { shown("Deleting your account can't be undone.") }

        // the title and the red button read "Delete account"; the button opens the dialog, whose confirm reads the same
        compose.onAllNodesWithText("Delete account")[1].performClick()
        StandIn.awaitUntil { shown("Delete your account?") }
        compose.onAllNodesWithText("Delete account")[2].performClick()

        StandIn.awaitUntil { shown("Your account has been deleted.") }
        assertFalse(StandIn.server.hasUser(me))
        // Signed out here means the first value of the current user id flow is null.
        assertNull(runBlocking { StandIn.get<UserRepository>().currentUserIdFlow().first() })
        // Goodbye leaves the profile screens for the More tab's start
        compose.onNodeWithText("Goodbye").performClick()
        // The route prefix of the More tab's start screen.
        StandIn.awaitUntil { activity.getCurrentDestinationName().startsWith("more_graph-more_fragment") }
        // Any route containing "profile" left on the back stack fails the test, so Back cannot
        // lead to the deleted account's screens.
        assertEquals(emptyList<String>(), navController.currentBackStack.value.mapNotNull { it.destination.route }.filter { "profile" in it })
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
