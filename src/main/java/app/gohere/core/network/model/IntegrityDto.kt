/*
 * Wraps an integrity token string under the JSON key integrity_token for Gson serialization.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class IntegrityDto(
    @SerializedName("integrity_token")
    val integrityToken: String
)
