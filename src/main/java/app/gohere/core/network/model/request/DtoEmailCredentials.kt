/*
 * Gson request body pairing an email and password under the "email" and "password" keys.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoEmailCredentials(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String
)
