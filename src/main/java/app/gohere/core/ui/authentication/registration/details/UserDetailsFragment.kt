/*
 * Collects a first name, a last name and, for email sign-up only, a password, and sends each edit
 * to RegistrationDetailsViewModel. The submit button then starts the matching sign-up call. A
 * UserDetailsInitializer read from the fragment arguments, which must be built with args(),
 * decides whether the password field appears and which submit call runs. LiveData observers switch
 * the progress indicator, error text and button, and set per-field errors on the input layouts. A
 * true navigation event commits autofill, opens the profile image screen and finishes the host
 * activity. The text watchers are kept in fields so the same instances can be removed when the
 * view is destroyed.
 */
package app.gohere.core.ui.authentication.registration.details

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentUserDetailsBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.bindActivationState
import app.gohere.core.extensions.commitAutofill
import app.gohere.core.extensions.hide
import app.gohere.core.extensions.makeInvisible
import app.gohere.core.extensions.show
import app.gohere.core.extensions.toUserMessage
import app.gohere.core.model.FieldError
import app.gohere.core.ui.authentication.profile.ProfileImageActivity
import app.gohere.core.ui.utils.observeNonNull
import app.gohere.core.ui.utils.setOnClick
import app.gohere.core.ui.utils.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val BUNDLE_KEY_USER_DETAILS_INITIALIZER = "bundle_key_user_details_initializer"

