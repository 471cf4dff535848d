/*
 * Models a loaded value as three states whose value reports what is known: kept data while
 * loading, the result on success, and null on failure. Extension properties classify a state.
 * Their function and top-level twins carry distinct JvmNames, so Java callers see no clashing
 * signatures.
 */
package app.gohere.core.model

/**
 * A value being loaded: still loading (with the last value, if any), loaded, or failed.
 */
sealed class Resource<out T> {
    /**
     * Null when failed, when loading without earlier data, or when T is nullable and the success
     * value is null.
     */
    abstract val value: T?

    data class Loading<out T>(val data: T? = null) : Resource<T>() {
        override val value: T? get() = data
    }

    data class Success<out T>(override val value: T) : Resource<T>()

    data class Failure<out T>(val error: Throwable) : Resource<T>() {
        override val value: T? get() = null
    }
}

val Resource<*>.isLoading: Boolean get() = this is Resource.Loading

/**
 * The property getter already compiles to isLoading(Resource), so this function and the top-level
 * one below need other JVM names.
 */
@JvmName("isLoadingNow")
fun Resource<*>.isLoading(): Boolean = isLoading

@JvmName("isLoadingOf")
fun isLoading(resource: Resource<*>): Boolean = resource.isLoading

val Resource<*>.isSuccess: Boolean get() = this is Resource.Success

@JvmName("isSuccessNow")
fun Resource<*>.isSuccess(): Boolean = isSuccess

val Resource<*>.isFailure: Boolean get() = this is Resource.Failure

@JvmName("isFailureNow")
fun Resource<*>.isFailure(): Boolean = isFailure

/** Loading with nothing to show yet. */
val Resource<*>.isEmptyLoading: Boolean get() = this is Resource.Loading && value == null

@JvmName("isEmptyLoadingNow")
fun Resource<*>.isEmptyLoading(): Boolean = isEmptyLoading

/** Loading again while the last value is still shown. */
val Resource<*>.isLoadingWithValue: Boolean get() = this is Resource.Loading && value != null

@JvmName("isLoadingWithValueNow")
fun Resource<*>.isLoadingWithValue(): Boolean = isLoadingWithValue

/** Loaded or failed: no load is under way. */
val Resource<*>.isTerminal: Boolean get() = this !is Resource.Loading

@JvmName("isTerminalNow")
fun Resource<*>.isTerminal(): Boolean = isTerminal

/**
 * fetching and error are aliases of isLoading and isFailure. error is a Boolean; the Throwable
 * itself comes from getError.
 */
val Resource<*>.fetching: Boolean get() = isLoading

val Resource<*>.error: Boolean get() = isFailure

/**
 * Named errorOf on the JVM because getError would clash with the JVM getter of the error property.
 */
@JvmName("errorOf")
fun Resource<*>.getError(): Throwable? = (this as? Resource.Failure)?.error

/** The same state with the value, if any, transformed. */
fun <T, R> Resource<T>.map(transform: (T) -> R): Resource<R> = when (this) {
    is Resource.Loading -> Resource.Loading(data?.let(transform))
    is Resource.Success -> Resource.Success(transform(value))
    is Resource.Failure -> Resource.Failure(error)
}

/**
 * Plain functions for Java callers that forward to the extension properties.
 */
object ResourceStates {
    fun isFailure(resource: Resource<*>): Boolean = resource.isFailure

    fun isLoadingWithValue(resource: Resource<*>): Boolean = resource.isLoadingWithValue

    fun isEmptyLoading(resource: Resource<*>): Boolean = resource.isEmptyLoading
}

