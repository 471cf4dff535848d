/*
 * Pairs a user id, taken from the user key, with optional following and follower statuses.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class ConnectionStatusesDto(
    @SerializedName("user")
    val userId: String,
    @SerializedName("following_status")
    val followingStatus: ConnectionStatusDto?,
    @SerializedName("follower_status")
    val followerStatus: ConnectionStatusDto?
)
