/*
 * Shows a bottom sheet that asks the user to agree before a Facebook profile is registered, and
 * reflects the progress of that registration from the activity-scoped FacebookAuthViewModel.
 * Tapping agree calls syncFacebookProfile, and the sheet observes profileState. Loading swaps both
 * buttons for a progress bar, and Failure restores them and shows a toast. The privacy button
 * opens the URL from the injected CoreConfig.
 */
package app.gohere.core.ui.authentication.facebook

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.gohere.core.CoreConfig
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentConsentBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.hide
import app.gohere.core.extensions.openUrl
import app.gohere.core.extensions.show
import app.gohere.core.extensions.showToastMessage
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.model.Resource
import app.gohere.core.ui.utils.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ConsentBottomSheet : BottomSheetDialogFragment(), KoinScopeOwner {
    private val appConfig: CoreConfig by inject()

    /**
     * Built from requireView(), so it can only be used once onCreateView has returned a view;
     * using it earlier throws.
     */
    private val binding by viewBinding { FragmentConsentBinding.bind(requireView()) }

    /**
     * Scoped to the host activity, so the sheet shares one instance, with its jobs and LiveData,
     * with the activity and survives its own dismissal.
     */
    private val viewModel: FacebookAuthViewModel by activityViewModel()

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedState: Bundle?
    ): View = layoutInflater.inflate(Layouts.CONSENT_BOTTOM_SHEET, viewGroup, false)

    override fun onViewCreated(
        view: View,
        savedState: Bundle?
    ) {
        super.onViewCreated(view, savedState)
        // Runs after super so that the view exists for the binding.
        setupViews()
    }

    private fun setupViews() {
        binding.agreeButton.setOnClickListener {
            onAgreeClick(it)
        }
        binding.privacyPolicyButton.setOnClickListener {
            openPrivacyPolicy(it)
        }
        // Tied to the view lifecycle, so the observer goes away with the view. LiveData replays
        // its latest value, so a sheet reopened mid-request shows the progress bar at once.
        viewModel.profileState.observe(viewLifecycleOwner) {
            renderState(it)
        }
    }

    private fun openPrivacyPolicy(view: View) {
        requireContext().openUrl(appConfig.privacyPolicyUrl)
    }

    private fun onAgreeClick(view: View) {
        // Repeated taps while a sync is running are dropped by the view model's active-job check.
        viewModel.syncFacebookProfile()
    }

    private fun renderState(resource: Resource<Unit>) {
        when (resource) {
            is Resource.Failure -> {
                with(binding) {
                    loadingProgressBar.hide()
                    agreeButton.show()
                    privacyPolicyButton.show()
                    showToastMessage(resource.error.toUserMessage(requireContext()))
                }
            }

            is Resource.Loading -> {
                with(binding) {
                    agreeButton.hide()
                    privacyPolicyButton.hide()
                    loadingProgressBar.show()
                }
            }

            is Resource.Success -> {
                // Nothing to render; the auth state observer takes over.
            }
        }
    }

    companion object
}
