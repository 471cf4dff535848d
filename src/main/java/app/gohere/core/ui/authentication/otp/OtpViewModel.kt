/*
 * Runs a phone code sign-in flow and reports each step to the screen through LiveData. sendOtp
 * asks the API to text a code; on success it signals phoneSubmitted and starts a resend countdown.
 * verifyOtp or submitCode sends the entered code, then trades the returned token for a tvp token
 * through AuthRepository; the result is either tvpToken or newPhoneUser. Each network step keeps
 * its own Job and cancels it before relaunching, so a repeated call replaces the running request
 * instead of running alongside it.
 */
package app.gohere.core.ui.authentication.otp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.network.PhoneVerificationApi
import app.gohere.core.network.exceptions.ApiException
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.network.model.request.DtoPhoneNumber
import app.gohere.core.network.model.request.DtoPhoneVerification
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.authentication.otp.data.OtpCode
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class OtpViewModel(
    private val otpApi: PhoneVerificationApi,
    private val authRepository: AuthRepository
) : ViewModel() {
    private val _uiState: MutableLiveData<OtpUiState> = MutableLiveData<OtpUiState>(OtpUiState.Idle)
    private val _phoneSubmitted: MutableLiveData<Event<Boolean>> =
        MutableLiveData<Event<Boolean>>()
    private val _resendCountdown = MutableLiveData<Int>()
    private val _resendEnabled = MutableLiveData<Boolean>()
    private val _invalidCode = MutableLiveData<Event<Boolean>>()
    val uiState get(): LiveData<OtpUiState> = _uiState
    private val _tvpToken: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()
    val tvpToken get(): LiveData<Event<String>> = _tvpToken
    private val _newPhoneUser: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()
    /** The verified token, when no account has this number yet: the user registers with it. */
    val newPhoneUser get(): LiveData<Event<String>> = _newPhoneUser
    /**
     * Cancel handles for the three network steps and the two resend timers.
     */
    private var verifyJob: Job? = null
    private var phoneJob: Job? = null
    private var tvpJob: Job? = null
    private var resendDelayJob: Job? = null
    private var resendCountdownJob: Job? = null


    val phoneSubmitted: LiveData<Event<Boolean>>
        get() = _phoneSubmitted
    val resendEnabled: LiveData<Boolean>
        get() = _resendEnabled
    val resendCountdown: LiveData<Int>
        get() = _resendCountdown
    val invalidCode: LiveData<Event<Boolean>>
        get() = _invalidCode


    /**
     * Resend starts disabled, so the user cannot ask for another code straight after arriving.
     */
    init {
        startResendDelay()
    }

    /**
     * Disables resend until the countdown has run out; a new call cancels and restarts it.
     */
    private fun startResendCountdown() {
        _resendEnabled.value = false
        resendCountdownJob?.cancel()
        resendCountdownJob = viewModelScope.launch {
            // Counts 90, 89, … 0 inclusive, which is 91 values one second apart, so resend
            // re-enables about 91 seconds later.
            for (seconds in 90 downTo 0) {
                _resendCountdown.value = seconds
                delay(1000)
            }
            _resendEnabled.value = true
        }
    }

    /**
     * One fixed 15-second lock on resend, used only from init.
     */
    private fun startResendDelay() {
        _resendEnabled.value = false
        resendDelayJob?.cancel()
        resendDelayJob = viewModelScope.launch {
            delay(15000)
            _resendEnabled.value = true
        }
    }

    /**
     * The state updates and countdown run only if requestPhoneVerification returns without
     * throwing; any failure becomes OtpUiState.Failure.
     */
    private fun requestOtp(dtoPhoneNumber: DtoPhoneNumber) {
        phoneJob?.cancel()
        phoneJob = viewModelScope.launch {
            suspendRunCatching {
                otpApi.requestPhoneVerification(dtoPhoneNumber)
                _uiState.value = OtpUiState.Idle
                _phoneSubmitted.value = Event(true)
                _invalidCode.value = Event(true)
                startResendCountdown()
            }.onFailure { _uiState.value = OtpUiState.Failure(error = it) }
        }
    }

    companion object {
        const val CODE_LENGTH = 6
    }

    /**
     * Only errors thrown by verifyPhone reach onFailure here; fetchTvpToken launches its own
     * coroutine, so its errors are handled there.
     */
    private fun submitVerification(verification: DtoPhoneVerification) {
        verifyJob?.cancel()
        verifyJob = viewModelScope.launch {
            suspendRunCatching {
                val tvpToken = otpApi.verifyPhone(verification)
                // The tvpToken from the verify response is passed on as the code parameter.
                fetchTvpToken(verification.phoneNumber, tvpToken.tvpToken)
            }.onFailure {
                when (it) {
                    is ApiValidationException -> {
                        _invalidCode.value = Event(true)
                        _uiState.value = OtpUiState.ErrorMessage
                    }
                    else -> _uiState.value = OtpUiState.NetworkError(it)
                }
            }
        }

    }

    /**
     * requestTvpToken returns a Result, so failures come through onFailure rather than as
     * exceptions.
     */
    private fun fetchTvpToken(phone: String, code: String) {
        tvpJob?.cancel()
        tvpJob = viewModelScope.launch {
            authRepository.requestTvpToken(phoneNumber = phone, tvp = code)
                .onSuccess {
                    _tvpToken.value = Event(it)
                }.onFailure {
                    // NotFound means no account has this number, so the token goes to registration
                    // instead of being shown as an error.
                    if (it is ApiException.NotFound) {
                        _uiState.value = OtpUiState.Idle
                        _newPhoneUser.value = Event(code)
                    } else _uiState.value = OtpUiState.NetworkError(it)
                }
        }
    }

    /**
     * Resets to Idle first; an invalid code sends no request and leaves the state at Idle.
     */
    fun verifyOtp(otpCode: OtpCode, phoneNumber: String) {
        _uiState.value = OtpUiState.Idle
        if (otpCode.isValid()) {
            _uiState.value = OtpUiState.Verifying
            submitVerification(DtoPhoneVerification(phoneNumber, otpCode.value))
        }
    }

    fun sendOtp(phone: String) {
        _uiState.value = OtpUiState.NewCodeSending
        requestOtp(DtoPhoneNumber(phone))
    }

    /**
     * Unlike verifyOtp, this sends the code without checking isValid.
     */
    fun submitCode(otpCode: OtpCode, phoneNumber: String) {
        _uiState.value = OtpUiState.Verifying
        submitVerification(DtoPhoneVerification(phoneNumber, otpCode.value))
    }
}
