/*
 * Signs in, opens a seeded list from the Bucket lists tab and deletes it through its settings,
 * checking that the overview is left without it. The list card is a View found by its text, the
 * detail screen is Compose, and the settings and confirmation are dialogs read through
 * ShadowDialog. Every step waits with StandIn.awaitUntil before acting, because each screen
 * appears only after asynchronous loading.
 */
package app.gohere.core.ui.bucketlist

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import app.gohere.core.R
import app.gohere.core.StandIn
import app.gohere.core.clickableAncestor
import app.gohere.core.shownText
import app.gohere.core.ui.bucketlist.BucketListTabTest.Companion.openBucketListsTab
import app.gohere.core.ui.bucketlist.BucketListTabTest.Companion.shownTexts
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** A list opened from the signed-in Bucket lists tab is deleted from its settings, and the user is back on the overview. */
@RunWith(RobolectricTestRunner::class)
class BucketListDeleteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aListDeletedFromItsSettingsLeavesTheOverviewWithoutIt() {
        StandIn.signIn()
        val activity = openBucketListsTab()

        StandIn.awaitUntil { activity.shownTexts().contains("Weekend rond Amersfoort") }
        // shownText finds the title's TextView. The click goes to its clickable ancestor because
        // the card, not the title text, handles the click.
        activity.window.decorView.shownText("Weekend rond Amersfoort")!!.clickableAncestor().performClick()

        // The detail screen has loaded once one of the list's places is composed.
        StandIn.awaitUntil { compose.onAllNodesWithText("De Groene Lantaarn").fetchSemanticsNodes().isNotEmpty() }
        // Edit, the action beside Share in the detail's top bar, opens the settings.
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("Share"))).onLast().performClick()
        // Waiting for the header view, rather than for any dialog, ensures the settings dialog is
        // the one showing. Clicking the header then brings up an AlertDialog whose positive button
        // confirms.
        StandIn.awaitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.headerText) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.headerText).performClick()
        StandIn.awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Both conditions are checked because the text alone could come from another screen. The
        // destination must be the overview container, the empty-state text must show, and the
        // deleted title must be gone.
        StandIn.awaitUntil {
            activity.getCurrentDestinationName().startsWith("bucket_list_graph-bucket_list_container_fragment") &&
                activity.shownTexts().let { "You have no bucket lists yet" in it && "Weekend rond Amersfoort" !in it }
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
