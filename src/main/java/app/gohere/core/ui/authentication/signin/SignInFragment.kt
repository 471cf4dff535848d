/*
 * Signs a user in with an email taken from the fragment arguments and a typed password, then
 * either opens the home screen or hands the user id back to the calling activity. Views are wired
 * in setupAllViews before observeViewModel subscribes to the view model's LiveData, and every
 * observer is tied to viewLifecycleOwner. Password edits feed updateSubmitEnabled, and both its
 * result and the working flag write the same login button's enabled state, so whichever emits last
 * wins. The password watcher is kept in a field so the binding's destroy callback can remove it.
 */
package app.gohere.core.ui.authentication.signin

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.gohere.core.R
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.FragmentSignInBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.bindActivationState
import app.gohere.core.extensions.buildIconSpan
import app.gohere.core.extensions.gone
import app.gohere.core.extensions.invisible
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.extensions.visible
import app.gohere.core.model.Resource
import app.gohere.core.network.exceptions.ApiUnauthorizedException
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.ui.authentication.AuthenticationActivity
import app.gohere.core.ui.authentication.forgot.password.ForgotPasswordFragment
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.setOnSafeClickListener
import app.gohere.core.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Sign‑in screen for email and password.
 *
 */
class SignInFragment : Fragment(R.layout.fragment_sign_in), KoinScopeOwner {

    /**
     * The keys here must match the ones read by userEmail and needExplanation; userEmail uses !!,
     * so a fragment created without an email in its arguments throws on the first login click.
     */
    companion object {
        /**
         * Builds a bundle containing the necessary arguments
         * for the email password authentication.
         *
         * @param email User's email address.
         * @param needExplanation Whether the sign‑in needs an explanation
         * @return A bundle containing the necessary arguments
         */
        fun newBundle(email: String, needExplanation: Boolean) = bundleOf(
            "bundle_key_user_email" to email,
            "bundle_key_need_explanation" to needExplanation
        )
    }

    /**
     * Holds the exact watcher instance added in setupPasswordWatcher so removeWatcher can detach
     * it; it stays null until the views are set up.
     */
    private var passwordTextWatcher: TextWatcher? = null

