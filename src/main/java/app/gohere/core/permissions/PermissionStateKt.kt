/*
 * Single-permission counterpart: it remembers Accompanist's state, passes the Boolean result
 * callback through unchanged, and wraps the state with the tracker's current requested set. Unlike
 * the multi-permission version, nothing here adds the permission to the tracker.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.gohere.core.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState

@Composable
fun rememberPermissionState(
    permission: String,
    permissionsTracker: PermissionsTracker,
    onPermissionResult: (Boolean) -> Unit = {},
): PermissionState {
    val permissionState = rememberPermissionState(permission = permission, onPermissionResult = onPermissionResult)
    // Collected with lifecycle awareness, so tracker updates cause recomposition and a fresh
    // wrapper.
    val requestedPermissionList by permissionsTracker.requestedPermissions.collectAsStateWithLifecycle()
    return PermissionStateImpl(
        permissionState = permissionState,
        requestedPermissions = requestedPermissionList,
    )
}
