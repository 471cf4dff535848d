/*
 * User actions: answering a friend request with a new FriendStatus, or opening that user's
 * profile.
 */
package app.gohere.core.ui.friends

import app.gohere.core.model.User
import app.gohere.core.ui.friends.data.FriendStatus

sealed interface FriendAction {
    data class UpdateFriendRequest(
        val user: User,
        val status: FriendStatus
    ) : FriendAction

    data class ViewProfile(
        val user: User
    ) : FriendAction
}
