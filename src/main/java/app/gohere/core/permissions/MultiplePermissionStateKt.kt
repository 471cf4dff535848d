/*
 * Wraps Accompanist's multi-permission state so callers can also tell which permissions were asked
 * for before, using a PermissionsTracker as the shared record. When the system dialog returns, the
 * callback adds the requested keys to the tracker and sets a flag. A LaunchedEffect keyed on that
 * flag then passes each permission's mapped status to onPermissionsResult and clears the flag. The
 * returned object is rebuilt on each recomposition from the current Accompanist state and the
 * tracker's contents.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.gohere.core.permissions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState

@Composable
fun rememberMultiplePermissionsState(
    permissions: List<String>,
    permissionsTracker: PermissionsTracker,
    onPermissionsResult: (Map<String, PermissionResult>) -> Unit = { _ -> },
): MultiplePermissionsState {
    // In Compose previews the Accompanist machinery is skipped and EmptyMultiplePermissionsState
    // is returned.
    if (LocalInspectionMode.current) {
        return EmptyMultiplePermissionsState
    }

    // Set by the result callback and read by the LaunchedEffect below; it is remembered so it
    // survives recomposition.
    var requested by remember { mutableStateOf(false) }

    val requestedPermissionList by permissionsTracker.requestedPermissions.collectAsStateWithLifecycle()
    val multiplePermissionsState =
        rememberMultiplePermissionsState(permissions) {
            // Adds the keys just asked for to the shared tracker, which feeds
            // requestedPermissionList and so each wrapper's isRequested.
            permissionsTracker.onPermissionsRequested(it.keys)
            requested = true
        }

    // Reports the outcome once a request has completed
    LaunchedEffect(requested) {
        if (requested) {
            // Statuses are read from Accompanist at this point, mapped to PermissionResult and
            // keyed by permission string.
            onPermissionsResult(multiplePermissionsState.permissions.associate { it.permission to it.status.toPermissionStatus() })
            // Resetting lets the next request flip the key back to true. If it stayed true, a
            // second result would not relaunch the effect.
            requested = false
        }
    }

    return MultiplePermissionsStateImpl(
        multiplePermissionsState = multiplePermissionsState,
        requestedPermissionList,
    )
}
