/*
 * States of the registration details screen; only Error carries a Throwable, and the other four
 * are singletons.
 */
package app.gohere.core.ui.authentication.registration.details

sealed interface RegistrationUiState {
    data object Idle : RegistrationUiState

    data object Loading : RegistrationUiState

    /** The server refused fields; the messages come through the field errors. */
    data object ValidationError : RegistrationUiState

    data object Success : RegistrationUiState

    data class Error(val error: Throwable) : RegistrationUiState
}
