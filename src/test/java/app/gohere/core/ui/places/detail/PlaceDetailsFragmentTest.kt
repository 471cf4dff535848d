/*
 * Signs in, gives the seeded user a bucket list on StandIn.server and opens the explore list
 * through openExploreList. It taps a place by name and finds the icon-only save button on the
 * detail screen by its semantics. It then works the SavePlaceDialogFragment through the views of
 * its own window. Finally it reads the list back through the app's BucketListApi until the place
 * appears in it.
 */
package app.gohere.core.ui.places.detail

import android.view.View
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.fragment.app.DialogFragment
import app.gohere.core.R
import app.gohere.core.ShadowGoogleApiAvailability
import app.gohere.core.StandIn
import app.gohere.core.clickableAncestor
import app.gohere.core.shownText
import app.gohere.core.network.BucketListApi
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceDialogFragment
import app.gohere.core.ui.explore.openExploreList
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A place opened from the explore list, saved from its detail screen by a signed-in user into a list ticked in the save-to-list dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class PlaceDetailsFragmentTest {
    /**
     * This rule launches nothing; it searches the Compose content of the activity that
     * openExploreList returns.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun savingFromThePlaceDetailStoresThePlaceInTheListTickedInTheDialog() {
        StandIn.signIn()
        // The id is kept so the test can read this list back at the end.
        val listId = StandIn.server.addBucketList(StandIn.server.seededUserId(), "Rainy day museums")
        val activity = openExploreList(compose)
        val name = "Museum Het Kasteel"
        // Polled because the list loads asynchronously; substring = true also matches nodes whose
        // text only contains the name.
        StandIn.awaitUntil { compose.onAllNodes(hasText(name, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        // onNode requires exactly one match, so the name must appear in only one node at this
        // point.
        compose.onNode(hasText(name, substring = true)).performClick()

        // On the detail screen the save button is the icon button beside the place's name
        val save = hasClickAction() and hasAnySibling(hasText(name)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            // True only when the node's semantics hold no Text at all, which excludes text buttons
            // that share a parent with the name.
            SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }
        StandIn.awaitUntil { compose.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(save).performClick()
        // lateinit because the fragment is only known once the polling block below finds it and
        // stores it.
        lateinit var dialog: DialogFragment
        // singleOrNull gives null both when no save fragment is present and when there are
        // several; the wait ends only when one exists and its Dialog is showing.
        StandIn.awaitUntil {
            (activity.supportFragmentManager.fragments.singleOrNull { it is SavePlaceDialogFragment } as DialogFragment?)?.also { dialog = it }?.dialog?.isShowing == true
        }

        // The dialog lists the user's lists as rows that a tap ticks; Save, below the list, stores the place in the ticked one
        val window = dialog.dialog!!.window!!.decorView
        // The dialog has its own window, so its texts are searched from that window's decor view
        // rather than from the activity.
        StandIn.awaitUntil { window.shownText("Rainy day museums") != null }
        // The tap goes to the clickable view that contains the text, as returned by
        // clickableAncestor, rather than to the text view itself.
        window.shownText("Rainy day museums")!!.clickableAncestor().performClick()
        val saveButton = window.findViewById<View>(R.id.actionButton)
        // View.performClick calls the listener even on a disabled or unlaid view, so the test
        // waits until the button is shown, measured and enabled.
        StandIn.awaitUntil { saveButton.isShown && saveButton.height > 0 && saveButton.isEnabled }
        saveButton.performClick()
        // Each poll blocks on a fresh getBucketList call and ends once a place with this name is
        // in the list.
        StandIn.awaitUntil { runBlocking { StandIn.get<BucketListApi>().getBucketList(listId) }.places.any { it.name == name } }
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
