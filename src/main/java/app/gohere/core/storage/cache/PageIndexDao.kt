/*
 * Looks up entries by page number, observes an Int count and clears the index.
 */
package app.gohere.core.storage.cache

import kotlinx.coroutines.flow.Flow

/**
 * Page index access; the count is observed as a flow, other calls suspend.
 */
interface PageIndexDao {
    suspend fun findByPageNumber(pageNumber: Int)

    fun observeCount(): Flow<Int>

    suspend fun clearIndex()
}
