package app.gohere.core.ui.reviews.place

import app.gohere.core.model.Review
import app.gohere.core.model.Translation

/**
 * A review in the place detail list with its translation, once fetched, and whether the
 * translation is the text shown.
 */
data class ReviewItem(
    val review: Review,
    val translation: Translation? = null,
    val isTranslated: Boolean = false,
    val showBottomDivider: Boolean = true,
    val expanded: Boolean = false,
)
