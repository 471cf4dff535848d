/*
 * Holds the state of the identification screen, where the user picks email or phone and submits
 * it. The email-validity, terms and selected-method flows are combined into canContinue. The
 * starting method comes from CoreConfig. checkEmail and requestPhoneOtp both write to one
 * requestState and one navigation stream, so the screen sees a single loading, success or failure
 * state whichever method was used. Each request cancels only the earlier job of its own kind.
 */
package app.gohere.core.ui.authentication.identification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.CoreConfig
import app.gohere.core.model.Resource
import app.gohere.core.network.PhoneVerificationApi
import app.gohere.core.network.model.request.DtoPhoneNumber
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.ui.authentication.identification.data.IdentificationMethod
import app.gohere.core.ui.utils.EmailValidator
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal class IdentificationViewModel(
    private val authRepository: AuthRepository,
    private val otpApi: PhoneVerificationApi,
    coreConfig: CoreConfig,
) : ViewModel() {

    /**
     * The email and phone jobs never cancel each other, so both can be running at once and
     * whichever finishes last sets requestState.
     */
    private var phoneJob: Job? = null
    private var emailJob: Job? = null

    private val emailValid = MutableStateFlow(false)
    private val termsAccepted = MutableStateFlow(false)

    private val position = MutableStateFlow(
        if (coreConfig.isEmailAuthFirst) IdentificationMethod.EMAIL
        else IdentificationMethod.PHONE
    )

    val currentPosition: LiveData<IdentificationMethod> = position.asLiveData()

    /**
     * Starts as null, and the filterNotNull below keeps state silent until the first request sets
     * Loading.
     */
    private val requestState = MutableStateFlow<Resource<Unit>?>(null)

    val state: LiveData<Resource<Unit>> = requestState.filterNotNull().asLiveData()

    private val navigationEvents = MutableLiveData<Event<Identity>>()

    val navigation: LiveData<Event<Identity>> = navigationEvents

    // Only the input of the currently selected method decides whether the user may continue.
    val canContinue: LiveData<Boolean> = combine(emailValid, termsAccepted, position) { valid, terms, method ->
        when (method) {
            // For example, on PHONE with terms accepted, an invalid email still gives true; on
            // EMAIL, an unchecked terms box gives true whenever the email is valid.
            IdentificationMethod.PHONE -> terms
            IdentificationMethod.EMAIL -> valid
        }
    }.asLiveData()

    fun setTermsAccepted(accepted: Boolean) {
        termsAccepted.value = accepted
    }

    fun setPosition(position: IdentificationMethod) {
        this.position.value = position
    }

    fun updateEmail(email: String) {
        emailValid.value = EmailValidator.isValid(email)
    }

    fun checkEmail(email: String) {
        // Loading is published before the old job is cancelled and the new one starts, so the
        // screen switches to loading right away.
        requestState.value = Resource.Loading()
        emailJob?.cancel()
        emailJob = viewModelScope.launch {
            val outcome = authRepository.checkEmail(email)
            // The boolean from the repository goes into Identity.Email together with the email,
            // and the navigation event is sent only after state is set to Success.
            outcome.onSuccess { isMember ->
                requestState.value = Resource.Success(Unit)
                navigationEvents.value = Event(Identity.Email(isMember, email))
            }.onFailure { error ->
                requestState.value = Resource.Failure(error)
            }
        }
    }

    fun requestPhoneOtp(phone: String) {
        requestState.value = Resource.Loading()
        phoneJob?.cancel()
        phoneJob = viewModelScope.launch {
            // Anything thrown by the API call becomes Failure, so Success and the navigation event
            // happen only if requestPhoneVerification returns normally.
            suspendRunCatching {
                otpApi.requestPhoneVerification(DtoPhoneNumber(phone))
                requestState.value = Resource.Success(Unit)
                navigationEvents.value = Event(Identity.Phone(phone))
            }.onFailure { error ->
                requestState.value = Resource.Failure(error)
            }
        }
    }
}
