/*
 * openExploreList prepares the device for the Explore tab by setting the network country and the
 * Play services answer. It then opens the tab from HomeActivity and switches it to list mode.
 * ExploreTabTest calls it, then scrolls the place list to each seeded place by name. The Play
 * services answer is set on ShadowGoogleApiAvailability's shared status, which takes effect only
 * in test classes that register that shadow in @Config.
 */
package app.gohere.core.ui.explore

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.R
import app.gohere.core.ShadowGoogleApiAvailability
import app.gohere.core.StandIn
import app.gohere.core.ui.home.HomeActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Opens the Explore tab from HomeActivity on a device in NL (the seeded places' country) whose Play services check
 * answers SUCCESS (a test class with [ShadowGoogleApiAvailability]), which opens on the explore screen without the wall's
 * check, and switches to list mode.
 */
fun openExploreList(compose: ComposeTestRule): HomeActivity {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // The country is set before the activity starts, so the tab reads NL from its first lookup.
    shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("nl")
    // status is shared state on the shadow class. It must be set before startHome and stays set
    // for later tests in the class.
    ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS
    val activity = StandIn.startHome()
    activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navExplore
    // Idling runs the work the tab switch posted to the main thread.
    shadowOf(Looper.getMainLooper()).idle()

    // No wall: the explore screen shows at once
    val list = context.getString(R.string.listLabel)
    StandIn.awaitUntil { compose.onAllNodesWithText(list).fetchSemanticsNodes().isNotEmpty() }
    // The tab row composes its titles twice (a measuring pass, then the placed tabs); the placed title, which
    // Robolectric measures a few pixels wide, is not reached by an injected touch here, so it is clicked through its
    // click action
    compose.onAllNodesWithText(list).onLast().performSemanticsAction(SemanticsActions.OnClick)
    return activity
}

/** The Explore tab, whose Play services check answers as it opens, lists the seeded places around the fallback region (NL). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class ExploreTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun exploreShowsTheSeededPlacesInListModeAfterThePlayServicesCheck() {
        openExploreList(compose)

        // Requiring both a scroll-to-node action and a vertical scroll range picks out the place
        // list among the screen's nodes.
        val placeList = hasScrollToNodeAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange)
        StandIn.awaitUntil { compose.onAllNodes(placeList).fetchSemanticsNodes().isNotEmpty() }
        // The reviewed seeded places (the list's regular places) in NL
        for (name in listOf("De Groene Lantaarn", "Koffiebar Het Plein", "Café De Brink", "Museum Het Kasteel", "Bistro Oudegracht")) {
            // performScrollToNode fails when no item matches, so every name must be in the list.
            // Scrolling is needed because a lazy list composes only the items near the viewport.
            compose.onNode(placeList).performScrollToNode(hasText(name))
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
