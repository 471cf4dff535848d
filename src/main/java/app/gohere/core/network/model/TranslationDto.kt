/*
 * Gson-mapped translation result; code holds the JSON detected_language value.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class TranslationDto(
    @SerializedName("text")
    val text: String,
    @SerializedName("detected_language")
    val code: String
)
