/*
 * Stores UserConnectionStatus values, saved one at a time or as a list, looked up by id, observed
 * as a map keyed by String, and deleted together.
 */
package app.gohere.core.storage.cache

import app.gohere.core.model.UserConnectionStatus
import kotlinx.coroutines.flow.Flow

/**
 * Suspending lookups and writes; saveAll is synchronous and observeAll returns a flow.
 */
interface PageCacheDao {
    suspend fun savePage(status: UserConnectionStatus)

    fun saveAll(pages: List<UserConnectionStatus>)

    suspend fun findPage(pageId: String)

    fun observeAll(): Flow<Map<String, UserConnectionStatus>>

    suspend fun deleteAll()
}
