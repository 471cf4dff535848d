/*
 * Runs account deletion as a small state machine exposed through state: Initial, then InProgress,
 * then Success or Error. Logout happens only when the repository reports success.
 */
package app.gohere.core.ui.profile.own.delete

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.LogoutInteractor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DeleteAccountViewModel(
    private val userRepository: UserRepository,
    private val logoutInteractor: LogoutInteractor
) : ViewModel() {

    private val mutableState = MutableStateFlow(DeleteAccountState.Initial)
    val state: StateFlow<DeleteAccountState> = mutableState.asStateFlow()

    fun deleteAccount() {
        viewModelScope.launch {
            mutableState.value = DeleteAccountState.InProgress
            val result = userRepository.deleteAccount()
            // Logout is called before Success is published, so the session is cleared first.
            if (result.isSuccess) {
                logoutInteractor.logout()
            }
            mutableState.value = if (result.isSuccess) {
                DeleteAccountState.Success
            } else {
                DeleteAccountState.Error
            }
        }
    }

    /**
     * Returns to Initial after Error or Success so the screen can show its starting form again.
     */
    fun resetState() {
        mutableState.value = DeleteAccountState.Initial
    }

}
