/*
 * Gson request body sending a Facebook token under the JSON key "token".
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoFacebookToken(
    @SerializedName("token") val token: String
)
