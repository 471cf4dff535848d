/*
 * Copies an OkHttp request, replacing any Authorization header with a Bearer token.
 */
package app.gohere.core.extensions

import okhttp3.Request

internal fun Request.withBearerToken(bearer: String): Request {
    return newBuilder()
        .header("Authorization", "Bearer $bearer")
        .build()
}
