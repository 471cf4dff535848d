/*
 * Shows the first authentication screen, with a title chosen by the AuthenticationTarget in its
 * arguments. Facebook login goes through an activity-scoped view model. Email and phone sign-up
 * push IdentificationFragment onto the activity's back stack. The disclaimer text gets its
 * annotated links resolved by an injected helper. Facebook events are observed for the view's
 * lifetime: success finishes the activity with RESULT_OK, and a consent requirement opens a bottom
 * sheet. The fragment must be created with createArgs, because onViewCreated treats a missing
 * target as a crash.
 */
package app.gohere.core.ui.authentication.landing

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.FragmentLandingLoginBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.resolveAnnotatedLinks
import app.gohere.core.helpers.LinkifyHelper
import app.gohere.core.ui.authentication.AuthenticationActivity
import app.gohere.core.ui.authentication.AuthenticationTarget
import app.gohere.core.ui.authentication.facebook.AuthEvent
import app.gohere.core.ui.authentication.facebook.ConsentBottomSheet
import app.gohere.core.ui.authentication.facebook.FacebookAuthViewModel
import app.gohere.core.ui.authentication.identification.IdentificationFragment
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.viewBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class LandingFragment : Fragment(Layouts.fragmentLandingLogin), KoinScopeOwner {

    private val binding by viewBinding { FragmentLandingLoginBinding.bind(requireView()) }

    /**
     * Owned by the activity rather than this fragment, so its state outlives this fragment's view
     * and is shared with anything else scoped to the same activity.
     */
    private val facebookViewModel by viewModel<FacebookAuthViewModel>(
        ownerProducer = { requireActivity() }
    )

    private val authActivity: AuthenticationActivity
        get() = requireActivity() as AuthenticationActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if there are no arguments or the key is absent; createArgs writes this same key.
        val target = requireArguments().getParcelable<AuthenticationTarget>("bundle_key_target")!!
        applyTitle(target)
        setupClickListeners()
        setupDisclaimer()
        observeEvents()
    }

    /**
     * Written as a when expression, so a new AuthenticationTarget value won't compile until it
     * gets a title here.
     */
    private fun applyTitle(target: AuthenticationTarget) = when (target) {
        AuthenticationTarget.DEFAULT -> {
            binding.captionText.setText(AppStrings.landingTitleDefault)
        }
        AuthenticationTarget.SHARED_BUCKET_LIST -> {
            binding.captionText.setText(AppStrings.landingTitleSharedBucketList)
        }
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener { onFacebookClick(it) }
        // Email sign-up is bound to the subtitle text, not to a button.
        binding.subtitleText.setOnClickListener { onEmailSignupClick(it) }
        binding.secondaryButton.setOnClickListener { onPhoneSignupClick(it) }

    }

    private fun setupDisclaimer() {
        // The resolver is injected lazily, so this is the first place it is created.
        binding.disclaimerTextView.resolveAnnotatedLinks(resolver::resolve)
    }

    private fun observeEvents() {
        // Bound to viewLifecycleOwner, so events stop reaching a destroyed view.
        facebookViewModel.authState.observeEvent(viewLifecycleOwner) { event ->
            handleFacebookEvent(event)
        }
    }

    private fun onFacebookClick(view: View) {
        // The click changes no UI itself; this fragment reacts only through authState events.
        facebookViewModel.setupLoginManager(requireActivity())
    }

    /**
     * Email passes true as isLogin, and phone passes false.
     */
    private fun onEmailSignupClick(view: View) = openIdentification(true)

    private fun onPhoneSignupClick(view: View) = openIdentification(false)

    private fun showFacebookConsent() {
        ConsentBottomSheet().show(
            requireActivity().supportFragmentManager,
            "FacebookConsentFragment"
        )
    }

    private fun handleFacebookEvent(event: AuthEvent) {
        when (event) {
            is AuthEvent.Success -> {
                // The result is set before finishing so that the caller receives RESULT_OK.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().supportFinishAfterTransition()
            }
            AuthEvent.ConsentRequired -> showFacebookConsent()
            // The other events need no UI change here; listing them keeps the when exhaustive.
            AuthEvent.Idle, AuthEvent.Cancelled,
            is AuthEvent.Error -> Unit
        }
    }

    private fun openIdentification(isLogin: Boolean) {
        // Uses the activity's fragment manager, so IdentificationFragment replaces this fragment
        // in the shared container, and the back-stack entry lets Back return here.
        authActivity.supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<IdentificationFragment>(
                ResourceIds.FRAGMENT_CONTAINER,
                args = IdentificationFragment.createArgs(isLogin),
            )
            addToBackStack("IdentificationFragment")
        }
    }

    private val resolver: LinkifyHelper by inject()

    companion object {
        // Puts the target under the key that onViewCreated reads.
        fun createArgs(target: AuthenticationTarget) = bundleOf("bundle_key_target" to target)
    }
}
