/*
 * Wraps one ConnectionStatusDto under the status key for the friends endpoints.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class HandleFriendsDto(
    @SerializedName("status")
    val status: ConnectionStatusDto
)
