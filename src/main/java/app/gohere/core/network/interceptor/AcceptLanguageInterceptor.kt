/*
 * Adds an Accept-Language header built from at most three of the device's system locales, each
 * written as language-country with a quality weight that starts at 1.0 and drops by 0.1 per entry.
 * For example, three locales give "en-US;q=1.0, de-DE;q=0.9, fr-FR;q=0.8".
 */
package app.gohere.core.network.interceptor

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.text.NumberFormat
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class AcceptLanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val languageList: MutableList<String> = mutableListOf()
        // Locale.ENGLISH keeps a dot as the decimal mark on every device, and one minimum fraction
        // digit prints 1.0 rather than 1.
        val formatter = NumberFormat.getInstance(Locale.ENGLISH).apply {
            minimumFractionDigits = 1
        }

        val systemLocales =
            ConfigurationCompat.getLocales(Resources.getSystem().configuration)
        // We don't need more than 3 locales
        val localesToCheck = minOf(3, systemLocales.size())

        var weight = 1.0
        for (index in 0 until localesToCheck) {
            val locale = systemLocales.get(index)
            languageList.add("${locale?.language}-${locale?.country};q=${formatter.format(weight)}")
            weight -= 0.1
        }

        val languageHeader = languageList.joinToString()
        return chain.proceed(
            chain.request().newBuilder()
                .addHeader("Accept-Language", languageHeader)
                .build()
        )
    }
}
