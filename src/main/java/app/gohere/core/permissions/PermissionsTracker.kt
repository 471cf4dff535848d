/*
 * Holds the requested permission names as a state flow; requestedPermissions and
 * onPermissionsRequested only forward to state and updatePermissions.
 */
package app.gohere.core.permissions

import kotlinx.coroutines.flow.StateFlow

/**
 * Remembers which permissions the app has asked for, so a screen can tell a first request from a
 * permanent denial.
 */
interface PermissionsTracker {
    val state: StateFlow<Set<String>>

    fun updatePermissions(permissions: Set<String>)

    val requestedPermissions: StateFlow<Set<String>> get() = state

    fun onPermissionsRequested(permissions: Set<String>) = updatePermissions(permissions)
}
