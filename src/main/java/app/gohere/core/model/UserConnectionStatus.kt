/*
 * Pairs a user id with that user's FriendStatus.
 */
package app.gohere.core.model

import app.gohere.core.ui.friends.data.FriendStatus

data class UserConnectionStatus(
    val userId: String,
    val connectionStatus: FriendStatus
)
