package app.gohere.core.ui.authentication.registration.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.FieldError
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the registration details form:
 * field validation, server‑error mapping, and email or phone sign‑up.
 *
 * @property authRepository Repository used for the sign‑up calls.
 */
class RegistrationDetailsViewModel(
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Stays false until the first submit, so typing into an untouched form never shows "required"
     * errors; after that every keystroke revalidates its field.
     */
    private var inputsEnabled = false
    /**
     * Holds the in-flight sign-up so a second submit cancels the first and only the latest request
     * can update state or navigate.
     */
    private var submitJob: Job? = null

    private val uiState = MutableStateFlow<RegistrationUiState>(RegistrationUiState.Idle)
    private val firstNameState = MutableStateFlow<FieldError?>(null)
    private val lastNameState = MutableStateFlow<FieldError?>(null)
    private val passwordState = MutableStateFlow<FieldError?>(null)

    private val _navigationEvent = MutableLiveData<Event<Boolean>>()

    /**
     * LiveData stream representing the overall UI state of the registration flow,
     * such as idle, loading, general error, or validation error.
     */
    val uiStateLive: LiveData<RegistrationUiState> = uiState.asLiveData()

    /**
     * LiveData for the first name field's current error state.
     * Null means no error. Non-null means show error.
     */
    val firstNameLive: LiveData<FieldError?> = firstNameState.asLiveData()

    /**
     * LiveData for the last name field's current error state.
     * Null means no error. Non-null means show error.
     */
    val lastNameLive: LiveData<FieldError?> = lastNameState.asLiveData()

    /**
     * LiveData for the password field's current error state.
     * Null means no error. Non-null means show error.
     */
    val passwordLive: LiveData<FieldError?> = passwordState.asLiveData()

    /**
     * Live navigation event indicating that the UI should navigate to the next screen.
     * Wrapped in [Event] so that consuming the navigation action only happens once.
     */
    val navigationEvent: LiveData<Event<Boolean>>
        get() = _navigationEvent

    /**
     * Maps the incoming [ApiValidationException] to the respective field error states.
     *
     * @param e The exception thrown by the API during registration.
     */
    private fun applyServerErrors(e: ApiValidationException) {
        // A field missing from the response or with an empty list keeps its current error state
        // rather than being cleared here, so fields without server messages still show their
        // client-side state.
        e.getErrorsFor("first_name")
            ?.takeIf { it.isNotEmpty() }
            ?.let { firstNameState.value = FieldError.ApiFieldError(it) }
        e.getErrorsFor("last_name")
            ?.takeIf { it.isNotEmpty() }
            ?.let { lastNameState.value = FieldError.ApiFieldError(it) }
        e.getErrorsFor("password")
            ?.takeIf { it.isNotEmpty() }
            ?.let { passwordState.value = FieldError.ApiFieldError(it) }
    }

    /**
     * Starts the email sign‑up request.
     */
    private fun startEmailSignUp(
        email: String,
        firstName: String,
        lastName: String,
        password: String
    ) {
        // Cancelling before launching keeps two overlapping requests from both emitting Idle and
        // posting a navigation event.
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            authRepository.signUpWithEmail(
                email = email,
                firstName = firstName,
                lastName = lastName,
                password = password
            ).onSuccess {
                uiState.value = RegistrationUiState.Idle
                // postValue rather than setValue; the Event wrapper means a re-subscribing
                // observer does not navigate twice.
                _navigationEvent.postValue(Event(true))
            }.onFailure(::handleError)
        }
    }

    /**
     * Updates the ui state to [RegistrationUiState.ValidationError]
     * if [e] is [ApiValidationException], otherwise emits a [RegistrationUiState.Error].
     *
     * @param e The error encountered during the network call.
     */
    private fun handleError(e: Throwable) {
        // Validation failures get the per-field treatment; every other throwable becomes a general
        // Error carrying the exception.
        if (e is ApiValidationException) {
            // The screen state is set before the field errors are written, so observers see
            // ValidationError together with or just before the field messages.
            uiState.value = RegistrationUiState.ValidationError
            applyServerErrors(e)
            return
        }
        uiState.value = RegistrationUiState.Error(e)
    }

    /**
     * Returns true if the string is NOT blank.
     */
    private fun isNotBlank(value: String): Boolean = !value.isBlank()

    /**
     * Validates the registration fields and updates their error states accordingly.
     *
     * A field is considered valid if it is NOT blank.
     *
     * @param firstName The value of the first name input.
     * @param lastName The value of the last name input.
     * @param password The value of the password input.
     *
     * @return true if all fields pass validation; false otherwise.
     */
    private fun validateFields(
        firstName: String,
        lastName: String,
        password: String?
    ): Boolean {
        // Set before validating so later text changes keep errors in sync with what was shown on
        // submit.
        inputsEnabled = true

        firstNameState.value = firstName.toFieldState()
        lastNameState.value = lastName.toFieldState()
        // A null password means the phone flow, which has no password field; its error state is
        // left untouched.
        password?.run { passwordState.value = toFieldState() }

        // A null password counts as valid, e.g. ("Ann", "Lee", null) returns true while ("Ann", "
        // ", null) returns false.
        return isNotBlank(firstName)
                && isNotBlank(lastName)
                && password?.run(::isNotBlank) ?: true
    }

    /**
     * Returns null if the string is not blank, otherwise [FieldError.RequiredFieldError].
     */
    private fun String.toFieldState(): FieldError? =
        if (isNotBlank(this)) null else FieldError.RequiredFieldError

    /**
     * Starts the phone sign‑up request.
     */
    private fun startPhoneSignUp(
        phoneNumber: String,
        firstName: String,
        lastName: String,
        tvpToken: String
    ) {
        // Shares submitJob with the email flow, so starting either sign-up cancels any pending one
        // of both kinds.
        submitJob?.cancel()
        submitJob = viewModelScope.launch {
            authRepository.signUpWithPhone(
                phoneNumber = phoneNumber,
                firstName = firstName,
                lastName = lastName,
                tvpToken = tvpToken
            ).onSuccess {
                uiState.value = RegistrationUiState.Idle
                _navigationEvent.postValue(Event(true))
            }.onFailure { handleError(it) }
        }
    }

    /**
     * Called whenever the text in the first‑name input changes.
     * Clears or sets an error depending on the new text.
     *
     * @param value Current text in the first‑name field.
     */
    fun onFirstNameChanged(value: String) {
        if (inputsEnabled) {
            firstNameState.value = value.toFieldState()
        }
    }

    /**
     * Called whenever the text in the password input changes.
     * Clears or sets an error depending on the new text.
     *
     * @param value Current text in the password field.
     */
    fun onPasswordChanged(value: String) {
        if (inputsEnabled) {
            passwordState.value = value.toFieldState()
        }
    }

    /**
     * Called whenever the text in the last‑name input changes.
     * Clears or sets an error depending on the new text.
     *
     * @param value Current text in the last‑name field.
     */
    fun onLastNameChanged(value: String) {
        if (inputsEnabled) {
            lastNameState.value = value.toFieldState()
        }
    }

    /**
     * Submits the registration form for a new email sign‑up.
     * Validates fields and triggers the sign‑up request when valid.
     *
     * @param email The user's email.
     * @param firstName The user's first name input.
     * @param lastName The user's last name input.
     * @param password The password input.
     */
    fun submitEmailSignUp(
        email: String,
        firstName: String,
        lastName: String,
        password: String
    ) {
        // On invalid input the ui state stays as it was and no request is made; only the field
        // errors change.
        if (!validateFields(firstName, lastName, password)) return
        // Loading is set before the coroutine starts so the UI reacts at once, before the
        // repository call suspends.
        uiState.value = RegistrationUiState.Loading
        startEmailSignUp(email, firstName, lastName, password)
    }

    /**
     * Submits the form for a new phone sign-up.
     *
     * @param phone The user's phone number.
     * @param firstName Provided first name.
     * @param lastName Provided last name.
     * @param tvpToken The TVP token.
     */
    fun submitPhoneSignUp(
        phone: String,
        firstName: String,
        lastName: String,
        tvpToken: String
    ) {
        // Only the name fields are checked here; the phone number and token go to the repository
        // unvalidated.
        if (!validateFields(firstName, lastName, password = null)) return
        uiState.value = RegistrationUiState.Loading
        startPhoneSignUp(phone, firstName, lastName, tvpToken)
    }
}
