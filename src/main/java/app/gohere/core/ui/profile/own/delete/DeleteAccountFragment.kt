/*
 * Runs the account-deletion flow inside a fragment whose Compose content watches
 * DeleteAccountViewModel's state. While the state is anything other than Success, it shows the
 * confirmation screen. Choices come back from that screen as DeleteAccountChoice values: Confirm
 * starts deletion in the view model, and Cancel pops the back stack. Once the state equals
 * Success, a toast is shown and the success screen replaces the confirmation screen. Acknowledging
 * it navigates to the More destination.
 */
package app.gohere.core.ui.profile.own.delete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import app.gohere.core.AppStrings
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.showToastResource
import app.gohere.core.navigation.navigateToMore
import app.gohere.core.ui.common.theme.GohereTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeleteAccountFragment : Fragment(), KoinScopeOwner {
    /**
     * Koin supplies this view model and scopes it to the fragment, so its state outlives
     * recompositions and configuration changes.
     */
    private val viewModel: DeleteAccountViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = content {
        // Each new emission recomposes the content. The screen switches only on the equality check
        // against Success.
        val state by viewModel.state.collectAsState()
        GohereTheme {
            val context = LocalContext.current
            if (state == DeleteAccountState.Success) {
                // Keyed on state, so the toast shows once per distinct deleted state, not on every
                // recomposition.
                LaunchedEffect(state) {
                    context.showToastResource(messageRes = AppStrings.deleteAccountToast)
                }
                // The nav controller is looked up when the button is clicked, not during
                // composition.
                DeleteAccountSuccessScreen(onAcknowledge = { findNavController().navigateToMore() })
            } else {
                DeleteAccountScreen(
                    onDeleteAccountEvent = {
                        when (it) {
                            DeleteAccountChoice.Confirm -> viewModel.deleteAccount()
                            DeleteAccountChoice.Cancel -> findNavController().navigateUp()
                        }
                    }
                )
            }
        }
    }
}
