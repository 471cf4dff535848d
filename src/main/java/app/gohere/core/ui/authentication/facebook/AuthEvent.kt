/*
 * Outcomes of a Facebook login as a sealed type, so a when over them is exhaustive; only Success
 * and Error carry data.
 */
package app.gohere.core.ui.authentication.facebook

/**
 * What the Facebook login gave: a token the backend accepted, a consent still to be given, or an error.
 */
sealed interface AuthEvent {
    data object Idle : AuthEvent

    data object Cancelled : AuthEvent

    data object ConsentRequired : AuthEvent

    data class Success(val accessToken: String) : AuthEvent

    data class Error(val exception: Throwable) : AuthEvent
}
