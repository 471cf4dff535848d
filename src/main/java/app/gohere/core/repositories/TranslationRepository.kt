/*
 * Translates a review by id into a given locale and returns a Result; translate() forwards to
 * translateReview, and PreferencesRepository is only another name for this interface.
 */
package app.gohere.core.repositories

import app.gohere.core.model.Translation
import java.util.Locale

interface TranslationRepository {
    /** Translates a review's text into the language of [locale]. */
    suspend fun translateReview(reviewId: String, locale: Locale): Result<Translation>

    suspend fun translate(reviewId: String, locale: Locale) = translateReview(reviewId, locale)
}

/** The name the settings screens and Koin use for [TranslationRepository]. */
typealias PreferencesRepository = TranslationRepository
