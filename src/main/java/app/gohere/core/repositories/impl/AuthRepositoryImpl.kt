/*
 * Signs users in or registers them by phone, email or Facebook, and also handles password reset,
 * email lookup, Facebook consent and device token updates; every public call returns a Result
 * instead of throwing. After a successful login or registration, storeSession saves the tokens and
 * user id and logs an analytics event. Only after it finishes does registerDeviceToken fetch the
 * Firebase messaging token, register the device and store the returned device id.
 * updateDeviceToken needs both the stored user id and device id, so it only sends an update after
 * one of those sign-in paths has finished.
 */
package app.gohere.core.repositories.impl

import android.os.Build
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent
import app.gohere.core.analytics.MixpanelAnalytics.LoginKind
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.network.AuthApi
import app.gohere.core.network.DeviceApi
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.model.request.DtoEmail
import app.gohere.core.network.model.request.DtoEmailCredentials
import app.gohere.core.network.model.request.DtoEmailUserRegistration
import app.gohere.core.network.model.request.DtoFacebookConsentToken
import app.gohere.core.network.model.request.DtoFacebookToken
import app.gohere.core.network.model.request.DtoPhoneCredentials
import app.gohere.core.network.model.request.DtoPhoneUserRegistration
import app.gohere.core.network.model.request.DtoUpdateUserDevice
import app.gohere.core.network.model.response.DtoTokenData
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.messaging
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

/**
 * Implementation of [AuthRepository]
 */
