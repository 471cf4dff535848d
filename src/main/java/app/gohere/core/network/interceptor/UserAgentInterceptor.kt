/*
 * Adds a User-Agent header to each request, built once on first use from the app realm, the
 * version name, the package name, the long version code and the SDK level.
 */
package app.gohere.core.network.interceptor

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import app.gohere.core.CoreConfig
import app.gohere.core.extensions.getPackageInfo2
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a User-Agent header in the form
 * `realm/versionName (packageName; build:versionCode; Android sdk) okhttp/4.12.0`.
 */
class UserAgentInterceptor(
    private val context: Context,
    private val coreConfig: CoreConfig,
) : Interceptor {

    /**
     * Computed on the first request only; the package info is then reused for every later request.
     */
    private val userAgent: String by lazy { buildUserAgent() }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends, so a User-Agent already set on the request stays alongside this one.
        val requestModifiedWithUserAgent = chain.request()
            .newBuilder()
            .addHeader("User-Agent", userAgent)
            .build()

        return chain.proceed(requestModifiedWithUserAgent)
    }

    private fun buildUserAgent(): String {
        val packageInfo = context.getPackageInfo2()

        val token1 = coreConfig.appRealm.toString()
        val version1 = packageInfo.versionName

        val comment = listOf(
            context.packageName,
            "build:${PackageInfoCompat.getLongVersionCode(packageInfo)}",
            "Android ${Build.VERSION.SDK_INT}"
        ).joinToString(separator = "; ")

        // The okhttp version is a fixed string here and is not read from the library at runtime.
        val version2 = "4.12.0"
        val token2 = "okhttp/$version2"

        return "$token1/$version1 ($comment) $token2"
    }
}
