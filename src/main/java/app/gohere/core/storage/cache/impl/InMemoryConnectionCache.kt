/*
 * Keeps connection statuses in memory as a map keyed by userId inside a StateFlow, so observeAll
 * emits the whole map after each change. saveAll and savePage merge into it, findPage removes one
 * key, and deleteAll empties it.
 */
package app.gohere.core.storage.cache.impl

import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.storage.cache.PageCacheDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class InMemoryConnectionCache : PageCacheDao {

    private val connectionsState =
        MutableStateFlow<Map<String, UserConnectionStatus>>(emptyMap())

    private val connectionsFlow: Flow<Map<String, UserConnectionStatus>> =
        connectionsState.asStateFlow()

    override fun observeAll(): Flow<Map<String, UserConnectionStatus>> =
        connectionsFlow

    override fun saveAll(connections: List<UserConnectionStatus>) {
        // An existing entry with the same userId is replaced, and if the list repeats a userId,
        // the later element wins.
        connectionsState.update { existing ->
            existing + connections.associateBy { it.userId }
        }
    }

    override suspend fun savePage(connection: UserConnectionStatus) {
        connectionsState.update { existing ->
            existing + (connection.userId to connection)
        }
    }

    override suspend fun findPage(key: String) {
        // Removing an absent key yields an equal map, and StateFlow does not re-emit an equal
        // value.
        connectionsState.update { it - key }
    }

    override suspend fun deleteAll() {
        connectionsState.value = emptyMap()
    }
}