class UserDetailsFragment :
    Fragment(Layouts.FRAGMENT_USER_DETAILS),
    KoinScopeOwner {

    /**
     * The binding is created from the already inflated view, and removeTextWatchers is given to
     * viewBinding as its view-destroyed callback, receiving the binding to detach from.
     */
    private val binding by viewBinding(
        createBinding = { FragmentUserDetailsBinding.bind(requireView()) },
        onViewDestroyed = ::removeTextWatchers
    )

    /**
     * Throws if the fragment has no arguments or no initializer under the key. Being lazy, it is
     * first read from onViewCreated, after the arguments are attached.
     */
    private val initializer by lazy {
        requireNotNull(
            requireArguments().getParcelable<UserDetailsInitializer>(
                BUNDLE_KEY_USER_DETAILS_INITIALIZER
            )
        )
    }

    private val viewModel: RegistrationDetailsViewModel by viewModel()
    /**
     * Looked up from resources on each access; it is the message shown for a RequiredFieldError.
     */
    private val errorFormat: String? get() = getString(AppStrings.REQUIRED_FIELD_ERROR)

    /**
     * Held so removeTextWatchers detaches the exact instances that were added; passwordWatcher
     * stays null on the phone path.
     */
    private var firstNameWatcher: TextWatcher? = null
    private var lastNameWatcher: TextWatcher? = null
    private var passwordWatcher: TextWatcher? = null

    companion object {
        fun args(initializer: UserDetailsInitializer): Bundle {
            return bundleOf(BUNDLE_KEY_USER_DETAILS_INITIALIZER to initializer)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        setupObservers()
    }

    private fun setupListeners() {
        setupFirstNameField()
        setupLastNameField()
        setupPasswordField()
        setupCreateButton()
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it stops with the view and is registered
     * again on each onViewCreated.
     */
    private fun setupObservers() {
        observeUiState()
        observeFirstNameError()
        observeLastNameError()
        observePasswordError()
        observeCompleted()
    }

    private fun observeUiState() {
        viewModel.uiStateLive.observe(viewLifecycleOwner) { state -> applyUiState(state) }
    }

    private fun observeFirstNameError() {
        viewModel.firstNameLive.observe(viewLifecycleOwner) { error -> showFirstNameError(error) }
    }

    private fun observeLastNameError() {
        viewModel.lastNameLive.observe(viewLifecycleOwner) { error -> showLastNameError(error) }
    }

    private fun observePasswordError() {
        viewModel.passwordLive.observe(viewLifecycleOwner) { error -> showPasswordError(error) }
    }

    private fun observeCompleted() {
        // A false event leaves the user on this screen; only true commits autofill and navigates
        // away.
        viewModel.navigationEvent.observeNonNull(viewLifecycleOwner) { success ->
            if (success) {
                requireContext().commitAutofill()
                openProfileImageScreen()
            }
        }
    }

    private fun openProfileImageScreen() {
        ProfileImageActivity.start(requireActivity())
        // Finishing the host activity after starting the next one removes the registration screens
        // from the back stack.
        requireActivity().supportFinishAfterTransition()
    }

    private fun applyUiState(state: RegistrationUiState) {
        // Error is the only state that shows the error text. Loading is the only state that hides
        // the create button, so it cannot be tapped again while a request is in flight.
        when (state) {
            is RegistrationUiState.Idle,
            is RegistrationUiState.ValidationError,
            is RegistrationUiState.Success -> {
                makeInvisible(binding.userDetailsError)
                hide(binding.userDetailsProgress)
                show(binding.createAccountButton)
            }
            is RegistrationUiState.Loading -> {
                makeInvisible(binding.userDetailsError)
                show(binding.userDetailsProgress)
                hide(binding.createAccountButton)
            }
            is RegistrationUiState.Error -> {
                show(binding.userDetailsError)
                hide(binding.userDetailsProgress)
                show(binding.createAccountButton)
                // The Throwable carried by the Error state is turned into readable text using the
                // fragment's context.
                binding.userDetailsError.text = state.error.toErrorMessage()
            }
        }
    }

    private fun setupFirstNameField() {
        binding.firstNameInput.bindActivationState()
        firstNameWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Sends the full current text after every edit, not just the change; a null
                // Editable is skipped.
                s?.toString()?.let { viewModel.onFirstNameChanged(it) }
            }
        }
        binding.firstNameEdit.addTextChangedListener(firstNameWatcher)
    }

    private fun setupLastNameField() {
        binding.lastNameInput.bindActivationState()
        lastNameWatcher = object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                s?.toString()?.let { viewModel.onLastNameChanged(it) }
            }
        }
        binding.lastNameEdit.addTextChangedListener(lastNameWatcher)
    }

    private fun setupPasswordField() {
        // For phone sign-up the password field is hidden and no watcher is attached, so the view
        // model never receives password changes on that path.
        when (initializer) {
            is UserDetailsInitializer.UserDetailsPhone -> hide(binding.passwordInput)
            is UserDetailsInitializer.UserDetailsEmail -> {
                binding.passwordInput.bindActivationState()
                passwordWatcher = object : TextWatcher {
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                    override fun afterTextChanged(s: Editable?) {
                        s?.toString()?.let { viewModel.onPasswordChanged(it) }
                    }
                }
                binding.passwordEdit.addTextChangedListener(passwordWatcher)
            }
        }
    }

    private fun setupCreateButton() {
        binding.createAccountButton.setOnClick { submitRegistration() }
    }

    private fun showFirstNameError(error: FieldError?) {
        // Mapping shared by all three show functions: null clears the error and a required-field
        // error shows the localized string. API errors are joined with the default ", " separator,
        // so ["too short", "invalid"] becomes "too short, invalid". Any other error shows its own
        // message.
        binding.firstNameInput.error = when (error) {
            null -> null
            is FieldError.RequiredFieldError -> errorFormat
            is FieldError.ApiFieldError -> error.errors.joinToString()
            else -> error.message
        }
    }

    private fun showLastNameError(error: FieldError?) {
        binding.lastNameInput.error = when (error) {
            null -> null
            is FieldError.RequiredFieldError -> errorFormat
            is FieldError.ApiFieldError -> error.errors.joinToString()
            else -> error.message
        }
    }

    private fun showPasswordError(error: FieldError?) {
        binding.passwordInput.error = when (error) {
            null -> null
            is FieldError.RequiredFieldError -> errorFormat
            is FieldError.ApiFieldError -> error.errors.joinToString()
            else -> error.message
        }
    }

    private fun submitRegistration() {
        // Field text is read again at click time rather than taken from the watchers, and null
        // text becomes "". The phone path adds the phone and tvpToken from the initializer, while
        // the email path adds the email and the typed password.
        when (val init = initializer) {
            is UserDetailsInitializer.UserDetailsPhone -> {
                val phone = init.phone
                val tvpToken = init.tvpToken
                val firstName = binding.firstNameEdit.text?.toString().orEmpty()
                val lastName = binding.lastNameEdit.text?.toString().orEmpty()
                viewModel.submitPhoneSignUp(phone, firstName, lastName, tvpToken)
            }
            is UserDetailsInitializer.UserDetailsEmail -> {
                val email = init.email
                val firstName = binding.firstNameEdit.text?.toString().orEmpty()
                val lastName = binding.lastNameEdit.text?.toString().orEmpty()
                val password = binding.passwordEdit.text?.toString().orEmpty()
                viewModel.submitEmailSignUp(email, firstName, lastName, password)
            }
        }
    }

    /**
     * The binding may be null, and then nothing is removed. On the phone path passwordWatcher is
     * null when it is passed to removeTextChangedListener.
     */
    private fun removeTextWatchers(binding: FragmentUserDetailsBinding?) {
        binding?.firstNameEdit?.removeTextChangedListener(firstNameWatcher)
        binding?.lastNameEdit?.removeTextChangedListener(lastNameWatcher)
        binding?.passwordEdit?.removeTextChangedListener(passwordWatcher)
    }

    /**
     * Needs an attached fragment, because requireContext throws otherwise.
     */
    private fun Throwable.toErrorMessage(): String = toUserMessage(requireContext())
}
