/*
 * Robolectric tests start HomeActivity, drive its bottom bar, search and lifecycle, and check the
 * resulting navigation destination and fragments. StandIn is started once before all tests and
 * stopped after them, and reset runs after each test, so state set in one test does not carry into
 * the next. Asynchronous content is awaited with StandIn.awaitUntil, and the main looper is idled
 * after each UI action before asserting.
 */
package app.gohere.core.ui.home

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.R
import app.gohere.core.StandIn
import app.gohere.core.ui.forceupdate.ForceUpdateFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher entry opens HomeActivity on the home feed (through the app's own Koin graph), and the bottom bar switches tabs. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theLauncherOpensTheHomeFeedAndTheBottomBarSwitchesTabs() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Resolving the manifest's launcher intent first ties the test to the real entry point,
        // not just to the class.
        assertEquals(HomeActivity::class.java.name, launcher.component!!.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
        assertTrue(activity.getCurrentDestinationName().startsWith("home_graph"))
        // The feed text arrives asynchronously, so it is polled for rather than asserted right
        // after setup.
        StandIn.awaitUntil { compose.onAllNodesWithText("Five terraces to try this spring").fetchSemanticsNodes().isNotEmpty() }

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        // Changing the tab queues the navigation on the main looper, and idling runs it before the
        // destination is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentDestinationName().startsWith("more_graph"))
    }

    @Test
    fun aRequiredUpdateShowsOneForceUpdateDialogThroughRestarts() {
        // Long.MAX_VALUE exceeds any build number, so the app must treat an update as required.
        StandIn.server.setMinimumAppBuild(Long.MAX_VALUE)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val home = Robolectric.buildActivity(HomeActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        val fragments = home.get().supportFragmentManager
        StandIn.awaitUntil { fragments.fragments.any { it is ForceUpdateFragment } }
        // A count of exactly 1 after a full stop and restart shows the dialog is not added a
        // second time.
        home.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, fragments.fragments.count { it is ForceUpdateFragment })
    }

    @Test
    fun searchOpensThePlaceSearchOfExplore() {
        val activity = StandIn.startHome()
        activity.navigateToSearch()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.getCurrentDestinationName().contains("explore_place_search_fragment"))
    }

    @After
    fun reset() {
        // Undoes the raised minimum build so that later tests require no update.
        StandIn.server.setMinimumAppBuild(0)
        StandIn.closeGraph()
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
