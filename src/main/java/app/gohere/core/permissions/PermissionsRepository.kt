/*
 * Saves a set of permission names with a suspending call and reads them back as a flow.
 */
package app.gohere.core.permissions

import kotlinx.coroutines.flow.Flow

/**
 * Stored names of the permissions the app has asked for.
 */
interface PermissionsRepository {
    suspend fun savePermissions(permissions: Set<String>)

    val permissionsFlow: Flow<Set<String>>
}
