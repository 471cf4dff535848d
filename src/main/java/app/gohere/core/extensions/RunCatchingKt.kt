/*
 * Runs a suspending block and wraps its outcome in a Result, logging failures, and converts a
 * Result into the app's Resource type.
 */
package app.gohere.core.extensions

import app.gohere.core.model.Resource
import timber.log.Timber
import java.util.concurrent.CancellationException

suspend fun <T> suspendRunCatching(
    message: String = "Failed to evaluate a suspendRunCatchingBlock. Returning failure Result",
    block: suspend () -> T,
): Result<T> = try {
    Result.success(block())
} catch (cancellationException: CancellationException) {
    throw cancellationException
} catch (exception: Exception) {
    Timber.e(exception, message)
    Result.failure(exception)
}

fun <T> Result<T>.toResult(): Resource<T> {
    return exceptionOrNull()?.let { Resource.Failure(it) }
        ?: Resource.Success(getOrThrow())
}
