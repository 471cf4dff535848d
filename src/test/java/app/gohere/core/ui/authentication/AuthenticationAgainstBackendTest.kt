/*
 * Runs sign-in, email registration, phone verification and Facebook sign-in through view models
 * taken from StandIn.get, calling each one's actions as a screen would. Results are read from
 * their LiveData with await, which pumps the main looper until a value arrives. Each test then
 * checks the event's content, the stored access token and the stored user id. The server supplies
 * the seeded user id and the last phone code it sent, and accepts a Facebook token registered
 * before sign-in. closeGraph runs after every test.
 */
package app.gohere.core.ui.authentication

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.StandIn
import app.gohere.core.model.FieldError
import app.gohere.core.model.Resource
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.ui.authentication.facebook.AuthEvent
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.authentication.identification.IdentificationViewModel
import app.gohere.core.ui.authentication.identification.Identity
import app.gohere.core.ui.authentication.otp.OtpUiState
import app.gohere.core.ui.authentication.otp.OtpViewModel
import app.gohere.core.ui.authentication.otp.data.OtpCode
import app.gohere.core.ui.authentication.registration.details.RegistrationDetailsViewModel
import app.gohere.core.ui.authentication.registration.details.RegistrationUiState
import app.gohere.core.ui.authentication.signin.SignInViewModel
import app.gohere.stubs.backend.BackendServer
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The sign-in, registration and phone verification view models of the app's graph against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationAgainstBackendTest {
    /**
     * A getter, so each use reads StandIn.server afresh.
     */
    private val server get() = StandIn.server

    @After
    fun closeGraph() = StandIn.closeGraph()

    /** Runs the main looper until the live data holds a value that is [done] (the requests answer on OkHttp's threads). */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
        // An empty observer keeps the LiveData active, so LiveData that only updates while
        // observed still computes its value. The observer is removed once a value passes the
        // check.
        val observer = Observer<T> {}
        observeForever(observer)
        // 250 rounds with a 20 ms sleep bound the wait at about five seconds plus looper time,
        // after which error fails the test.
        repeat(250) {
            // idle runs the main-thread tasks that post responses into the LiveData.
            shadowOf(Looper.getMainLooper()).idle()
            // Because repeat and let are inline, this return leaves await itself and not just the
            // lambda.
            value?.takeIf(done)?.let { removeObserver(observer); return it }
            Thread.sleep(20)
        }
        error("no value")
    }

    /**
     * runBlocking bridges the flow read into these non-suspending tests.
     */
    private fun storedAccessToken() = runBlocking { StandIn.get<TokenStore>().accessTokenFlow.first() }

    /**
     * The SDK needs an application id and a client token before sdkInitialize. Clearing the
     * current access token starts each test with no Facebook session.
     */
    private fun initFacebook() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("client")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        AccessToken.setCurrentAccessToken(null)
    }

    @Test
    fun emailSignInStoresTheSession() {
        val viewModel = StandIn.get<SignInViewModel>()

        // signIn returns at once, and its result arrives later on the token LiveData.
        viewModel.signIn(BackendServer.SEED_EMAIL, BackendServer.SEED_PASSWORD)

        // The event carries the seeded user's id, and the same id ends up saved in
        // UserDataRepository.
        assertEquals(server.seededUserId(), viewModel.token.await().getContentIfNotHandled())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
        assertEquals(server.seededUserId(), runBlocking { StandIn.get<UserDataRepository>().userIdFlow.first() })
    }

    @Test
    fun emailRegistrationSignsTheNewUserIn() {
        val viewModel = StandIn.get<RegistrationDetailsViewModel>()

        viewModel.submitEmailSignUp("joost@example.com", "Joost", "Smit", "secret-123")

        // A true navigation event marks registration as done, and the new session's access token
        // is then stored.
        assertEquals(true, viewModel.navigationEvent.await().getContentIfNotHandled())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
    }

    @Test
    fun registrationWithABlankNameSendsNothing() {
        val viewModel = StandIn.get<RegistrationDetailsViewModel>()

        viewModel.submitEmailSignUp("joost@example.com", "Joost", " ", "secret-123")

        // A last name of only a space counts as blank. Validation sets RequiredFieldError on that
        // field and leaves the UI state Idle.
        assertEquals(FieldError.RequiredFieldError, viewModel.lastNameLive.await())
        assertEquals(RegistrationUiState.Idle, viewModel.uiStateLive.await())
        // Read directly rather than awaited, because no navigation event is expected.
        assertNull(viewModel.navigationEvent.value)
    }

    @Test
    fun phoneCodeFromTheServerSignsIn() {
        val phone = BackendServer.SEED_PHONE
        val identification = StandIn.get<IdentificationViewModel>()
        identification.requestPhoneOtp(phone)
        // The navigation event carries the number as Identity.Phone, the step that leads to code
        // entry.
        assertEquals(Identity.Phone(phone), identification.navigation.await().getContentIfNotHandled())

        val otp = StandIn.get<OtpViewModel>()
        // The server keeps the last code sent to each number, so the test can enter it.
        val code = server.lastVerificationCode(phone)
        // Builds a code that differs from the right one by adding one and wrapping within six
        // digits, padded with leading zeros. For example, 000123 gives 000124 and 999999 gives
        // 000000.
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        // OtpCode takes one string per digit, so the code is split into single-character strings
        // and spread as varargs.
        otp.verifyOtp(OtpCode(*wrong.map { it.toString() }.toTypedArray()), phone)
        assertEquals(true, otp.invalidCode.await().getContentIfNotHandled())
        // Read directly, since the invalid-code event has already arrived.
        assertEquals(OtpUiState.ErrorMessage, otp.uiState.value)

        otp.verifyOtp(OtpCode(*code.map { it.toString() }.toTypedArray()), phone)
        // The right code signs the seeded user in, delivers that user's id on tvpToken, and stores
        // an access token.
        assertEquals(server.seededUserId(), otp.tvpToken.await().getContentIfNotHandled())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
    }

    @Test
    fun facebookSignInAsksForConsentFirst() {
        // From here on the server accepts this token as a Facebook user with the given names and
        // email.
        server.addFacebookToken("fb-token", "Ann", "Smit", "ann@example.com")
        initFacebook()
        val viewModel = StandIn.get<FacebookAuthViewModel>()

        viewModel.loginWithFacebookToken("fb-token")
        // The first login with the token stops at ConsentRequired instead of signing in.
        assertEquals(AuthEvent.ConsentRequired, viewModel.authState.await().getContentIfNotHandled())

        // the consent sheet's "agree", with the token the Facebook login left
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", "1", "fb-user", null, null, null, null, null, null, null))
        // syncFacebookProfile works with the current access token set just above.
        viewModel.syncFacebookProfile()
        // The predicate skips Loading values, so await returns the final profile state.
        assertEquals(Resource.Success(Unit), viewModel.profileState.await { it !is Resource.Loading })
        // peekContent reads the auth event without marking it as handled.
        assertEquals(AuthEvent.Success("fb-token"), viewModel.authState.value?.peekContent())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
