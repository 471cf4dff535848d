/*
 * Ends the user's session by clearing stored credentials, profile data, Facebook login and cached
 * lists, then asking the server to forget this device. The work runs in the injected external
 * scope and the caller joins it, so if the caller is cancelled the launched steps still go on in
 * that scope. A failed device deletion falls back to discarding the local Firebase messaging
 * token.
 */
package app.gohere.core.ui

import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.network.DeviceApi
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.storage.TokenStore
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.UserLocalStore
import com.facebook.login.LoginManager
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class LogoutInteractor(
    private val externalScope: CoroutineScope,
    private val ghiAnalyticsTracker: AnalyticsListener,
    private val messagingApi: DeviceApi,
    private val tokenStore: TokenStore,
    private val userStore: UserDataRepository,
    private val ownProfileCache: UserLocalStore,
    private val bucketListRepository: BucketListRepository,
    private val friendsRepository: FriendsRepository,
) {
    /**
     * Steps run in order inside a single launched job, and errors from deleteDevice are caught
     * there; the function returns only after the job completes.
     */
    suspend fun logout() = externalScope
        .launch {
            // The device id and access token are read before clearSession wipes them; the session is
            // cleared before the delete request, so a 401 on it finds no refresh token to renew.
            val deviceId = userStore.deviceIdFlow.firstOrNull()
            val accessToken = tokenStore.accessTokenFlow.firstOrNull()
            clearSession()
            deleteDevice(deviceId, accessToken)
            bucketListRepository.clear()
            friendsRepository.clear()
            ghiAnalyticsTracker.onStop()
        }
        .join()

    /**
     * Same as logout, under another name.
     */
    suspend fun execute() = logout()

    private suspend fun clearSession() {
        tokenStore.clear()
        userStore.clearUser()
        ownProfileCache.clear()
        logOutFacebook()
    }

    private fun logOutFacebook() {
        LoginManager.getInstance().logOut()
    }
    /**
     * With a null deviceId no request is sent, nothing fails, and the messaging token is left as
     * it is.
     */
    private suspend fun deleteDevice(deviceId: String?, accessToken: String?) {
        suspendRunCatching {
            if (deviceId != null) {
                messagingApi.deleteDevice(
                    authorization = "Bearer $accessToken",
                    deviceId = deviceId,
                )
            }
        }.onFailure {
            Timber.e(it, "Error deleting device")
            // Runs only when the request failed, so the device's current registration token is
            // dropped locally even though the server may still hold its record.
            restartFirebaseMessaging()
        }
    }

    private suspend fun restartFirebaseMessaging() {
        suspendRunCatching {
            val messaging = FirebaseMessaging.getInstance()
            // Deleting the token and then turning auto-init back on lets Firebase issue a fresh
            // token; failures here are only logged.
            messaging.deleteToken().await()
            messaging.isAutoInitEnabled = true
        }.onFailure { Timber.e(it, "Error restarting firebase messaging") }
    }
}
