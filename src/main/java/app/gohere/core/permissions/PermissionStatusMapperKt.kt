/*
 * Translates Accompanist's permission status into PermissionResult and keeps the rationale flag on
 * denial. The when covers both of Accompanist's sealed cases, so no else branch is needed.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.gohere.core.permissions

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus

fun PermissionStatus.toPermissionStatus(): PermissionResult = when (this) {
    PermissionStatus.Granted -> PermissionResult.Granted
    is PermissionStatus.Denied -> PermissionResult.Denied(shouldShowRationale = this.shouldShowRationale)
}
