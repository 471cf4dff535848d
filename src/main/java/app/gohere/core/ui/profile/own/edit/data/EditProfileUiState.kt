/*
 * Lists the edit-profile screen's states as one sealed class, so a when over it covers every case
 * without an else branch.
 */
package app.gohere.core.ui.profile.own.edit.data

/**
 * What the edit-profile screen shows: loading, the form, a save under way, a failed load or save,
 * or the form with field errors from the server.
 */
sealed class EditProfileUiState {
    data object Loading : EditProfileUiState()

    data class Content(val profile: EditProfileModel) : EditProfileUiState()

    data object Saving : EditProfileUiState()

    data object ValidationErrors : EditProfileUiState()

    /**
     * Only load and save failures carry the throwable; the other states carry no error.
     */
    data class LoadFailed(val error: Throwable) : EditProfileUiState()

    data class SaveFailed(val error: Throwable) : EditProfileUiState()
}
