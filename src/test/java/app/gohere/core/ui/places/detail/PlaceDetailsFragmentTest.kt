package app.gohere.core.ui.places.detail

import android.content.Context
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.R
import app.gohere.core.ShadowGoogleApiAvailability
import app.gohere.core.StandIn
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceDialogFragment
import app.gohere.core.ui.home.HomeActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A place opened from the explore list, saved from its detail screen by a signed-in user, offers the save-to-list dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowGoogleApiAvailability::class])
class PlaceDetailsFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun savingFromThePlaceDetailShowsTheSaveToListDialog() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("nl")
        ShadowGoogleApiAvailability.status = ConnectionResult.SUCCESS
        StandIn.signIn()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launcher).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navExplore
        shadowOf(Looper.getMainLooper()).idle()
        val check = context.getString(R.string.continue_)
        StandIn.awaitUntil { compose.onAllNodesWithText(check).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(check).performClick()
        val list = context.getString(R.string.listLabel)
        StandIn.awaitUntil { compose.onAllNodesWithText(list).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(list).onLast().performSemanticsAction(SemanticsActions.OnClick)
        val name = "Museum Het Kasteel"
        StandIn.awaitUntil { compose.onAllNodes(hasText(name, substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText(name, substring = true)).performClick()

        // On the detail screen the save button is the icon button beside the place's name
        val save = hasClickAction() and hasAnySibling(hasText(name)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
            SemanticsMatcher("has no text") { SemanticsProperties.Text !in it.config }
        StandIn.awaitUntil { compose.onAllNodes(save).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(save).performClick()
        StandIn.awaitUntil {
            (activity.supportFragmentManager.fragments.singleOrNull { it is SavePlaceDialogFragment } as DialogFragment?)?.dialog?.isShowing == true
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
