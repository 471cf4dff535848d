package app.gohere.core.ui.profile.own.edit

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.model.ImageSource
import app.gohere.core.model.OwnProfile
import app.gohere.core.model.PatchOwnProfile
import app.gohere.core.network.exceptions.ApiValidationException
import app.gohere.core.repositories.UserRepository
import app.gohere.core.repositories.impl.OwnProfileRepository
import app.gohere.core.ui.profile.own.edit.data.EditProfileModel
import app.gohere.core.ui.profile.own.edit.data.EditProfileUiState
import app.gohere.core.ui.utils.EmailValidator
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class EditProfileViewModel(
    private val userRepository: UserRepository,
    private val ownProfileRepo: OwnProfileRepository,
    private val contentResolver: ContentResolver
) : ViewModel() {

    // set once the profile has been saved successfully
    private var saved: Boolean = false
    private var storedProfile: OwnProfile? = null

    private var loadJob: Job? = null
    private var saveJob: Job? = null

    val userFlow = userRepository.userIdFlow

    /**
     * Manages all things relating to UI loading, error, saving, success and content states, and
     * the success state is associated with an [EditProfileModel]. See [EditProfileUiState].
     */
    val uiState = MutableLiveData<EditProfileUiState>()
    private val editedProfile = MutableLiveData<EditProfileModel>()

    val editedProfileState = editedProfile.map { isFormValidFor(it) }

    /**
     * Events for handling snackbar messages and back navigation.
     */
    private val _noChangesEvent = MutableLiveData<Event<Boolean>>()
    val noChangesEvent: LiveData<Event<Boolean>> = _noChangesEvent

    private val _discardEvent = MutableLiveData<Event<Boolean>>()
    val discardEvent: LiveData<Event<Boolean>> = _discardEvent

    private val _exitEvent = MutableLiveData<Event<Boolean>>()
    val exitEvent: LiveData<Event<Boolean>> = _exitEvent


    private val _emailError = MutableLiveData<Event<String>>()
    val emailErrorState: LiveData<Event<String>> = _emailError

    private val _phoneError = MutableLiveData<Event<String>>()
    val phoneErrorState: LiveData<Event<String>> = _phoneError

    init {
        loadProfile()
    }

    /**
     *  In the process, we must edit and compare the profile. [getEditedProfile] should never return null.
     */
    private fun getEditedProfile(): EditProfileModel =
        editedProfile.value ?: throw IllegalArgumentException(
            "By the time we are editing, comparing or sending profile, editedProfile should always be initialized"
        )

    /**
     *  In the process, we must compare the profile against a stored profile. We only call [isProfileUnchanged] once we are already in
     *  a good state, so again this should never return null.
     */
    private fun getStoredProfile(): OwnProfile =
        storedProfile ?: throw IllegalArgumentException(
            "By the time we are comparing or sending profile, storedProfile should always be initialized"
        )

    /**
     * Both getters throw if called before the first profile arrives; check isProfileUninitialized
     * first where that can happen.
     */
    private fun isProfileUnchanged(): Boolean = getEditedProfile().isUnchanged(getStoredProfile())

    // true before the first profile has been loaded
    private fun isProfileUninitialized(): Boolean = editedProfile.value == null && storedProfile == null

    /**
     * Builds the profile update from the edited fields compared against the stored profile.
     */
    private fun buildProfileUpdate() : PatchOwnProfile {
        // Each field is sent only when it differs from the stored profile; the avatar is always
        // passed through and may be null.
        return PatchOwnProfile(
            firstName = getEditedProfile().changedFirstName(getStoredProfile()),
            lastName = getEditedProfile().changedLastName(getStoredProfile()),
            hometown = getEditedProfile().changedHometown(getStoredProfile()),
            email = getEditedProfile().changedEmail(getStoredProfile()),
            isPrivate = getEditedProfile().changedIsPrivate(getStoredProfile()),
            biography = getEditedProfile().changedBiography(getStoredProfile()),
            contentResolver = contentResolver,
            avatarUri = getEditedProfile().avatarUrl, // ok to be null
        )
    }

    private fun saveProfile() {
        uiState.value = EditProfileUiState.Saving

        // The update is built before launching, so it reflects the fields at the moment Save was
        // pressed, not edits made while saving.
        val profileUpdate = buildProfileUpdate()

        // Only one save runs at a time; a new save cancels the previous one.
        saveJob?.cancel()
        saveJob = this.viewModelScope.launch {
            val userId = userRepository.userIdFlow.first()
            // With no user id the save does nothing, and the UI stays in Saving.
            if (userId != null) {
                ownProfileRepo.updateProfile(userId, profileUpdate).onSuccess {
                    // After a successful save, back navigation exits without asking to discard,
                    // even if storedProfile still differs until the next emission.
                    saved = true
                    uiState.value = EditProfileUiState.Content(getEditedProfile())
                    _noChangesEvent.value = Event(true)
                }.onFailure { error ->
                    handleError(error)
                }
            }
        }
    }

    private fun handleError(e: Throwable) {
        // Field validation errors go to per-field events; any other error becomes a general save
        // failure.
        if (e is ApiValidationException) {
            uiState.value = EditProfileUiState.ValidationErrors
            showServerErrors(e)
        } else {
            uiState.value = EditProfileUiState.SaveFailed(e)
        }
    }

    /**
     * Show errors received back from server.
     */
    private fun showServerErrors(e: ApiValidationException) {
        e.getErrorsFor("email")?.let {
            // Several messages for one field are shown one per line, e.g. two email errors become
            // "a\nb".
            if (it.isNotEmpty()) {
                _emailError.value = Event(it.joinToString("\n"))
            }
        }
        e.getErrorsFor("phone_number")?.let {
            if (it.isNotEmpty()) {
                _phoneError.value = Event(it.joinToString("\n"))
            }
        }
    }

    // names are required, plus either a valid email or a phone number with its code
    private fun isFormValidFor(model: EditProfileModel): Boolean {
        val emailValid = EmailValidator.isValid(model.email)
        // A valid email makes the phone optional; without one, both a non-empty number and a phone
        // code are required.
        val phoneNumberValid =
            emailValid || !(model.phoneNumber.isNullOrEmpty() || model.phoneCode == null)
        return model.firstName.isNotEmpty() && model.lastName.isNotEmpty() && phoneNumberValid
    }

    fun loadProfile() {
        loadJob?.cancel()
        // collectLatest never completes on its own, so this job lives until cancelled by the next
        // loadProfile call or by the view model scope.
        loadJob = viewModelScope.launch {
            suspendRunCatching {
                uiState.value = EditProfileUiState.Loading
                // store profile here
                ownProfileRepo.observeProfile().collectLatest {
                    // A profile emitted from the repository replaces the form only on first load,
                    // while the user has no pending edits, or when it already matches the edits,
                    // so unsaved input is never overwritten by a refresh.
                    if (isProfileUninitialized() || isProfileUnchanged() || getEditedProfile().isUnchanged(it)) {
                        // update stored and edited profile at the same time
                        storedProfile = it
                        editedProfile.value = EditProfileModel.fromOwnProfile(it)
                        uiState.value = EditProfileUiState.Content(getEditedProfile())
                    }
                }
            }.onFailure {
                // Once content has been shown, a later failure of the observed flow keeps the form
                // instead of replacing it with a load error.
                if (uiState.value !is EditProfileUiState.Content) {
                    uiState.value = EditProfileUiState.LoadFailed(it)
                }
            }
        }
    }

    fun onBackPressed() {
        // Asks to discard only when there are unsaved edits; before loading finishes, back exits
        // directly.
        if (!saved && !isProfileUninitialized() && !isProfileUnchanged()) {
            _discardEvent.value = Event(true)
        } else {
            _exitEvent.value = Event(true)
        }
    }

    /**
     * Event handlers to update the fields in [editedProfile].
     */
    fun onAvatarChanged(uri: Uri?) {
        // A null uri clears the avatar rather than keeping the old one.
        saved = false
        editedProfile.value = getEditedProfile().copy(
            avatar = if (uri != null) ImageSource.PendingImage(uri) else ImageSource.NoImage
        )
        // Content is re-emitted so the new avatar appears at once; text field changes do not
        // re-emit.
        uiState.value = EditProfileUiState.Content(getEditedProfile())
    }

    fun onSaveClicked() {
        // Throws if called before the profile has loaded, since both profiles must exist to
        // compare.
        if (isProfileUnchanged()) {
            _noChangesEvent.value = Event(true)
        } else {
            saveProfile()
        }
    }

    fun onPhoneChanged(value: String) {
        saved = false
        editedProfile.value = getEditedProfile().copy(phoneNumber = value)
    }

    fun onEmailChanged(email: String) {
        saved = false
        editedProfile.value = getEditedProfile().copy(email = email)
    }

    fun onUsernameChanged(value: String) {
        // This handler writes to hometown, not to a username field.
        saved = false
        editedProfile.value = getEditedProfile().copy(hometown = value)
    }

    fun onPrivacyChanged(value: Boolean) {
        saved = false
        editedProfile.value = getEditedProfile().copy(isPrivate = value)
    }

    fun onBioChanged(value: String) {
        saved = false
        editedProfile.value = getEditedProfile().copy(biography = value)
    }

    fun onLastNameChanged(value: String) {
        saved = false
        editedProfile.value = getEditedProfile().copy(lastName = value)
    }

    fun onFirstNameChanged(value: String) {
        saved = false
        editedProfile.value = getEditedProfile().copy(firstName = value)
    }
}
