/*
 * Holds a few app settings as flows with suspending setters. The defaults rename them:
 * setUpdateRequired writes enabled, and markDeepLinkHandled calls enable().
 */
package app.gohere.core.repositories

import kotlinx.coroutines.flow.Flow

interface SettingsRepository {
    /** Whether the server asked for an app update; kept in memory only. */
    val enabled: Flow<Boolean>

    suspend fun setEnabled(enabled: Boolean)

    val clientId: Flow<String?>

    /**
     * mapRadius has no setter in this interface.
     */
    val mapRadius: Flow<Int>

    val hasCheckedInstallReferrer: Flow<Boolean>

    /** Records the install referrer (deep link) as handled. */
    suspend fun enable()

    suspend fun setUpdateRequired(required: Boolean) = setEnabled(required)

    fun uberClientIdFlow() = clientId

    fun observeDeepLinkHandled() = hasCheckedInstallReferrer

    suspend fun markDeepLinkHandled() = enable()
}
