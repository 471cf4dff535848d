/*
 * Describes which connection list to load: whose list it is (friendUserId), who is viewing it
 * (ownUserId), which follow direction, and which statuses count. The Factory builds four preset
 * combinations of these values.
 */
package app.gohere.core.model

import app.gohere.core.ui.friends.data.FollowDirection
import app.gohere.core.ui.friends.data.FriendStatus

data class FriendListParams(
    val ownUserId: String,
    val friendUserId: String,
    val connectionKind: FollowDirection,
    val connectionStatus: Set<FriendStatus>
) {
    companion object Factory {
        /**
         * Both ids are ownUserId, so this targets the own user's followers whose status is still
         * PENDING.
         */
        fun createPendingFollowers(
            ownUserId: String
        ) = FriendListParams(
            ownUserId = ownUserId,
            friendUserId = ownUserId,
            connectionKind = FollowDirection.FOLLOWERS,
            connectionStatus = setOf(FriendStatus.PENDING)
        )

        /**
         * Active followers of friendUserId as seen by ownUserId. Unlike the own-list presets, the
         * two ids may differ here.
         */
        fun createActiveFollowers(
            ownUserId: String,
            friendUserId: String
        ) = FriendListParams(
            ownUserId = ownUserId,
            friendUserId = friendUserId,
            connectionKind = FollowDirection.FOLLOWERS,
            connectionStatus = setOf(FriendStatus.ACTIVE)
        )

        fun createActiveFollowing(
            ownUserId: String,
            friendUserId: String
        ) = FriendListParams(
            ownUserId = ownUserId,
            friendUserId = friendUserId,
            connectionKind = FollowDirection.FOLLOWING,
            connectionStatus = setOf(FriendStatus.ACTIVE)
        )

        /**
         * Lists the own user's outgoing connections in either state, so the status set holds both
         * ACTIVE and PENDING.
         */
        fun createFollowingAndPending(
            ownUserId: String
        ) = FriendListParams(
            ownUserId = ownUserId,
            friendUserId = ownUserId,
            connectionKind = FollowDirection.FOLLOWING,
            connectionStatus = setOf(FriendStatus.ACTIVE, FriendStatus.PENDING)
        )
    }
}
