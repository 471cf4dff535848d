/*
 * Runs a one-time-code screen for a phone number taken from the fragment arguments. Every edit in
 * any of the six fields sends the current code to the view model, and the fragment then reacts to
 * what the view model publishes. onViewCreated wires the inputs and buttons first, then subscribes
 * to the view model's streams using the view lifecycle. uiState decides which error, progress,
 * retry and button views are visible and whether the inputs accept typing. The other streams clear
 * the fields, set the resend button's state and label, show a toast, finish the activity, or open
 * the details screen.
 */
package app.gohere.core.ui.authentication.otp

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.FragmentPhoneVerificationBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.hideKeyboardInActivity
import app.gohere.core.extensions.setGone
import app.gohere.core.extensions.setVisible
import app.gohere.core.extensions.showKeyboard
import app.gohere.core.extensions.showToastResource
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.helpers.EditTextLinker
import app.gohere.core.ui.authentication.AuthenticationActivity
import app.gohere.core.ui.authentication.otp.data.OtpCode
import app.gohere.core.ui.authentication.registration.details.UserDetailsFragment
import app.gohere.core.ui.authentication.registration.details.UserDetailsInitializer
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.utils.observeValues
import app.gohere.core.ui.utils.setOnClick
import app.gohere.core.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**OTP verification screen with six code inputs and resend handling.*/
internal class PhoneVerificationFragment : Fragment(Layouts.fragmentPhoneVerification), KoinScopeOwner {

    /**
     * Whenever the factory lambda runs it calls requireView(), which throws if there is no view,
     * so binding may only be read while the fragment's view exists.
     */
    private val bindingDelegate = viewBinding { FragmentPhoneVerificationBinding.bind(requireView()) }
    private val binding by bindingDelegate
    private val viewModel: OtpViewModel by viewModel()
    /**
     * Read once, on first use. requireArguments() throws if there are no arguments, and error()
     * throws if the key is missing, so the fragment must be created with the bundle from
     * newInstance.
     */
    private val phoneNumber by lazy {
        requireArguments().getString(BUNDLE_KEY_PHONE_NUMBER)
            ?: error("phoneNumber should never be null")
    }

    companion object {

        private const val BUNDLE_KEY_PHONE_NUMBER = "bundle_key_phone_number"

        /**
         * Returns only the arguments Bundle, not a fragment, so the caller must attach it as this
         * fragment's arguments.
         */
        fun newInstance(phoneNumber: String) = bundleOf(
            BUNDLE_KEY_PHONE_NUMBER to phoneNumber
        )
    }

    /**
     * The UI is wired before the observers are registered, so any state they apply acts on fields
     * that already have their links and listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUi()
        observeViewModel()
    }

    /**
     * Called for the idle, error and failure states, so the user can type again.
     */
    private fun enableCodeInputs() {
        binding.codeEditFirst.isEnabled = true
        binding.codeEditSecond.isEnabled = true
        binding.codeEditThird.isEnabled = true
        binding.codeEditFourth.isEnabled = true
        binding.codeEditFifth.isEnabled = true
        binding.codeEditSixth.isEnabled = true
    }

    /**
     * Called while a code is being verified or a new one is being sent, so no edits, and therefore
     * no further verifyOtp calls, happen during the request.
     */
    private fun disableCodeInputs() {
        binding.codeEditFirst.isEnabled = false
        binding.codeEditSecond.isEnabled = false
        binding.codeEditThird.isEnabled = false
        binding.codeEditFourth.isEnabled = false
        binding.codeEditFifth.isEnabled = false
        binding.codeEditSixth.isEnabled = false
    }

    /**
     * Nothing is checked here, so a partial entry passes through unchanged. For example, if only
     * the first three fields hold 1, 2 and 3, this returns OtpCode("1","2","3","","","").
     */
    private fun readCode(): OtpCode {
        return OtpCode(
            binding.codeEditFirst.text.toString(),
            binding.codeEditSecond.text.toString(),
            binding.codeEditThird.text.toString(),
            binding.codeEditFourth.text.toString(),
            binding.codeEditFifth.text.toString(),
            binding.codeEditSixth.text.toString(),
        )
    }

