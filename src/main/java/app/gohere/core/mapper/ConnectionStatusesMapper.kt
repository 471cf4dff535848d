/*
 * Builds friend-connection models from a DTO holding one user's statuses in both directions. One
 * function keeps both, each null when absent; the other picks the status for a single direction.
 */
package app.gohere.core.mapper

import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.network.model.ConnectionStatusesDto
import app.gohere.core.ui.friends.data.ConnectionStatuses
import app.gohere.core.ui.friends.data.FollowDirection

fun ConnectionStatusesDto.toConnectionStatusesModel(): ConnectionStatuses =
    ConnectionStatuses(
        userId = userId,
        followingStatus = followingStatus?.toConnectionStatusModel(),
        followerStatus = followerStatus?.toConnectionStatusModel(),
    )

fun ConnectionStatusesDto.toConnectionStatusForKind(
    connectionKind: FollowDirection,
): UserConnectionStatus? {
    // FOLLOWING reads followingStatus and FOLLOWERS reads followerStatus; if that field is null,
    // the function returns null instead of a status object.
    val status = when (connectionKind) {
        FollowDirection.FOLLOWING -> followingStatus
        FollowDirection.FOLLOWERS -> followerStatus
    }
    return status?.let {
        UserConnectionStatus(
            userId = userId,
            connectionStatus = it.toConnectionStatusModel(),
        )
    }
}
