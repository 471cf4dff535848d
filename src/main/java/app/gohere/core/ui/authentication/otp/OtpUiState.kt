/*
 * States of the code verification screen. NetworkError and Failure both carry a Throwable but are
 * separate types, so a when must handle each of them.
 */
package app.gohere.core.ui.authentication.otp

sealed interface OtpUiState {
    data object Idle : OtpUiState

    data object Verifying : OtpUiState

    data object NewCodeSending : OtpUiState

    /** The code was refused. */
    data object ErrorMessage : OtpUiState

    data class NetworkError(val error: Throwable) : OtpUiState

    data class Failure(val error: Throwable) : OtpUiState
}
