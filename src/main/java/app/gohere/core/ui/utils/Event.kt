/*
 * Wraps a value so that getContentIfNotHandled delivers it at most once, while peekContent can
 * still read it.
 */
package app.gohere.core.ui.utils

/**
 * A value that is handed out once: an observer that comes back (a new view after rotation) does
 * not see it again.
 */
open class Event<out T>(private val data: T) {

    var hasBeenHandled = false
        private set

    /**
     * Returns the value and marks it handled; null once it has been handled.
     */
    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null
        else {
            // Marked before the value is returned, so every later call gets null.
            hasBeenHandled = true
            data
        }

    /**
     * Returns the value whether or not it has been handled.
     */
    fun peekContent(): T = data
}
