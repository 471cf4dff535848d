package app.gohere.core.ui.friends

import app.gohere.core.model.User
import app.gohere.core.ui.friends.data.ConnectionStatus

/**
 * Actions a user can take on another user from the friends screens.
 */
sealed interface UserAction {
    /**
     * Carries the connection status to apply to the user's friend request.
     */
    data class UpdateFriendRequest(
        val user: User,
        val connectionStatus: ConnectionStatus
    ) : UserAction

    data class ViewProfile(
        val user: User
    ) : UserAction
}
