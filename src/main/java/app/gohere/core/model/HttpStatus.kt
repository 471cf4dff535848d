/*
 * Named HTTP error statuses with their numeric codes; statuses not listed have no constant here.
 */
package app.gohere.core.model

/**
 * The HTTP status codes the app tells apart in API answers.
 */
enum class HttpStatus(val code: Int) {
    BAD_REQUEST(400),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    CONFLICT(409),
    TOO_MANY_REQUESTS(429),
}
