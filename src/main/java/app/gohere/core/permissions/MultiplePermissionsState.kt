/*
 * Contract for requesting a group of permissions together and reading their combined status.
 */
package app.gohere.core.permissions

interface MultiplePermissionsState {
	fun launchPermissionRequest()
	val allPermissionsGranted: Boolean
	val noPermissionsRequested: Boolean
	val shouldShowRationale: Boolean
}
