/*
 * Gson-mapped request naming the target language code, serialized as destination_language.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class TranslationRequestDto(
    @SerializedName("destination_language")
    val languageCode: String
)
