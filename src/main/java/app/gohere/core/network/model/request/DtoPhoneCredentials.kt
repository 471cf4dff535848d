/*
 * Gson request body pairing a phone number with a token, under "phone_number" and "tvp_token".
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoPhoneCredentials(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("tvp_token") val tvpToken: String
)
