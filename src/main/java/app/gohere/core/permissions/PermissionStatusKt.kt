/*
 * Helpers that read the rationale flag and the granted state from a PermissionResult; Granted
 * never needs a rationale.
 */
package app.gohere.core.permissions

fun PermissionResult.shouldShowRationale(): Boolean = when (this) {
	is PermissionResult.Denied -> shouldShowRationale
	PermissionResult.Granted -> false
}

fun PermissionResult.isGranted(): Boolean {
	return this is PermissionResult.Granted
}
