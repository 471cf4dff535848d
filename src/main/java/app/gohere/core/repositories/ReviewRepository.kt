/*
 * Declares paged review streams for all reviews, one user and one place, plus single-review
 * lookup, image upload, and review create, update and delete. Default methods rename the paged
 * streams.
 */
package app.gohere.core.repositories

import androidx.paging.PagingData
import app.gohere.core.model.Image
import app.gohere.core.model.Review
import kotlinx.coroutines.flow.Flow

interface ReviewRepository {
    /** Emits each review created or updated through this repository. */
    val reviewEvents: Flow<Review>

    val allReviews: Flow<PagingData<Review>>

    fun getUserReviews(ownUserId: String, userId: String): Flow<PagingData<Review>>

    fun getPlaceReviews(placeId: String): Flow<PagingData<Review>>

    suspend fun getReview(id: String): Result<Review>

    suspend fun uploadImages(paths: List<String>): Result<List<Image>>

    suspend fun createReview(placeId: String, imageIds: Set<String>, rating: Int, text: String?): Result<Review>

    /**
     * Every argument but id is nullable here, unlike createReview, where placeId, imageIds and
     * rating are required.
     */
    suspend fun updateReview(id: String, placeId: String?, imageIds: Set<String>?, rating: Int?, text: String?): Result<Review>

    suspend fun deleteReview(reviewId: String): Result<Unit>

    fun reviews() = allReviews

    fun getReviews(ownUserId: String, userId: String) = getUserReviews(ownUserId, userId)

    fun reviewsPaging(placeId: String) = getPlaceReviews(placeId)
}
