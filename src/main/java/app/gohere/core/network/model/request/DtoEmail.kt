/*
 * Gson request body holding one email address under the "email" key.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoEmail(
    @SerializedName("email") val email: String
)
