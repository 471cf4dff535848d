/*
 * Turns the repository's profile flow into ProfileState values exposed as LiveData, starting in
 * FullscreenLoading and loading once at construction. Each load emits loading, then wraps every
 * profile in Data; a failure ends that collection with FullscreenError.
 */
package app.gohere.core.ui.profile.own

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.OwnProfile
import app.gohere.core.repositories.impl.OwnProfileRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class OwnProfileViewModel(
    ownProfileRepo : OwnProfileRepository
): ViewModel(){
    private val repository = ownProfileRepo

    private val stateFlow =
        MutableStateFlow<ProfileState>(ProfileState.FullscreenLoading)

    val liveState = stateFlow.asLiveData()

    private var loadJob : Job? = null

    init {
        loadProfile()
    }

    fun loadProfile(){
        // Cancelling first keeps two collections from writing stateFlow at once.
        loadJob?.cancel()

        loadJob = repository
            .observeProfile()
            .map<OwnProfile, ProfileState>(ProfileState::Data)
            .onStart {
                emit(ProfileState.FullscreenLoading)
            }
            .onEach { stateFlow.value = it }
            .catch {
                // The flow stops after an error; only another loadProfile call restarts it.
                stateFlow.value = ProfileState.FullscreenError(it)
            }
            .launchIn(viewModelScope)
    }
}
