/*
 * Gson request body pairing a phone number with a code, under "phone_number" and "code".
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoPhoneVerification(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("code") val code: String
)
