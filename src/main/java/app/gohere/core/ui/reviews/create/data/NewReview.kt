/*
 * Pairs a review with the string resource id of a message about it.
 */
package app.gohere.core.ui.reviews.create.data

import androidx.annotation.StringRes
import app.gohere.core.model.Review

data class NewReview(val review: Review, @StringRes val message: Int)
