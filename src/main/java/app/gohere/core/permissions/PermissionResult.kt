/*
 * Outcome of a permission check: granted, or denied along with whether a rationale should be
 * shown.
 */
package app.gohere.core.permissions

sealed interface PermissionResult {
	data class Denied(val shouldShowRationale: Boolean) : PermissionResult

	data object Granted : PermissionResult
}
