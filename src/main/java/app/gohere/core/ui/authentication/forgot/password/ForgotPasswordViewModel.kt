/*
 * Holds the forgot-password screen's state and runs the reset-email request through the auth
 * repository. The fragment feeds it email text through updateEmailValidity and submits through
 * sendResetEmail. Results return only through the read-only LiveData: overall state, email field
 * errors, send-button enablement and a success event.
 */
package app.gohere.core.ui.authentication.forgot.password

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.FieldError
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.utils.EmailValidator
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
) : ViewModel() {
    /**
     * Starts Idle, so the screen first shows the button and no error.
     */
    private val stateLiveData: MutableLiveData<ForgotPasswordState> =
        MutableLiveData(ForgotPasswordState.Idle)
    val state: LiveData<ForgotPasswordState>
        get() = stateLiveData

    private val emailErrorsLiveData = MutableLiveData<FieldError?>()
    val emailErrors: LiveData<FieldError?>
        get() = emailErrorsLiveData

    /**
     * Starts false, so sending stays disabled until the text first passes validation.
     */
    private val sendEnabledLiveData = MutableLiveData(false)
    val sendEnabled: LiveData<Boolean>
        get() = sendEnabledLiveData

    /**
     * Tracks the running request so a new submission can cancel it.
     */
    private var sendJob: Job? = null

    private val eventLiveData = MutableLiveData<Event<Boolean>>()
    val events: LiveData<Event<Boolean>>
        get() = eventLiveData

    private fun handleEmailErrors(exception: ApiValidationException) {
        val errors = exception.getErrorsFor("email")

        // Only a non-empty list is posted; a null or empty list leaves the previous email error in
        // place.
        if (errors?.isNotEmpty() == true) {
            emailErrorsLiveData.value = FieldError.ApiFieldError(errors)
        }
    }

    fun sendResetEmail(email: String) {
        // Set synchronously before launching, so progress shows at once.
        stateLiveData.value = ForgotPasswordState.Sending

        // Cancelling the earlier request stops its late result from overwriting the newer one.
        sendJob?.cancel()
        sendJob =
            viewModelScope.launch {
                authRepository.sendPasswordResetEmail(email)
                    .onSuccess {
                        stateLiveData.value = ForgotPasswordState.Idle
                        eventLiveData.value = Event(true)
                    }
                    .onFailure {
                        // Validation failures return to Invalid and show field errors; any other
                        // failure becomes Failure carrying the throwable for display.
                        when (it) {
                            is ApiValidationException -> {
                                stateLiveData.value =
                                    ForgotPasswordState.Invalid

                                handleEmailErrors(it)
                            }

                            else -> {
                                stateLiveData.value =
                                    ForgotPasswordState.Failure(it)
                            }
                        }
                    }
            }
    }

    fun updateEmailValidity(email: String) {
        // Runs on every text change, so the button's enablement follows each edit.
        val enabled = EmailValidator.isValid(email)

        sendEnabledLiveData.value = enabled
    }
}
