package app.gohere.core.ui.authentication

import android.os.Looper
import androidx.datastore.core.DataStoreFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.model.FieldError
import app.gohere.core.network.AuthApi
import app.gohere.core.network.DeviceApi
import app.gohere.core.network.PhoneVerificationApi
import app.gohere.core.network.gson.LatLngAdapter
import app.gohere.core.network.interceptor.GsonErrorInterceptor
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.impl.AuthRepositoryImpl
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.serializer.TokenSerializer
import app.gohere.core.storage.serializer.UserSerializer
import app.gohere.core.model.Resource
import app.gohere.core.ui.authentication.facebook.AuthEvent
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.authentication.identification.Identity
import app.gohere.core.ui.authentication.identification.IdentificationViewModel
import app.gohere.core.ui.authentication.otp.OtpUiState
import app.gohere.core.ui.authentication.otp.OtpViewModel
import app.gohere.core.ui.authentication.otp.data.OtpCode
import app.gohere.core.ui.authentication.registration.details.RegistrationDetailsViewModel
import app.gohere.core.ui.authentication.registration.details.RegistrationUiState
import app.gohere.core.ui.authentication.signin.SignInViewModel
import app.gohere.stubs.backend.BackendServer
import androidx.test.core.app.ApplicationProvider
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.google.android.gms.maps.model.LatLng
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The sign-in, registration and phone verification view models over AuthRepositoryImpl against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class AuthenticationAgainstBackendTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = BackendServer.start(0)
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val gson = GsonBuilder().registerTypeAdapter(LatLng::class.java, LatLngAdapter()).create()
    private val retrofit = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(OkHttpClient.Builder().addInterceptor(GsonErrorInterceptor(gson, lazy<SettingsRepository> { error("no 403 here") })).build())
        .build()
    private val tokenStore = TokenStore(DataStoreFactory.create(TokenSerializer, scope = scope) { folder.root.resolve("token.pb") })
    private val userStore = UserDataRepository(DataStoreFactory.create(UserSerializer, scope = scope) { folder.root.resolve("user.pb") })
    private val noAnalytics = object : AnalyticsListener {
        override fun onStart() = Unit
        override fun onStop() = Unit
        override fun applyConfig(config: MixpanelAnalytics.AnalyticsEvent) = Unit
        override fun onEvent(event: MixpanelAnalytics.PropertyKey, value: Any) = Unit
    }
    private val authRepository = AuthRepositoryImpl(
        scope, retrofit.create(AuthApi::class.java), tokenStore, userStore, noAnalytics, retrofit.create(DeviceApi::class.java),
    )

    @After
    fun tearDown() {
        scope.cancel()
        server.stop()
    }

    /** Runs the main looper until the live data holds a value that is [done] (the requests answer on OkHttp's threads). */
    private fun <T> LiveData<T>.await(done: (T) -> Boolean = { true }): T {
        val observer = Observer<T> {}
        observeForever(observer)
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.takeIf(done)?.let { removeObserver(observer); return it }
            Thread.sleep(20)
        }
        error("no value")
    }

    private fun storedAccessToken() = runBlocking { tokenStore.accessTokenFlow.first() }

    private fun initFacebook() {
        FacebookSdk.setApplicationId("1")
        FacebookSdk.setClientToken("client")
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(ApplicationProvider.getApplicationContext())
        AccessToken.setCurrentAccessToken(null)
    }

    @Test
    fun emailSignInStoresTheSession() {
        val viewModel = SignInViewModel(authRepository)

        viewModel.signIn(BackendServer.SEED_EMAIL, BackendServer.SEED_PASSWORD)

        assertEquals(server.seededUserId(), viewModel.token.await().getContentIfNotHandled())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
        assertEquals(server.seededUserId(), runBlocking { userStore.userIdFlow.first() })
    }

    @Test
    fun emailRegistrationSignsTheNewUserIn() {
        val viewModel = RegistrationDetailsViewModel(authRepository)

        viewModel.submitEmailSignUp("ann@example.com", "Ann", "Smit", "secret-123")

        assertEquals(true, viewModel.navigationEvent.await().getContentIfNotHandled())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
    }

    @Test
    fun registrationWithABlankNameSendsNothing() {
        val viewModel = RegistrationDetailsViewModel(authRepository)

        viewModel.submitEmailSignUp("ann@example.com", "Ann", " ", "secret-123")

        assertEquals(FieldError.RequiredFieldError, viewModel.lastNameLive.await())
        assertEquals(RegistrationUiState.Idle, viewModel.uiStateLive.await())
        assertNull(viewModel.navigationEvent.value)
    }

    @Test
    fun phoneCodeFromTheServerSignsIn() {
        val phone = BackendServer.SEED_PHONE
        val identification = IdentificationViewModel(
            authRepository, retrofit.create(PhoneVerificationApi::class.java), CoreConfig("key", "realm", "realm"),
        )
        identification.requestPhoneOtp(phone)
        assertEquals(Identity.Phone(phone), identification.navigation.await().getContentIfNotHandled())

        val otp = OtpViewModel(retrofit.create(PhoneVerificationApi::class.java), authRepository)
        val code = server.lastVerificationCode(phone)
        val wrong = ((code.toInt() + 1) % 1_000_000).toString().padStart(6, '0')

        otp.verifyOtp(OtpCode(*wrong.map { it.toString() }.toTypedArray()), phone)
        assertEquals(true, otp.invalidCode.await().getContentIfNotHandled())
        assertEquals(OtpUiState.ErrorMessage, otp.uiState.value)

        otp.verifyOtp(OtpCode(*code.map { it.toString() }.toTypedArray()), phone)
        assertEquals(server.seededUserId(), otp.tvpToken.await().getContentIfNotHandled())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
    }

    @Test
    fun facebookSignInAsksForConsentFirst() {
        server.addFacebookToken("fb-token", "Ann", "Smit", "ann@example.com")
        initFacebook()
        val viewModel = FacebookAuthViewModel(authRepository, noAnalytics)

        viewModel.loginWithFacebookToken("fb-token")
        assertEquals(AuthEvent.ConsentRequired, viewModel.authState.await().getContentIfNotHandled())

        // the consent sheet's "agree", with the token the Facebook login left
        AccessToken.setCurrentAccessToken(AccessToken("fb-token", "1", "fb-user", null, null, null, null, null, null, null))
        viewModel.syncFacebookProfile()
        assertEquals(Resource.Success(Unit), viewModel.profileState.await { it !is Resource.Loading })
        assertEquals(AuthEvent.Success("fb-token"), viewModel.authState.value?.peekContent())
        assertTrue(storedAccessToken().orEmpty().isNotEmpty())
    }
}
