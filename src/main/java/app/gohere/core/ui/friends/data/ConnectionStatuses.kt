/*
 * Holds a user's friend status in each direction; either may be absent.
 */
package app.gohere.core.ui.friends.data

data class ConnectionStatuses(val userId: String, val followingStatus: FriendStatus?, val followerStatus: FriendStatus?)
