/*
 * Inputs for ReviewCard: the review, an optional translation and flags choosing which parts show.
 */
package app.gohere.core.ui.reviews.place

import app.gohere.core.model.Review
import app.gohere.core.model.Translation

data class ReviewState(
    val review: Review,
    val textTranslation: Translation? = null,
    val isTranslationVisible: Boolean = false,
    val showRating: Boolean = true,
    val showDate: Boolean = true
)
