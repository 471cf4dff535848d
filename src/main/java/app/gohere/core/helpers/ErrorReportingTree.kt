package app.gohere.core.helpers

import android.util.Log

import app.gohere.core.model.ErrorLogger
import app.gohere.core.network.exceptions.NetworkException

import java.io.IOException

import timber.log.Timber

/**
 * A custom Timber tree for error and crash reporting.
 *
 * - Sends error logs to a [ErrorLogger] instance.
 * - Ignores other priorities (e.g., debug or info).
 * - Reports IO exceptions other than [NetworkException] without their throwable.
 *
 * Example usage:
 *
 * ```kotlin
 * class MyApp : Application() {
 *     override fun onCreate() {
 *         super.onCreate()
 *         Timber.plant(ErrorReportingTree(errorLogger))
 *     }
 * }
 * ```
 *
 * @property errorTracker The external tool or service responsible for logging errors.
 */
class ErrorReportingTree(private val errorTracker: ErrorLogger) : Timber.Tree() {

    /**
     * Logs an error to the external tracker when priority is ERROR.
     *
     * @param priority The log level (accepts errors)
     * @param tag Optional tag for categorization.
     * @param message The error message to report.
     * @param t Optional throwable associated with the error.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Any priority other than ERROR, warnings included, is dropped without being reported.
        when (priority) {
            Log.ERROR -> {
                // A null throwable also reaches the tracker, so the message is still logged. Other
                // IO failures are sent without their throwable; NetworkException keeps it.
                // Example: an IOException gives log(message, null).
                val throwable = if (t == null || t is IOException && t !is NetworkException) null else t
                errorTracker.log(message, throwable)
            }
        }
    }
}
