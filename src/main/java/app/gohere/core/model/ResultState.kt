/*
 * Load state: loading, refreshing, failure with its cause, or success without data.
 */
package app.gohere.core.model

sealed class ResultState {
    data object Loading: ResultState()
    data object Refreshing: ResultState()

    data class Error(val error: Throwable): ResultState()

    data object Success: ResultState()
}
