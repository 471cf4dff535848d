/*
 * Adapts one Accompanist permission state. Its mapped status and its requested flag are fixed from
 * the given set when the object is built, and launching a request goes straight through to
 * Accompanist.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.gohere.core.permissions

import com.google.accompanist.permissions.ExperimentalPermissionsApi

class PermissionStateImpl(
    private val permissionState: com.google.accompanist.permissions.PermissionState,
    requestedPermissions: Set<String>,
) : PermissionState {
    val permissionName = permissionState.permission
    override val status: PermissionResult = permissionState.status.toPermissionStatus()
    /**
     * The match is by exact string, so the tracker must hold the same names Accompanist reports.
     */
    override val isRequested: Boolean = requestedPermissions.contains(permissionName)

    override fun launchPermissionRequest() {
        permissionState.launchPermissionRequest()
    }
}