class AuthRepositoryImpl(
    private val appScope: CoroutineScope,
    private val loginApi: AuthApi,
    private val tokenStore: TokenStore,
    private val userStore: UserDataRepository,
    private val ghiAnalyticsTracker: AnalyticsListener,
    private val messagingApi: DeviceApi,
) : AuthRepository {

    /**
     * Saves the authentication tokens and user's information as well after
     * the user logged-in or registered
     */
    private suspend fun storeSession(
        data: DtoTokenData,
        event: AnalyticsEvent,
    ) {
        // The work is launched in appScope rather than the caller's scope and then joined. If the
        // caller is cancelled while waiting, the token and user writes and the analytics call
        // still run to completion in the application scope.
        appScope.launch {
            tokenStore.saveTokens(data.accessToken, data.refreshToken)
            userStore.setUserId(data.userId)

            // onStart is called right before every logged login or registration event.
            ghiAnalyticsTracker.onStart()
            ghiAnalyticsTracker.logEvent(event)
        }.join()
    }

    /**
     * Builds the user's device details sent to the device info backend
     */
    private suspend fun buildDeviceUpdate(
        token: String,
    ): DtoUpdateUserDevice {
        // Reads one value from the user flow; before the user is stored the device has no name.
        val user = userStore.userFlow.first()
        // For a user whose fullName is "A B", the name becomes "A B's device". With no stored
        // user, the name is null. osVersion is the API level as text, for example 34 becomes "34".
        // A null Firebase project id is sent as an empty string.
        return DtoUpdateUserDevice(
            name = user?.let { "${it.fullName}'s device" },
            model = Build.MODEL,
            osVersion = Build.VERSION.SDK_INT.toString(),
            fcmToken = token,
            firebaseProjectId = FirebaseApp.getInstance().options.projectId.orEmpty(),
        )
    }

    /**
     * Makes an api call to store the device token for notification channel
     */
    private suspend fun registerDeviceToken() {
        // The Result from this call is ignored, so a failure to get the messaging token or to
        // register the device does not turn a successful login or registration into a failure.
        suspendRunCatching("An error occurred while registering a device token") {
            // Suspends until the Firebase Task holding the current messaging token completes.
            val token = Firebase.messaging.token.await()
            val device = buildDeviceUpdate(token)
            val userDevice = loginApi.registerDevice(device)

            // This stored device id is what updateDeviceToken later checks for and sends with its
            // update request.
            userStore.setDeviceId(userDevice.id)
        }
    }

    /**
     * Returns the user id from the login response once the session is stored and device
     * registration has been attempted.
     */
    override suspend fun loginWithPhone(
        phoneNumber: String,
        password: String,
    ): Result<String> = suspendRunCatching("An error occurred while logging with phone") {
        val event = AnalyticsEvent.LogIn(LoginKind.PHONE)
        val data = loginApi.loginWithPhone(
            DtoPhoneCredentials(phoneNumber, password),
        )

        // The session is saved first, so the device request is only made after the tokens and user
        // id have been written.
        storeSession(data, event)
        registerDeviceToken()

        data.userId
    }

    override suspend fun resetPassword(email: String): Result<Unit> =
        suspendRunCatching("An error occurred while resetting password") {
            loginApi.resetPassword(
                DtoEmail(email),
            )
        }

    override suspend fun updateDeviceToken(token: String): Result<Unit> =
        suspendRunCatching("An error occurred while updating device token") {
            // first() takes the current stored value once and does not keep observing the flow.
            val userId = userStore.userIdFlow.first()
            val deviceId = userStore.deviceIdFlow.first()

            // Check before requests are made
            if (userId != null && deviceId != null) {
                val device = buildDeviceUpdate(token)
                // Device updates go through messagingApi, while first-time registration goes
                // through loginApi. If either id is missing, the call succeeds without sending any
                // request.
                messagingApi.updateDevice(deviceId, device)
            }
        }

    /**
     * The return type is inferred as Result<Unit>, because the block ends with
     * registerDeviceToken.
     */
    override suspend fun registerWithPhone(
        phoneNumber: String,
        firstName: String,
        lastName: String,
        password: String,
    ) = suspendRunCatching("An error occurred while registering with phone") {
        val event = AnalyticsEvent.Register(LoginKind.PHONE)
        // The DTO takes the password before the names, which is a different order from this
        // method's parameters.
        val registration = DtoPhoneUserRegistration(phoneNumber, password, firstName, lastName)
        val data = loginApi.registerPhoneUser(registration)

        storeSession(data, event)
        registerDeviceToken()
    }

    override suspend fun loginWithEmail(
        email: String,
        password: String,
    ) = suspendRunCatching("An error occurred while logging with email") {
        // Email logins are tracked as LoginKind.CREDENTIALS, the same kind that registerWithEmail
        // reports.
        val event = AnalyticsEvent.LogIn(LoginKind.CREDENTIALS)
        val credentials = DtoEmailCredentials(email, password)
        val data = loginApi.loginWithEmail(credentials)

        storeSession(data, event)
        registerDeviceToken()

        data.userId
    }

    override suspend fun registerWithEmail(
        email: String,
        firstName: String,
        lastName: String,
        password: String,
    ) = suspendRunCatching("An error occurred while registering with email") {
        val event = AnalyticsEvent.Register(LoginKind.CREDENTIALS)
        val registration = DtoEmailUserRegistration(email, password, firstName, lastName)
        val data = loginApi.registerEmailUser(registration)

        storeSession(data, event)
        registerDeviceToken()
    }

    /**
     * Always logs a LogIn event, even though the backend call may also create the account.
     */
    override suspend fun loginWithFacebook(accessToken: String): Result<Unit> =
        suspendRunCatching("An error occurred while logging or registering with Facebook") {
            val event = AnalyticsEvent.LogIn(LoginKind.FACEBOOK)
            val data = loginApi.loginWithFacebook(
                DtoFacebookToken(accessToken),
            )

            // Everything went successful
            storeSession(data, event)
            registerDeviceToken()
        }

    /**
     * A 404 from the lookup is read as "email does not exist"; other errors are failures.
     */
    override suspend fun checkEmailExists(email: String): Result<Boolean> {
        // Any successful response counts as "exists"; the response body is never read.
        return try {
            loginApi.checkEmailExists(DtoEmail(email))
            Result.success(true)
        } catch (error: CancellationException) {
            // Cancellation is rethrown before the general Exception handler runs, so a cancelled
            // coroutine is never reported as a failed lookup.
            throw error
        } catch (error: ApiException.NotFound) {
            Result.success(false)
        } catch (error: Exception) {
            // Errors other than the 404 come back as a failure for the caller to handle.
            Timber.e(error, "An error occurred while checking a user email")
            Result.failure(error)
        }
    }

    /**
     * Sends the consent token through sendFacebookConsent; grantFacebookConsent below uses
     * updateFacebookConsent instead.
     */
    override suspend fun checkFacebookConsent(token: String): Result<Unit> =
        suspendRunCatching("An error occurred while checking Facebook consent") {
            loginApi.sendFacebookConsent(DtoFacebookConsentToken(token))
        }

    override suspend fun grantFacebookConsent(token: String): Result<Unit> =
        suspendRunCatching("An error occurred while granting Facebook consent") {
            loginApi.updateFacebookConsent(DtoFacebookConsentToken(token))
        }
}
