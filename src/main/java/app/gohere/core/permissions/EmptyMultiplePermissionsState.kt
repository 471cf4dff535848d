/*
 * Implements MultiplePermissionsState with constant values, so code that reads the state works
 * without any real permission request.
 */
package app.gohere.core.permissions

/**
 * Fixed state for previews: nothing granted, nothing asked, and a request does nothing.
 */
object EmptyMultiplePermissionsState : MultiplePermissionsState {
    override fun launchPermissionRequest() = Unit
    override val allPermissionsGranted: Boolean = false
    /**
     * True here, together with allPermissionsGranted false, describes a state in which no request
     * has happened yet.
     */
    override val noPermissionsRequested: Boolean = true
    override val shouldShowRationale: Boolean = false
}
