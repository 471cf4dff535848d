/*
 * Holds a single Int in a StateFlow that starts at 0: findByPageNumber stores the given number,
 * clearIndex sets it back to 0, and observeCount emits each distinct value.
 */
package app.gohere.core.storage.cache.impl

import app.gohere.core.storage.cache.PageIndexDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class InMemoryCounterCache : PageIndexDao {

    private val state = MutableStateFlow(0)

    private val count: Flow<Int> = state.asStateFlow()

    override fun observeCount(): Flow<Int> = count

    override suspend fun findByPageNumber(pageNumber: Int) {
        state.value = pageNumber
    }

    override suspend fun clearIndex() {
        state.value = 0
    }

}
