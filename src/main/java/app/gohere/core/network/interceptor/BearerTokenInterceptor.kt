/*
 * Attaches the stored access token as a bearer token to each request, blocking the calling OkHttp
 * thread until the token flow emits its first value; with a null token the request goes out
 * unchanged.
 */
package app.gohere.core.network.interceptor

import app.gohere.core.extensions.withBearerToken
import app.gohere.core.storage.TokenStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class BearerTokenInterceptor(
    private val tokenStore: Lazy<TokenStore>
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = runBlocking { tokenStore.value.accessTokenFlow.first() }
        val request = accessToken?.let {
            chain.request().withBearerToken(it)
        } ?: chain.request()
        return chain.proceed(request)
    }
}
