/*
 * Drives the forgot-password screen: each email edit goes to the view model for validation, and
 * the send button submits the text for a reset email. The view model's LiveData streams come back
 * as screen state, email field errors, send-button enablement and a success event, each handled by
 * its own method. Both setup steps run from onViewCreated, and every observer is bound to the view
 * lifecycle. The text watcher is kept in a field only so the binding's destroy hook can remove it
 * from the email field.
 */
package app.gohere.core.ui.authentication.forgot.password

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentForgotPasswordBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.bindActivationState
import app.gohere.core.extensions.hide
import app.gohere.core.extensions.invisible
import app.gohere.core.extensions.show
import app.gohere.core.extensions.showDialog
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.model.FieldError
import app.gohere.core.ui.utils.observeEvent
import app.gohere.core.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class ForgotPasswordFragment :
    Fragment(Layouts.forgotPassword),
    KoinScopeOwner {
    /**
     * The binding is built lazily from the fragment's view; when that view is destroyed the
     * delegate passes the old binding, possibly null, to detachEmailWatcher.
     */
    private val binding: FragmentForgotPasswordBinding by viewBinding(
        createBinding = { FragmentForgotPasswordBinding.bind(requireView()) },
        onViewDestroyed = ::detachEmailWatcher,
    )

    /**
     * Holds the watcher added in setupEmailInput; null until the view has been set up.
     */
    private var emailTextWatcher: TextWatcher? = null

    private val viewModel: ForgotPasswordViewModel by viewModel()

    private fun detachEmailWatcher(binding: FragmentForgotPasswordBinding?) {
        binding?.emailEdit?.removeTextChangedListener(emailTextWatcher)
    }

    private fun updateEmailError(error: FieldError?) =
        with(binding) {
            // A required-field error uses the string resource, API errors are joined with the
            // default ", " separator (["taken", "invalid"] becomes "taken, invalid"), any other
            // type uses its message, and a null error yields null, which clears the field's error.
            val errorMessage =
                when (error) {
                    is FieldError.RequiredFieldError -> getString(AppStrings.requiredFieldMessage)
                    is FieldError.ApiFieldError -> error.errors.joinToString()
                    else -> error?.message
                }

            emailInput.error = errorMessage
        }

    private fun renderState(state: ForgotPasswordState) =
        with(binding) {
            when (state) {
                // Idle and Invalid look the same here; Invalid's details arrive separately through
                // emailErrors. The progress view is set INVISIBLE, so it keeps its space in the
                // layout.
                ForgotPasswordState.Idle, ForgotPasswordState.Invalid -> {
                    forgotPasswordError.hide()
                    forgotPasswordProgress.visibility = View.INVISIBLE
                    sendResetButton.show()
                }

                // While a request runs, the progress view takes the send button's place.
                ForgotPasswordState.Sending -> {
                    forgotPasswordError.hide()
                    forgotPasswordProgress.show()
                    sendResetButton.invisible()
                }

                is ForgotPasswordState.Failure -> {
                    forgotPasswordError.show()
                    forgotPasswordProgress.visibility = View.INVISIBLE
                    // The throwable carried by the state is turned into user-facing text using the
                    // current context.
                    forgotPasswordError.text = getErrorMessage(state.error)
                    sendResetButton.show()
                }
            }
        }

    private fun getErrorMessage(error: Throwable): String = error.toUserMessage(requireContext())

    private fun updateSendButton(enabled: Boolean?) {
        // Only an exact true enables the button; null counts as disabled.
        binding.sendResetButton.isEnabled = enabled == true
    }

    private fun handleSuccess(success: Boolean) {
        // A false event leaves the screen unchanged.
        if (success) showSuccessDialog()
    }

    private fun dismissDialog(
        dialog: DialogInterface,
        which: Int,
    ) {
        dialog.dismiss()
    }

    private fun onSendClicked(view: View) {
        // Null text is sent as an empty string; the text is sent as typed, without trimming.
        viewModel.sendResetEmail(binding.emailEdit.text?.toString().orEmpty())
    }

    private fun setupViews() {
        setupEmailInput()

        setupSendButton()
    }

    private fun setupSendButton() {
        binding.sendResetButton.setOnClickListener(::onSendClicked)
    }

    private fun setupEmailInput() =
        with(binding) {
            emailInput.bindActivationState()

            // doAfterTextChanged returns the watcher it adds, which is stored so the destroy hook
            // can remove it; null editables are skipped.
            val watcher =
                emailEdit.doAfterTextChanged { editable ->
                    if (editable != null) {
                        viewModel.updateEmailValidity(editable.toString())
                    }
                }

            emailTextWatcher = watcher
        }

    /**
     * Every observer uses viewLifecycleOwner, so it is dropped with the view and added again when
     * a new view is created.
     */
    private fun observeViewModel() {
        observeState()
        observeEmailErrors()
        observeSendEnabled()
        observeSuccess()
    }

    private fun observeSendEnabled() {
        viewModel.sendEnabled.observe(viewLifecycleOwner, ::updateSendButton)
    }

    private fun observeEmailErrors() {
        viewModel.emailErrors.observe(viewLifecycleOwner, ::updateEmailError)
    }

    private fun observeState() {
        viewModel.state.observe(viewLifecycleOwner, ::renderState)
    }

    private fun observeSuccess() {
        viewModel.events.observeEvent(viewLifecycleOwner, ::handleSuccess)
    }

    private fun showSuccessDialog() {
        // The pop is only enqueued, so the fragment is still attached for the getString calls
        // below; the dialog is built on the activity rather than on this fragment.
        requireActivity().supportFragmentManager.popBackStack()

        showDialog(
            requireActivity(),
            message = getString(AppStrings.successMessage),
            title = getString(AppStrings.successTitle),
            neutralButtonText = getString(AppStrings.okButton),
            onNeutralButtonClicked = ::dismissDialog,
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers its current values as soon as observation starts, so state, errors and
        // button enablement are rendered right away.
        setupViews()
        observeViewModel()
    }

    companion object
}
