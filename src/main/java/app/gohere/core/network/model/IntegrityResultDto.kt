/*
 * Reads the JSON boolean integrity_result into the Kotlin property isGenuine.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class IntegrityResultDto(
    @SerializedName("integrity_result")
    val isGenuine: Boolean
)
