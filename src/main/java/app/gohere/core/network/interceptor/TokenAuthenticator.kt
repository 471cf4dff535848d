package app.gohere.core.network.interceptor

import android.content.Context
import app.gohere.core.extensions.withBearerToken
import app.gohere.core.network.AuthApi
import app.gohere.core.network.model.request.DtoRefreshAuthToken
import app.gohere.core.repositories.UserRepository
import app.gohere.core.storage.TokenStore
import app.gohere.core.ui.LogoutInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.exceptions.ApiUnknownException

class TokenAuthenticator(
    private val api: Lazy<AuthApi>,
    private val tokenStore: Lazy<TokenStore>,
    private val appContext: Context,
    private val userRepo: Lazy<UserRepository>,
    private val logoutInteractor: Lazy<LogoutInteractor>,
) : Authenticator {
    /**
     * Synchronized so concurrent 401s refresh one at a time instead of racing on the stored
     * tokens. A refused refresh call, and the logout's own request after the session is cleared,
     * answer on other OkHttp threads while the refreshing thread holds the lock, so they are
     * handled before taking it.
     */
    override fun authenticate(route: Route?, response: Response): Request? {
        // Don't try to refresh token for other authorization requests
        val isAuthRequest = response.request.tag(String::class.java) == AUTH_REQUEST_TAG

        if (isAuthRequest) {
            logoutIfLoggedIn()
            return null
        }

        val store = tokenStore.value
        val refreshToken = runBlocking { store.refreshTokenFlow.first() }

        if (refreshToken == null) {
            logoutIfLoggedIn()
            return null
        }
        return synchronized(this) { refresh(response, store, refreshToken) }
    }

    private fun refresh(response: Response, store: TokenStore, refreshToken: String): Request? {
        // Returning null tells OkHttp to give up and deliver the 401.
        return try {
            val newAuthTokens = runBlocking {
                api.value.refreshAuthToken(DtoRefreshAuthToken(refreshToken))
            }

            val requestBuilder = response.request
                .withBearerToken(newAuthTokens.accessToken)
                .tagAsAuthRequest()

            runBlocking {
                // The old refresh token is stored again alongside the new access token.
                store.saveTokens(accessToken = newAuthTokens.accessToken, refreshToken)
            }
            requestBuilder
        } catch (e: Throwable) {
            // Only client errors log out; network failures and unknown answers (5xx) keep the
            // session and just fail this request.
            if (e is ApiException && e !is ApiUnknownException) {
                logoutIfLoggedIn()
            }
            null
        }
    }

    private fun logoutIfLoggedIn() {
        val user = userRepo.value
        val isUserLoggedIn =
            runBlocking { user.userIdFlow.first() != null }
        if (isUserLoggedIn) {
            runBlocking {
                logoutInteractor.value.logout()
            }
        }
    }

    private fun Request.tagAsAuthRequest(): Request =
        newBuilder().tag(String::class.java, AUTH_REQUEST_TAG).build()

    companion object {
        const val AUTH_REQUEST_TAG = "tag_request_authentication"
    }
}
