/*
 * Exposes one permission's mapped status, whether it was asked for before, and a request trigger.
 */
package app.gohere.core.permissions

interface PermissionState {
    val status: PermissionResult
    val isRequested: Boolean
    fun launchPermissionRequest()
}
