/*
 * Gates an action behind authentication for a fragment and reports the outcome through one Boolean
 * callback. authenticate returns true at once when already authenticated; otherwise it shows a
 * prompt first, unless told not to, and then launches the authentication contract, whose result
 * goes to the same callback.
 */
package app.gohere.core.ui.home

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.gohere.core.extensions.showAuthPrompt
import app.gohere.core.ui.authentication.AuthenticationConfig
import app.gohere.core.ui.authentication.AuthenticationResultContract

class AuthenticationLauncher(
    private val fragment: Fragment,
    private val authenticationResult: (Boolean) -> Unit
) {
    private val launcher: ActivityResultLauncher<AuthenticationConfig>

    init {
        // registerForActivityResult has to run while the fragment is being set up, so this class
        // must be built then, not when authenticate is first called.
        launcher = fragment.registerForActivityResult(AuthenticationResultContract(), authenticationResult)
    }

    private fun notifyCancelled() {
        authenticationResult(false)
    }

    private fun launchAuthentication(
        authenticationConfig: AuthenticationConfig
    ) {
        launcher.launch(authenticationConfig)
    }

    fun authenticate(
        authenticated: Boolean,
        authenticationConfig: AuthenticationConfig = AuthenticationConfig(),
        showPrompt: Boolean = true
    ) {
        if (authenticated) {
            return authenticationResult(true)
        }
        if (!showPrompt) {
            // Skipping the prompt also removes the only path that reports false through
            // notifyCancelled; after this, only the contract's result is delivered.
            return launcher.launch(authenticationConfig)
        }
        fragment.requireActivity().showAuthPrompt(
            onCancel = {
                notifyCancelled()
            },
            onSuccess = {
                launchAuthentication(authenticationConfig)
            },
        )
    }
}
