/*
 * A closed set of list actions: writing a review with an optional source, adding a place to a
 * bucket list, or sharing a bucket list by id.
 */
package app.gohere.core.model

import app.gohere.core.ui.reviews.create.data.ReviewSource

sealed class ListAction {
    data class CreateReview(val writeReview: ReviewSource?): ListAction()
    data class AddPlaceToBucketList(val place: Place): ListAction()

    data class ShareBucketList(val id: String): ListAction()
}
