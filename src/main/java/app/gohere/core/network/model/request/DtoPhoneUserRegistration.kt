/*
 * Gson request body for phone sign-up, holding the phone number, tvp token, and first and last
 * name under snake_case keys.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoPhoneUserRegistration(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("tvp_token") val tvpToken: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String
)
