/*
 * States of the full-screen friend profile: content shown, loading, or failed with its error.
 */
package app.gohere.core.ui.profile.friends

sealed class FriendProfileState {
    data object Data : FriendProfileState()
    data object FullscreenLoading : FriendProfileState()
    data class FullscreenError(private val throwable: Throwable) : FriendProfileState()
}
