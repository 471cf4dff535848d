/*
 * Launches AuthenticationActivity with the intent that AuthenticationResultContract builds, then
 * drives its fragments through their view bindings: the landing screen, phone identification, the
 * six-field code screen and the user details form. Before each step it waits with
 * StandIn.awaitUntil until the expected fragment is in the container with its view created, and
 * only then binds that view. The flow ends when the activity finishes and starts
 * ProfileImageActivity. Finally the test reads the registered user from UserRepository.
 */
package app.gohere.core.ui.authentication

import android.content.Context
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.ResourceIds
import app.gohere.core.StandIn
import app.gohere.core.databinding.FragmentLandingLoginBinding
import app.gohere.core.databinding.FragmentPhoneVerificationBinding
import app.gohere.core.databinding.FragmentUserDetailsBinding
import app.gohere.core.databinding.IdentificationFragmentBinding
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.authentication.identification.IdentificationFragment
import app.gohere.core.ui.authentication.otp.PhoneVerificationFragment
import app.gohere.core.ui.authentication.profile.ProfileImageActivity
import app.gohere.core.ui.authentication.registration.details.UserDetailsFragment
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import java.time.Duration
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A number with no account goes from the code screen to the details screen and is registered by phone on the stand-in. */
@RunWith(RobolectricTestRunner::class)
class PhoneRegistrationTest {

    @Test
    fun aNewNumberIsVerifiedAndRegistered() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = AuthenticationResultContract().createIntent(context, AuthenticationConfig())
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java, intent).setup().get()
        // Looked up again on every call, because the container's fragment changes at each step.
        fun screen(): Fragment? = activity.supportFragmentManager.findFragmentById(ResourceIds.FRAGMENT_CONTAINER)

        // Tapping the landing screen's subtitle text opens identification.
        FragmentLandingLoginBinding.bind(screen()!!.requireView()).subtitleText.performClick()
        // The view is checked too, because requireView throws until the fragment's view has been
        // created.
        StandIn.awaitUntil { screen() is IdentificationFragment && screen()!!.view != null }
        val identification = IdentificationFragmentBinding.bind(screen()!!.requireView())
        // Tab index 1 switches the input to phone.
        identification.phoneEmailTabs.getTabAt(1)!!.select()
        // The NL country code plus the local number make the full number +31687654321, which is
        // the key the server's code is looked up by.
        identification.phoneInput.countryCodePicker.setCountryForNameCode("NL")
        identification.phoneInput.phoneField.setText("687654321")
        // The button drops a click within 500 ms of the clock's start (SystemClock starts near 0 under Robolectric).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This click comes after the one-second idle, so the button accepts it.
        identification.continueButton.performClick()

        val number = "+31687654321"
        StandIn.awaitUntil { screen() is PhoneVerificationFragment && screen()!!.view != null }
        // The code screen appears only after a code was requested, so the server holds one for the
        // number.
        val code = StandIn.server.lastVerificationCode(number)
        FragmentPhoneVerificationBinding.bind(screen()!!.requireView()).run {
            // One digit goes into each of the six fields. No button is pressed, and the next wait
            // expects the details screen to follow on its own.
            listOf(codeEditFirst, codeEditSecond, codeEditThird, codeEditFourth, codeEditFifth, codeEditSixth)
                .forEachIndexed { i, field -> field.setText(code.substring(i, i + 1)) }
        }

        StandIn.awaitUntil { screen() is UserDetailsFragment && screen()!!.view != null }
        FragmentUserDetailsBinding.bind(screen()!!.requireView()).run {
            firstNameEdit.setText("Noor")
            lastNameEdit.setText("Visser")
            // Creating the account registers the number with the entered names.
            createAccountButton.performClick()
        }
        // Registration finishes the activity and starts ProfileImageActivity, whose class is read
        // from the started intent's component.
        StandIn.awaitUntil { activity.isFinishing }
        assertEquals(ProfileImageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // filterNotNull skips null values until a user is stored. withTimeout fails the test after
        // 10 seconds if no user arrives.
        val user = runBlocking { withTimeout(10_000) { StandIn.get<UserRepository>().currentUserFlow.filterNotNull().first() } }
        // The stored user carries the full international number, not the local digits that were
        // typed.
        assertEquals(number, user.phoneNumber)
        assertEquals("Noor", user.firstName)
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
