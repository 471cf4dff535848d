/*
 * Sets the X-Api-Key header on every request from the configured key; header() replaces any
 * existing value instead of adding a second one.
 */
package app.gohere.core.network.interceptor

import app.gohere.core.CoreConfig
import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor(private val coreConfig: CoreConfig) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request()
            .newBuilder()
            .header("X-Api-Key", coreConfig.apiKey)
            .build()
    )
}
