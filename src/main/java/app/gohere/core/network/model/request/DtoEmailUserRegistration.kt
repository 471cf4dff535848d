/*
 * Gson request body for email sign-up; the camelCase names map to the snake_case keys "first_name"
 * and "last_name".
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoEmailUserRegistration(
    @SerializedName("email") val email: String,
    @SerializedName("password") val password: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String
)
