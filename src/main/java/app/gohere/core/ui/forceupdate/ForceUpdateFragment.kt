/*
 * Shows a dialog that the user cannot dismiss. Its single button asks the activity-scoped
 * ForceUpdateViewModel to start the update flow. The button passes along the result launcher that
 * HomeActivity exposes, and the dialog stays until the host removes it.
 */
package app.gohere.core.ui.forceupdate

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.DialogFragment
import app.gohere.core.R
import app.gohere.core.databinding.FragmentForceUpdateBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

internal class ForceUpdateFragment :
    DialogFragment(
        R.layout.fragment_force_update,
    ),
    KoinScopeOwner {
    /**
     * Bound lazily from requireView(), so it must only be read once the view exists, as it is in
     * onViewCreated.
     */
    private val binding by viewBinding { FragmentForceUpdateBinding.bind(requireView()) }
    private val viewModel by activityViewModel<ForceUpdateViewModel>()

    override fun getTheme(): Int = R.style.ForceUpdateDialogTheme

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // onUpdateClicked is called when the user clicks on the update button
        binding.materialButton.setOnClickListener(::onUpdateClicked)

        // Turning off cancelability keeps back presses and outside touches from closing the
        // dialog.
        isCancelable = false
    }

    private fun onUpdateClicked(view: View) {
        viewModel.startUpdateWithStatus(getResultLauncher())
    }

    private fun getResultLauncher(): ActivityResultLauncher<IntentSenderRequest> {
        // Casts the host activity, so this fragment must be shown inside HomeActivity or the click
        // throws.
        return (requireActivity() as HomeActivity).activityResultLauncherGetter()
    }

    companion object
}
