/*
 * Asks the remote API to translate one review into a locale's language and maps the reply to the
 * translation model, returned as a Result.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toTranslationModel
import app.gohere.core.network.RemoteApi
import app.gohere.core.network.model.TranslationRequestDto
import app.gohere.core.repositories.TranslationRepository
import java.util.Locale

class TranslationRepositoryImpl(
    private val api: RemoteApi
) : TranslationRepository {

    override suspend fun translateReview(
        reviewId: String,
        locale: Locale
    ) = suspendRunCatching("An error occurred while translating a review $reviewId") {
        // Only the language part of the locale is sent, so Locale("pt", "BR") and Locale("pt",
        // "PT") both send "pt".
        api.translateReview(reviewId, TranslationRequestDto(locale.language)).toTranslationModel()
    }
}
