/*
 * Builds the server URL on every read, from the system property or the fixed default, so a changed
 * property takes effect on the next access. A malformed property value makes toHttpUrl throw
 * IllegalArgumentException.
 */
package app.gohere.core

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The server the app talks to: the API lives under `api/v1/` and the images under `media/`. The
 * system property `gohere.server` (for example `http://127.0.0.1:8080/`) points the app at a server
 * on this machine; without it the app uses the production host.
 */
object AppConfig {
    const val SERVER_PROPERTY = "gohere.server"
    private const val DEFAULT_SERVER = "https://app.placeguide.example/"

    val baseUrl: HttpUrl
        get() = (System.getProperty(SERVER_PROPERTY) ?: DEFAULT_SERVER).toHttpUrl()

    /**
     * resolve follows relative-URL rules. A base path ending in /app/ gives /app/api/v1/, but /app
     * without the trailing slash has its last segment replaced, giving /api/v1/.
     */
    val apiBaseUrl: String
        get() = baseUrl.resolve("api/v1/").toString()
}