    private fun setupUi() {
        setupDescription()
        setupCodeFields()
        setupRetry()
        setupNewCode()
        setupChangePhone()
    }

    /**
     * The keyboard is hidden first so it does not stay open after leaving the screen. Going back
     * through the dispatcher lets any registered back callbacks run.
     */
    private fun setupChangePhone() = binding.changePhoneButton.setOnClick {
        requireActivity().hideKeyboardInActivity()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Each field is linked to the field before and after it. The first field has no previous field
     * and the sixth has no next one. Focus and the keyboard start on the first field.
     */
    private fun setupCodeFields() {
        EditTextLinker.linkFields(binding.codeEditFirst, nextField = binding.codeEditSecond)
        EditTextLinker.linkFields(binding.codeEditSecond, binding.codeEditFirst, binding.codeEditThird)
        EditTextLinker.linkFields(binding.codeEditThird, binding.codeEditSecond, binding.codeEditFourth)
        EditTextLinker.linkFields(binding.codeEditFourth, binding.codeEditThird, binding.codeEditFifth)
        EditTextLinker.linkFields(binding.codeEditFifth, binding.codeEditFourth, binding.codeEditSixth)
        EditTextLinker.linkFields(binding.codeEditSixth, binding.codeEditFifth)
        binding.codeEditFirst.apply {
            requestFocus()
            showKeyboard()
        }
        listOf(
            binding.codeEditFirst,
            binding.codeEditSecond,
            binding.codeEditThird,
            binding.codeEditFourth,
            binding.codeEditFifth,
            binding.codeEditSixth
        ).forEach {
            // This fires after any change to any field, including the setText("") calls in
            // clearCodeFields. Whether an incomplete code is acted on is left to verifyOtp.
            it.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    viewModel.verifyOtp(readCode(), phoneNumber)
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            })
        }
    }

    /**
     * Requests a new code for the same number. Whether the button is enabled, and what it says,
     * come from resendEnabled and resendCountdown.
     */
    private fun setupNewCode() = binding.newCodeButton.setOnClick {
        viewModel.sendOtp(phoneNumber)
    }

    /**
     * The phone number is inserted as the format argument of the description string.
     */
    private fun setupDescription() {
        binding.subtitleText.text = getString(AppStrings.phoneVerificationDescription, phoneNumber)
    }

    /**
     * The retry button is visible only after showFailure. It calls submitCode, not the verifyOtp
     * path used while typing.
     */
    private fun setupRetry() {
        binding.retryButton.setOnClick {
            viewModel.submitCode(readCode(), phoneNumber)
        }
    }


    private fun observeViewModel() {
        observeState()
        observeButtonStates()
        observeMessage()
        observeLoading()
        observeUserId()
        observeNewPhoneUser()
    }

    /**
     * Despite its name, this watches invalidCode. A true value empties every field and puts focus
     * back on the first one; a false value is ignored.
     */
    private fun observeLoading() {
        viewModel.invalidCode.observeValues(viewLifecycleOwner) {
            if (it) clearCodeFields()
        }
    }

    private fun observeUserId() {
        // The token that arrives here is what finishWithUserId receives as userId.
        viewModel.tvpToken.observeValues(viewLifecycleOwner) {
            finishWithUserId(it)
        }
    }

    private fun observeNewPhoneUser() {
        // No account has this number yet: the user goes on to the details screen and registers by phone.
        viewModel.newPhoneUser.observeValues(viewLifecycleOwner) { tvpToken ->
            requireActivity().supportFragmentManager.commit {
                // Replaces the activity's whole container with the details screen. Because of
                // addToBackStack, pressing back returns to this screen.
                replace<UserDetailsFragment>(
                    containerViewId = ResourceIds.FRAGMENT_CONTAINER,
                    args = UserDetailsFragment.args(UserDetailsInitializer.UserDetailsPhone(phoneNumber, tvpToken)),
                )
                setReorderingAllowed(true)
                addToBackStack("UserDetailsFragment")
            }
        }
    }

    private fun observeButtonStates() {
        // These two use plain observe, unlike the observeValues calls above.
        viewModel.resendEnabled.observe(viewLifecycleOwner) {
            binding.newCodeButton.isEnabled = it
        }

        // A value of 30 shows the base label followed by "(30)". Only 0 shows the bare label, so a
        // negative value would still appear in parentheses.
        viewModel.resendCountdown.observe(viewLifecycleOwner) { seconds ->
            val baseLabel = getString(AppStrings.newCode)

            binding.newCodeButton.text =
                if (seconds != 0) "$baseLabel ($seconds)"
                else baseLabel
        }
    }

    private fun observeMessage() {
        // The toast is shown only for true.
        viewModel.phoneSubmitted.observeValues(viewLifecycleOwner) {
            if (it) {
                showToastResource(AppStrings.codeSent)
            }
        }
    }


    private fun observeState() {
        // ErrorMessage always shows the fixed invalid-code text. NetworkError and Failure share
        // showFailure, which uses their error.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            when (state) {
                is OtpUiState.Idle -> showInputState()

                is OtpUiState.Verifying -> {
                    showVerifyProgress()
                }

                is OtpUiState.NewCodeSending -> showNewCodeProgress()

                is OtpUiState.ErrorMessage -> {
                    showErrorText()
                }

                is OtpUiState.NetworkError ->
                    showFailure(state.error)

                is OtpUiState.Failure ->
                    showFailure(state.error)
            }
        }
    }

    /**
     * Leaves only the button group visible and re-enables typing.
     */
    private fun showInputState() {
        binding.error.setGone()
        binding.progressGroup.setGone()
        binding.newCodeProgress.setGone()
        binding.retryButton.setGone()
        binding.verificationButtonsGroup.setVisible()
        binding.successGroup.setGone()
        enableCodeInputs()
    }

    /**
     * Unlike the input and progress layouts, this leaves successGroup as it was.
     */
    private fun showErrorText() {
        binding.error.setVisible()
        binding.error.text = getString(AppStrings.invalidCodeError)

        binding.progressGroup.setGone()
        binding.newCodeProgress.setGone()
        binding.retryButton.setGone()
        binding.verificationButtonsGroup.setVisible()
        enableCodeInputs()
    }

    private fun showNewCodeProgress() {
        binding.error.setGone()
        binding.progressGroup.setGone()
        binding.newCodeProgress.setVisible()
        binding.retryButton.setGone()
        binding.verificationButtonsGroup.setVisible()
        binding.successGroup.setGone()
        disableCodeInputs()
    }

    /**
     * The button group is hidden as well, so the user cannot resend or change the number while a
     * code is being verified.
     */
    private fun showVerifyProgress() {
        binding.error.setGone()
        binding.progressGroup.setVisible()
        binding.newCodeProgress.setGone()
        binding.retryButton.setGone()
        binding.verificationButtonsGroup.setGone()
        binding.successGroup.setGone()
        disableCodeInputs()
    }


    private fun errorMessageOf(t: Throwable): String =
        t.toUserMessage(requireContext())

    /**
     * Each setText fires that field's watcher, so verifyOtp runs for every field as it is cleared.
     * Focus and the keyboard then return to the first field.
     */
    private fun clearCodeFields() {
        binding.codeEditFirst.setText("")
        binding.codeEditSecond.setText("")
        binding.codeEditThird.setText("")
        binding.codeEditFourth.setText("")
        binding.codeEditFifth.setText("")
        binding.codeEditSixth.setText("")
        binding.codeEditFirst.apply {
            requestFocus()
            showKeyboard()
        }
    }

    private fun finishWithUserId(userId: String) {
        // If this activity is the root of its task, the home screen is launched. Otherwise the
        // caller receives RESULT_OK with an intent built from userId. Either way the activity then
        // finishes.
        if(requireActivity().isTaskRoot) HomeActivity.launcher(requireActivity())
        else requireActivity().setResult(RESULT_OK, AuthenticationActivity.createUserIntent(userId))
        requireActivity().supportFinishAfterTransition()
    }

    /**
     * Shows the retry button along with a user message built from the throwable. Like
     * showErrorText, it leaves successGroup unchanged.
     */
    private fun showFailure(t: Throwable) {
        binding.error.setVisible()
        binding.progressGroup.setGone()
        binding.newCodeProgress.setGone()
        binding.retryButton.setVisible()
        binding.verificationButtonsGroup.setVisible()
        enableCodeInputs()
        binding.error.text = errorMessageOf(t)
    }
}
