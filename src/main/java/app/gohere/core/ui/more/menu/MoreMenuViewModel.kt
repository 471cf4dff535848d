/*
 * Backs the more-menu dialog. userLoggedIn turns the repository's user-id flow into LiveData that
 * is true while an id is present. logout runs the interactor in viewModelScope and then emits an
 * Event(true) on loggedIn.
 */
package app.gohere.core.ui.more.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.LogoutInteractor
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class MoreMenuViewModel(
    private val logoutInteractor: LogoutInteractor,
    userRepository: UserRepository,
) : ViewModel() {

    private val _loggedIn = MutableLiveData<Event<Boolean>>()
    val loggedIn: LiveData<Event<Boolean>> = _loggedIn

    val userLoggedIn = userRepository.observeUserId()
        .map { it != null }
        .asLiveData()

    private var logoutJob: Job? = null

    fun logout() {
        // Cancelling the previous job means repeated taps leave only the latest logout running.
        logoutJob?.cancel()
        logoutJob = viewModelScope.launch {
            logoutInteractor.execute()
            // viewModelScope runs on the main dispatcher, so setting value directly is allowed
            // here, and it happens only after execute returns.
            _loggedIn.value = Event(data = true)
        }
    }

}
