/*
 * Response carrying an access token read from the JSON key "access".
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoAccessToken(
    @SerializedName("access")
    val accessToken: String
)
