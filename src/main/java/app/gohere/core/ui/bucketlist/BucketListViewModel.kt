/*
 * Turns the user repository's token flow into one-shot logged-in events. The last emitted state is
 * kept in SavedStateHandle, so an unchanged state is not emitted again.
 */
package app.gohere.core.ui.bucketlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class BucketListViewModel(
    private val savedState: SavedStateHandle,
    userRepository: UserRepository
) : ViewModel() {

    // Emits only when the logged-in state differs from the one remembered in the saved state.
    val loggedIn: LiveData<Event<Boolean>> =
        userRepository.tokenFlow()
            .map {
                // A null token means logged out.
                it != null
            }
            .filter {
                // With nothing saved yet, get returns null, so the first value passes whether it
                // is true or false. If true is saved and the token is present, the value is
                // dropped.
                savedState.get<Boolean>(SAVED_STATE_IS_USER_LOGGED_IN) != it
            }
            .onEach {
                // Stored before wrapping, so the next value is compared against this one.
                savedState[SAVED_STATE_IS_USER_LOGGED_IN] = it
            }
            .map {
                Event(it)
            }
            .asLiveData()

    companion object {
        private const val SAVED_STATE_IS_USER_LOGGED_IN = "isUserLoggedIn"
    }
}
