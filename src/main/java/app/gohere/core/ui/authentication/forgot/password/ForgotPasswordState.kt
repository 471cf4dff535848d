/*
 * States of the password reset screen; only Failure carries an error, and Invalid is kept apart
 * from it.
 */
package app.gohere.core.ui.authentication.forgot.password

sealed interface ForgotPasswordState {
    data object Idle : ForgotPasswordState

    /** The server refused the address; the messages come through the email errors. */
    data object Invalid : ForgotPasswordState

    data object Sending : ForgotPasswordState

    data class Failure(val error: Throwable) : ForgotPasswordState
}
