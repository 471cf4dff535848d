/*
 * Observes LiveData or a Flow of Event wrappers and hands each unhandled value to a callback once;
 * the other observer names all route to observeEvent.
 */
package app.gohere.core.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.Flow

fun <T> observe(liveData: LiveData<Event<T>>, owner: LifecycleOwner, onEvent: (T) -> Unit) =
    liveData.observeEvent(owner, onEvent)

/**
 * Passes each event's value to [onEvent] once; events already handled are skipped.
 */
fun <T> LiveData<Event<T>>.observeEvent(owner: LifecycleOwner, onEvent: (T) -> Unit) {
    // Null values are skipped. An event already taken by another observer returns null and is
    // skipped too.
    observe(owner) { event -> event?.getContentIfNotHandled()?.let(onEvent) }
}

fun <T> LiveData<Event<T>>.observeEvents(owner: LifecycleOwner, onEvent: (T) -> Unit) = observeEvent(owner, onEvent)

fun <T> LiveData<Event<T>>.observeValues(owner: LifecycleOwner, onEvent: (T) -> Unit) = observeEvent(owner, onEvent)

fun <T> LiveData<Event<T>>.observeNonNull(owner: LifecycleOwner, onEvent: (T) -> Unit) = observeEvent(owner, onEvent)

/**
 * Suspends and keeps collecting until the calling coroutine is cancelled.
 */
suspend fun <T> Flow<Event<T>>.observeEvents(onEvent: (T) -> Unit) {
    collect { event -> event.getContentIfNotHandled()?.let(onEvent) }
}
