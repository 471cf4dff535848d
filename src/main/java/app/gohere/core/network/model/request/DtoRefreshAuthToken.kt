/*
 * Gson request body carrying a refresh token string under the JSON key "refresh".
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoRefreshAuthToken(
    @SerializedName("refresh") val refresh: String
)