    /**
     * The binding is built from requireView, so it is only usable while the view exists;
     * removeWatcher is passed as the destroy callback so the watcher does not outlive the view.
     */
    private val binding by viewBinding(onViewDestroyed = ::removeWatcher) {
        FragmentSignInBinding.bind(requireView())
    }
    private val viewModel: SignInViewModel by viewModel()
    /**
     * Lazy, so the arguments are first read when the login button is clicked.
     */
    private val userEmail by lazy { requireArguments().getString("bundle_key_user_email")!! }
    /**
     * Defaults to false when the key is absent, which gives the plain description and a hidden
     * explanation text.
     */
    private val needExplanation by lazy {
        requireArguments().getBoolean("bundle_key_need_explanation", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAllViews()
        observeViewModel()
    }

    private fun setupAllViews() {
        setupDescription()
        setupExplanation()
        setupPasswordWatcher()
        setupEmailLoginButton()
        setupForgotPassword()
    }

    private fun setupEmailLoginButton() {
        binding.emailLoginButton.setOnSafeClickListener(::onLoginClicked)
    }

    private fun setupExplanation() {
        binding.explanationText.visibility = if (needExplanation) View.VISIBLE else View.GONE
        // The submit button is wired whether or not the explanation is shown; its click asks the
        // view model for navigation, and the resulting event returns through observeDialogEvent as
        // the account dialog.
        binding.submitButton.setOnClickListener(::onRetryClicked)
    }

    private fun setupForgotPassword() {
        binding.forgotPasswordTextView.setOnSafeClickListener(::onForgotPasswordClicked)
    }

    /**
     * Sets up the password input layout and the password change listener.
     */
    private fun setupPasswordWatcher() {
        binding.passwordTextInputLayout.bindActivationState()

        val watcher = object : TextWatcher {
            override fun beforeTextChanged(
                seq: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(
                seq: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) = Unit

            override fun afterTextChanged(editable: Editable?) {
                // The full text is sent after every edit, including when the field is cleared, so
                // the view model can recompute submitEnabled; a null editable sends nothing.
                editable?.toString()?.let { viewModel.updateSubmitEnabled(it) }
            }
        }
        binding.passwordEditText.addTextChangedListener(watcher)
        passwordTextWatcher = watcher
    }

    private fun setupDescription() {
        // needExplanation picks both the string and the rendering: with it, the text goes through
        // buildIconSpan with the info icon sized to the footer's text size, and without it the
        // plain string is set.
        val descriptionString =
            getString(if (needExplanation) R.string.protection_explanation else R.string.authentication_description)
        if (needExplanation) {
            binding.footerText.text = SpannableStringBuilder().buildIconSpan(
                context = requireContext(),
                content = descriptionString,
                icon = R.drawable.ic_info_icon,
                iconSize = binding.footerText.textSize,
                textColors = binding.footerText.textColors
            )
        } else binding.footerText.text = descriptionString
    }

    private fun openForgotPassword() {
        // Uses the activity's fragment manager, so the whole container holding this fragment is
        // replaced; the named back stack entry lets Back return to sign-in.
        requireActivity().supportFragmentManager.commit {
            setReorderingAllowed(true)
            replace<ForgotPasswordFragment>(ResourceIds.FRAGMENT_CONTAINER, null, null)
            addToBackStack("ForgotPasswordFragment")
        }
    }

    private fun observeViewModel() {
        observeSubmitEnabled()
        observeLoginState()
        observeLoginSuccess()
        observeButtonEnabled()
        observeDialogEvent()
    }

    private fun observeButtonEnabled() {
        // A null working value is treated as disabled by setLoginButtonEnabled.
        viewModel.working.observe(viewLifecycleOwner) { add -> setLoginButtonEnabled(add) }
    }

    private fun observeLoginState() =
        viewModel.authResult.observe(viewLifecycleOwner, ::renderLoginState)

    /**
     * The token event carries the user id and is consumed once, so a configuration change does not
     * finish the activity twice.
     */
    private fun observeLoginSuccess() =
        viewModel.token.observeEvent(viewLifecycleOwner) { onLoginSuccess(it) }

    private fun observeDialogEvent() {
        viewModel.navigation.observeEvent(viewLifecycleOwner) { showAccountDialog(it) }
    }

    private fun observeSubmitEnabled() =
        viewModel.submitEnabled.observe(viewLifecycleOwner, ::setSubmitEnabled)

    /**
     * The binding may be null at teardown, in which case nothing is removed.
     */
    private fun removeWatcher(binding: FragmentSignInBinding?) {
        binding?.passwordEditText?.removeTextChangedListener(passwordTextWatcher)
    }

    /**
     * The password is read from the field at click time, not from the watcher's last value.
     */
    private fun onLoginClicked(view: View) = viewModel.signIn(
        email = userEmail,
        password = binding.passwordEditText.text.toString()
    )

    private fun onRetryClicked(view: View) = viewModel.requestNavigation()

    private fun onForgotPasswordClicked(view: View) = openForgotPassword()

    private fun setLoginButtonEnabled(enabled: Boolean?) {
        binding.emailLoginButton.isEnabled = enabled ?: false
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        binding.emailLoginButton.isEnabled = enabled
    }

    /**
     * Updates the UI for each login state.
     */
    private fun renderLoginState(state: Resource<Unit>) = with(binding) {
        // Loading removes the button with gone so it cannot be pressed again mid-request; the
        // error label uses invisible so it keeps its space and the layout does not jump. Success
        // only restores the button, because navigation is driven by the token event.
        when (state) {
            is Resource.Failure -> {
                emailLoginError.visible()
                emailLoginProgress.gone()
                emailLoginButton.visible()
                emailLoginError.text = getErrorMessage(state.error)
            }

            is Resource.Loading -> {
                emailLoginProgress.visible()
                emailLoginError.invisible()
                emailLoginButton.gone()
            }

            is Resource.Success -> {
                emailLoginProgress.gone()
                emailLoginError.invisible()
                emailLoginButton.visible()
            }
        }
    }

    /** Picks the correct user‑facing error message for the thrown exception. */
    private fun getErrorMessage(error: Throwable) = when (error) {
        is ApiUnauthorizedException -> error.message ?: getString(R.string.authentication_error)
        is ApiValidationException -> getString(R.string.password_error)
        else -> error.toUserMessage(requireContext())
    }

    /** Opens the home screen on task root, otherwise returns the user id as result, then finishes the activity. */
    private fun onLoginSuccess(userId: String) = finishWithResult(userId)

    /** Shows the account notification dialog. */
    private fun showAccountDialog(unit: Unit) {
        // Inflated with no parent because the dialog supplies the container through setView.
        val content = layoutInflater.inflate(R.layout.layout_account_notification, null)
        // The positive button has no listener, so pressing it only dismisses the dialog.
        MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.done, null)
            .setView(content)
            .create().show()
    }

    private fun finishWithResult(userId: String) {
        // When this activity is the task root there is no caller to receive a result, so the home
        // screen is launched; otherwise RESULT_OK with the user id intent goes back to the caller.
        if (requireActivity().isTaskRoot) {
            HomeActivity.launcher(requireActivity())
        } else {
            requireActivity().setResult(
                Activity.RESULT_OK, AuthenticationActivity.createUserIntent(userId)
            )
        }
        // Finishes in both branches, waiting for any shared element exit transition first.
        requireActivity().supportFinishAfterTransition()
    }
}
