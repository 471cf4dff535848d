/*
 * Adapts Accompanist's multi-permission state to the app's MultiplePermissionsState. Each entry is
 * wrapped in a PermissionStateImpl that carries its mapped status and whether the tracker's set
 * lists it. Request launches go straight to Accompanist. The combined flags are derived from the
 * wrappers, while the rationale flag is read live from Accompanist.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.gohere.core.permissions

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.google.accompanist.permissions.ExperimentalPermissionsApi

class MultiplePermissionsStateImpl(
	private val multiplePermissionsState: com.google.accompanist.permissions.MultiplePermissionsState,
	private val requestedPermissions: Set<String>,
) : MultiplePermissionsState {
	/**
	 * Each wrapper fixes its status when built, so these values change only when a new instance is
	 * created on recomposition.
	 */
	val permissionStates =
		multiplePermissionsState.permissions.map { permissionState ->
			PermissionStateImpl(permissionState, requestedPermissions)
		}

	private val revokedPermissions by derivedStateOf {
		permissionStates
			.filter { permissionState -> permissionState.status != PermissionResult.Granted }
	}

	override fun launchPermissionRequest() {
		multiplePermissionsState.launchMultiplePermissionRequest()
	}

	private val initiallyAllGranted = multiplePermissionsState.allPermissionsGranted

	// True as soon as at least one permission is granted.
	override val allPermissionsGranted by derivedStateOf {
		permissionStates.any { permissionState -> permissionState.status == PermissionResult.Granted }
	}

	private val initiallyShowRationale = multiplePermissionsState.shouldShowRationale

	/**
	 * Unlike the derived flags, this is read straight from Accompanist on each access.
	 */
	override val shouldShowRationale: Boolean
		get() = multiplePermissionsState.shouldShowRationale

	// True when no permission has been requested before.
	override val noPermissionsRequested by derivedStateOf {
		permissionStates.none { permissionState -> permissionState.isRequested }
	}
}
