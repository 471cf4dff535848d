/*
 * Holds profile-screen state. It exposes the signed-in user's first name as a load result and
 * keeps a value the UI sets. On save, it sends that value as a profile patch for the current user
 * id. Each save outcome goes both to a lasting state stream and to a separate event stream.
 * setUsername must supply a non-null value before saveUsername does anything.
 */
package app.gohere.core.ui.authentication.profile

import android.content.ContentResolver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.PatchOwnProfile
import app.gohere.core.model.Resource
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.OwnProfileRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

public class ProfileViewModel(
    private val userRepository: UserRepository,
    private val ownProfileRepository: OwnProfileRepository,
    private val contentResolver: ContentResolver,
) : ViewModel() {

    /**
     * A null current user makes NonNullFlow throw. The catch turns that error, or any other
     * upstream error, into a single Failure, after which the stream completes and sends no further
     * updates.
     */
    public val loadState: LiveData<Resource<String>> =
        userRepository.observeCurrentUser()
            .let(::NonNullFlow)
            .let(::UserProfileFlow)
            .catch { e -> emit(Resource.Failure(e)) }
            .asLiveData()

    private val username = MutableStateFlow<String?>(null)

    /**
     * Starts as Loading and stays there until a save finishes, even if no save is ever made.
     */
    private val stateFlow = MutableStateFlow<Resource<Unit>>(Resource.Loading())
    public val stateLiveData: LiveData<Resource<Unit>> = stateFlow.asLiveData()

    /**
     * Observers receive nothing until the first non-null setUsername call, because the initial
     * null is filtered out.
     */
    public val usernameLiveData: LiveData<String> = username.filterNotNull().asLiveData()

    private val eventMutableLiveData = MutableLiveData<Event<Resource<Unit>>>()
    public val eventLiveData: LiveData<Event<Resource<Unit>>>
        get() = eventMutableLiveData

    private var saveJob: Job? = null

    public fun setUsername(username: String?) {
        // Null input is ignored, so the previously set value stays in place.
        if (username == null) return
        this.username.value = username
    }

    public fun saveUsername() {
        val newUsername = username.value ?: return
        // Any earlier save still running is cancelled, so a new call replaces it instead of
        // running alongside it.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            // Takes just one id from the stream. With no signed-in user, the save ends quietly and
            // neither the state nor the event changes.
            val id = userRepository.observeCurrentUserId().first() ?: return@launch
            ownProfileRepository.updateProfile(
                userId = id,
                profile = PatchOwnProfile(
                    contentResolver = contentResolver,
                    avatarUri = newUsername,
                ),
            ).onSuccess {
                // Both outcomes set the state stream and also post an Event that wraps the same
                // result.
                stateFlow.value = Resource.Success(Unit)
                eventMutableLiveData.postValue(Event(Resource.Success(Unit)))
            }.onFailure { e ->
                stateFlow.value = Resource.Failure(e)
                eventMutableLiveData.postValue(Event(Resource.Failure(e)))
            }
        }
    }
}
