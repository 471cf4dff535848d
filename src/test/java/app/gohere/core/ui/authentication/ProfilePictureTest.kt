/*
 * Drives the whole journey through real activities under Robolectric: the More tab of
 * HomeActivity, a confirm dialog, the email sign-up fragments of AuthenticationActivity,
 * ProfileImageActivity with a gallery pick, and CropImageActivity. Robolectric records started
 * activities but does not launch them, so next builds each one from the intent the previous
 * activity queued. Answers come back the same way, through receiveResult on ProfileImageActivity,
 * first from the picker and then from the cropper. The test ends by reading the signed-in user
 * from UserRepository and checking through UserApi that an avatar now exists.
 */
package app.gohere.core.ui.authentication

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import app.gohere.core.R
import app.gohere.core.ResourceIds
import app.gohere.core.StandIn
import app.gohere.core.databinding.FragmentLandingLoginBinding
import app.gohere.core.databinding.FragmentProfileImageBinding
import app.gohere.core.databinding.FragmentUserDetailsBinding
import app.gohere.core.databinding.IdentificationFragmentBinding
import app.gohere.core.extensions.getFileUri
import app.gohere.core.network.UserApi
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.authentication.identification.IdentificationFragment
import app.gohere.core.ui.authentication.profile.ProfileImageActivity
import app.gohere.core.ui.authentication.registration.details.UserDetailsFragment
import app.gohere.core.ui.common.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A new user signs up by email from the More tab, picks a picture from the gallery, crops it, and it becomes the avatar on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfilePictureTest {
    /**
     * createEmptyComposeRule hosts no activity of its own. It finds Compose content in the
     * activities the test builds, such as the More tab's screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /** Starts the activity [caller] last started, as the system would. */
    private inline fun <reified A : Activity> next(caller: Activity) =
        Robolectric.buildActivity(A::class.java, shadowOf(caller).peekNextStartedActivity()).setup().get()

    @Test
    fun thePickedPictureIsCroppedAndBecomesTheAvatar() {
        val home = StandIn.startHome()
        // Setting selectedItemId fires the same listener as a tap, so the More tab opens without a
        // touch event.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        // Polling fetchSemanticsNodes waits until the Compose node exists. onNodeWithText alone
        // would fail at once if the tab had not composed yet.
        StandIn.awaitUntil { compose.onAllNodesWithText("My profile").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("My profile").performClick()
        // The click first opens an AlertDialog, and its positive button is what starts
        // AuthenticationActivity, the activity next takes from home.
        StandIn.awaitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // sign up by email
        val auth = next<AuthenticationActivity>(home)
        // The container is looked up again on every call because each step replaces its fragment.
        // A reference kept from an earlier step would point at the old screen.
        fun screen(): Fragment? = auth.supportFragmentManager.findFragmentById(ResourceIds.FRAGMENT_CONTAINER)
        // Clicking the subtitle moves the container to IdentificationFragment, which the next wait
        // checks for.
        FragmentLandingLoginBinding.bind(screen()!!.requireView()).subtitleText.performClick()
        // Both checks are needed because the fragment is swapped in before its view exists, and
        // requireView in bind throws while the view is null.
        StandIn.awaitUntil { screen() is IdentificationFragment && screen()!!.view != null }
        IdentificationFragmentBinding.bind(screen()!!.requireView()).run {
            // Tab 0 is selected so the email field filled next is the one the continue button
            // reads.
            phoneEmailTabs.getTabAt(0)!!.select()
            emailEditText.setText("noor@example.com")
            // The button drops a click within 500 ms of the clock's start (SystemClock starts near 0 under Robolectric).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            continueButton.performClick()
        }
        StandIn.awaitUntil { screen() is UserDetailsFragment && screen()!!.view != null }
        FragmentUserDetailsBinding.bind(screen()!!.requireView()).run {
            firstNameEdit.setText("Noor")
            lastNameEdit.setText("Visser")
            passwordEdit.setText("secret-123")
            // Creating the account finishes AuthenticationActivity, which leaves
            // ProfileImageActivity queued on it for the next call to next.
            createAccountButton.performClick()
        }
        // The wait is on isFinishing rather than on a screen, since sign-up ends by closing the
        // activity.
        StandIn.awaitUntil { auth.isFinishing }

        // the profile-picture step: "Choose from gallery" answers a 300x200 PNG
        val profile = next<ProfileImageActivity>(auth)
        // single() also asserts that ProfileImageActivity hosts exactly one fragment. Its binding
        // is kept for the checks at the end.
        val screen = FragmentProfileImageBinding.bind(profile.supportFragmentManager.fragments.single().requireView())
        screen.primaryButton.performClick()
        // primaryButton opens a choice dialog. Its negative button is confirmed to be the gallery
        // choice by its text before it is clicked.
        ShadowDialog.getLatestDialog().findViewById<Button>(ResourceIds.negativeButton).run {
            assertEquals("Choose from gallery", text)
            performClick()
        }
        // A real 300x200 PNG is written to the cache so the cropper has an image to decode. Its
        // width of 300 is what the crop wait later looks for.
        val png = File(profile.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // Peeking leaves the gallery request queued. receiveResult then answers it with the file's
        // URI, as a picker would.
        val picker = shadowOf(profile).peekNextStartedActivityForResult().intent
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, Intent().setData(png.getFileUri(profile)))

        // the crop screen shows it; its confirm button returns the crop
        val crop = next<CropImageActivity>(profile)
        // wholeImageRect is null until an image is loaded, so a width of 300 shows that the picked
        // file itself reached the crop view.
        StandIn.awaitUntil { crop.findViewById<CropImageView>(ResourceIds.cropImageView).wholeImageRect?.width() == 300 }
        crop.findViewById<View>(ResourceIds.cropPrimaryFab).performClick()
        StandIn.awaitUntil { crop.isFinishing }
        // nextStartedActivityForResult removes the crop request from the queue. The cropper's
        // result code and intent are then handed to ProfileImageActivity as its activity result.
        shadowOf(profile).receiveResult(shadowOf(profile).nextStartedActivityForResult.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)

        // The confirm button appears only after the crop result is handled. isShown also requires
        // every ancestor to be visible.
        StandIn.awaitUntil { screen.confirmPhotoButton.isShown }
        screen.confirmPhotoButton.performClick()
        StandIn.awaitUntil { profile.isFinishing }
        // filterNotNull().first() suspends until a user is signed in. withTimeout caps the wait at
        // 10 seconds, so a missing user fails the test instead of hanging it.
        val me = runBlocking { withTimeout(10_000) { StandIn.get<UserRepository>().currentUserFlow.filterNotNull().first() } }
        // The avatar is read back through UserApi rather than from the screen, so this checks the
        // upload's effect outside the UI.
        assertNotNull(runBlocking { StandIn.get<UserApi>().getUser(me.id).profile.avatar })
        assertEquals("Profile picture updated Noor", screen.messageText.text.toString())
        // RESULT_OK is the result ProfileImageActivity leaves for its caller when it finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).resultCode)
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
