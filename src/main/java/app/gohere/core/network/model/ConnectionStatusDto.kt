/*
 * Lists the connection statuses: SerializedName gives each constant's JSON value, and queryName
 * keeps that same string for use in queries.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

enum class ConnectionStatusDto(val queryName: String) {
    @SerializedName("pending") PENDING("pending"),
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("ignore") IGNORE("ignore"),
    @SerializedName("blocked") BLOCKED("blocked"),
}
