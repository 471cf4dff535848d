/*
 * Drives the sign-in screen. signIn marks the result as loading, then starts a login coroutine in
 * viewModelScope that publishes either success plus the returned token, or the failure. Navigation
 * requests and the submit-button state are separate LiveData values, each set by its own method.
 */
package app.gohere.core.ui.authentication.signin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.Resource
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SignInViewModel(private val authRepository: AuthRepository) : ViewModel() {

    private val _working = MutableLiveData(false)
    val working: LiveData<Boolean> = _working
    private var loginJob: Job? = null

    private val _authResult = MutableLiveData<Resource<Unit>>()
    val authResult: LiveData<Resource<Unit>> = _authResult

    private val _token = MutableLiveData<Event<String>>()
    val token: LiveData<Event<String>> = _token

    private val _navigation = MutableLiveData<Event<Unit>>()
    val navigation: LiveData<Event<Unit>> = _navigation

    private val _submitEnabled = MutableLiveData<Boolean>()
    val submitEnabled: LiveData<Boolean> = _submitEnabled
    fun signIn(email: String, password: String) {
        // Set synchronously, so observers see Loading before the coroutine has even started.
        _authResult.value = Resource.Loading()

        // Cancelling the previous attempt means only the latest call can publish a result or
        // token.
        loginJob?.cancel()
        loginJob = viewModelScope.launch {
            val result = authRepository.login(email, password)
            result.onSuccess {
                _authResult.value = Resource.Success(Unit)
                // Success is published before the token, so observers of authResult already see
                // Success when the token arrives.
                _token.value = Event(it)
            }
            result.onFailure {
                _authResult.value = Resource.Failure(it)
            }
        }
    }

    fun requestNavigation() {
        _navigation.value = Event(Unit)
    }

    fun updateSubmitEnabled(value: String) {
        // Any non-empty text enables submit, whitespace included: " " gives true and "" gives
        // false.
        _submitEnabled.value = value.isNotEmpty()
    }
}
