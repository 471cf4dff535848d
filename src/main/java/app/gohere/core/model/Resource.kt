package app.gohere.core.model

/**
 * A value being loaded: still loading (possibly with an earlier value), loaded, or failed.
 */
sealed class Resource<out T> {
    data class Loading<out T>(val data: T? = null) : Resource<T>()
    data class Success<out T>(val data: T) : Resource<T>()
    data class Failure(val throwable: Throwable) : Resource<Nothing>()
}
