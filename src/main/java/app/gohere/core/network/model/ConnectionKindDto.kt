/*
 * Lists the connection kinds: SerializedName sets the JSON value, and queryName holds the same
 * string.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

enum class ConnectionKindDto(val queryName: String) {
    @SerializedName("following") FOLLOWING("following"),
    @SerializedName("follower") FOLLOWER("follower"),
}
