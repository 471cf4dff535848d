/*
 * Gson request body sending a Facebook token; the Kotlin name token serializes as "access_token".
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoFacebookConsentToken(
    @SerializedName("access_token") val token: String
)
