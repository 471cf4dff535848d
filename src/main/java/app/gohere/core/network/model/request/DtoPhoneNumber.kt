/*
 * Gson request body carrying one phone number under the "phone_number" key.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoPhoneNumber(
    @SerializedName("phone_number") val phoneNumber: String
)
