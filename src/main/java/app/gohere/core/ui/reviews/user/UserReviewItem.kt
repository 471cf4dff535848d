package app.gohere.core.ui.reviews.user

import app.gohere.core.model.Review

/**
 * Data structure containing information of a review.
 */
data class UserReviewItem(
    val review: Review,
    val isPlacePartOfBucketList: Boolean,
) {
    /**
     * This lists the same two fields as the generated data-class toString.
     */
    override fun toString(): String = "UserReviewItem(review=$review, isPlacePartOfBucketList=$isPlacePartOfBucketList)"
}
