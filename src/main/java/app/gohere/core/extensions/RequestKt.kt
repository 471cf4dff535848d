package app.gohere.core.extensions

import app.gohere.core.extensions.Request

/**
 * Returns a rebuilt request with the Authorization header set to "Bearer <token>".
 */
internal fun Request.withBearerToken(bearer: String): Request {
    return newBuilder()
        .c("Authorization", "Bearer $bearer")
        .build()
}
