/*
 * Bundles the coroutine dispatchers; each defaults to its matching Dispatchers value and can be
 * swapped through the constructor.
 */
package app.gohere.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider(
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val main: CoroutineDispatcher = Dispatchers.Main,
    private val unconfined: CoroutineDispatcher = Dispatchers.Unconfined
)
