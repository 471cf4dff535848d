/*
 * Names the numeric error codes the API sends, each keeping its number in code.
 */
package app.gohere.core.network.exceptions

/**
 * Codes the API sends in the "code" field of a 403 body.
 */
enum class ErrorCode(val code: Int) {
    UPDATE_REQUIRED(426),
}
