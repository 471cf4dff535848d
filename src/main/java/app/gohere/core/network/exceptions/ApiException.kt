/*
 * Defines the API error types. Each fixed case is a single shared object, so callers tell the
 * cases apart with is checks or by identity.
 */
package app.gohere.core.network.exceptions

import java.io.IOException

/**
 * An error answer from the API. Errors are IOExceptions so OkHttp passes them from the interceptor
 * to the caller; the companion is the 404 answer, which carries nothing.
 */
open class ApiException(message: String? = null) : IOException(message) {
    /**
     * Because of this named companion, the bare class name ApiException used as a value refers to
     * this 404 instance, and ApiException.NotFound refers to it too.
     */
    companion object NotFound : ApiException()
}

/** 409: the request conflicts with what the server holds. */
object ConflictException : ApiException()

/** 429: the client sent too many requests. */
object TooManyRequestsException : ApiException()

/** 400 with detail "email_not_allowed". */
object EmailNotAllowedException : ApiException()

/** An error the API answered with, as opposed to a failed connection. */
typealias NetworkException = ApiException
