/*
 * Serves reviews from ReviewApi as paged flows and wraps create, read, update, delete and image
 * upload calls in Result. Successful creates and updates are emitted on reviewEvents, and a
 * coroutine started in init collects them and invalidates the latest user and place paging
 * factories so those lists reload. Delete invalidates only the user factory, directly. Create and
 * delete also adjust the cached review count of the user's own profile.
 */
package app.gohere.core.repositories.impl

import android.content.ContentResolver
import android.net.Uri
import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toImageModel
import app.gohere.core.mapper.toReviewModel
import app.gohere.core.model.Image
import app.gohere.core.model.Review
import app.gohere.core.network.ReviewApi
import app.gohere.core.network.UriRequestBody
import app.gohere.core.network.model.request.DtoNewReview
import app.gohere.core.network.model.request.DtoUpdateReview
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.pagingsource.PlaceReviewPagingSource
import app.gohere.core.repositories.pagingsource.ReviewPagingSource
import app.gohere.core.repositories.pagingsource.UserReviewPagingSource
import app.gohere.core.storage.UserLocalStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody

class ReviewRepositoryImpl(
    scope: CoroutineScope,
    private val api: ReviewApi,
    private val contentResolver: ContentResolver,
    private val ghiAnalyticsTracker: AnalyticsListener,
    private val ownProfileCache: UserLocalStore,
) : ReviewRepository {
    /**
     * Created with no replay, so a review emitted before a collector subscribes is not delivered
     * to it later.
     */
    private val mutableReviewEvents = MutableSharedFlow<Review>()
    override val reviewEvents: Flow<Review> = mutableReviewEvents

    /**
     * Each holds only the factory from the latest getUserReviews or getPlaceReviews call, so a
     * flow from an earlier call no longer reloads on review events.
     */
    private var placeReviewsPager: InvalidatingPagingSourceFactory<String, Review>? = null
    private var userReviewsPager: InvalidatingPagingSourceFactory<String, Review>? = null

    init {
        scope.launch {
            // Runs for as long as the scope passed to the constructor stays active.
            reviewEvents.collectLatest {
                // Invalidate any cached pagers to reflect modified content after review is updated anywhere
                userReviewsPager?.invalidate()
                placeReviewsPager?.invalidate()
            }
        }
    }

    private fun createReviewsPagingSource(): ReviewPagingSource {
        return ReviewPagingSource(api)
    }

    /**
     * The getter builds a new Pager on every read, so each access gets its own flow; it uses no
     * stored factory, so review events do not refresh it.
     */
    override val allReviews: Flow<PagingData<Review>>
        get() = Pager(
            config = PagingConfig(20, initialLoadSize = 20),
            pagingSourceFactory = { createReviewsPagingSource() },
            initialKey = 0,
        ).flow

    private fun createUserReviewsPagingSource(userId: String, ownUserId: String): UserReviewPagingSource {
        // The last argument is true only when the requested userId equals ownUserId.
        return UserReviewPagingSource(userId, api, ghiAnalyticsTracker, ownUserId == userId)
    }

    override fun getUserReviews(ownUserId: String, userId: String): Flow<PagingData<Review>> {
        // The factory makes a fresh paging source after each invalidation, because Pager cannot
        // reuse an invalidated one.
        val pager = InvalidatingPagingSourceFactory {
            createUserReviewsPagingSource(userId, ownUserId)
        }.also { userReviewsPager = it }
        return Pager(
            config = PagingConfig(20, initialLoadSize = 20, enablePlaceholders = false),
            pagingSourceFactory = pager,
        ).flow
    }

    private fun createPlaceReviewsPagingSource(placeId: String): PlaceReviewPagingSource =
        PlaceReviewPagingSource(placeId, api)

    override fun getPlaceReviews(placeId: String): Flow<PagingData<Review>> {
        val pager = InvalidatingPagingSourceFactory {
            createPlaceReviewsPagingSource(placeId)
        }.also { placeReviewsPager = it }
        return Pager(
            config = PagingConfig(20, initialLoadSize = 20, enablePlaceholders = false),
            pagingSourceFactory = pager,
        ).flow
    }

    override suspend fun uploadImages(paths: List<String>): Result<List<Image>> {
        return suspendRunCatching("An error occurred while uploading images") {
            // The index names each part, so two paths give image-0.jpg and image-1.jpg, both under
            // the form field "image".
            val files = paths.mapIndexed { i, path ->
                val body = UriRequestBody(
                    "image/*".toMediaType(),
                    contentResolver,
                    Uri.parse(path),
                )
                MultipartBody.Part.createFormData("image", "image-$i.jpg", body)
            }
            val images = api.uploadImages(files).images
            // Mapped in the order the response lists them.
            images.map { it.toImageModel() }
        }
    }

    override suspend fun createReview(
        placeId: String,
        tags: Set<String>,
        score: Int,
        text: String?,
    ): Result<Review> {
        // The analytics call and the count increment run inside the catch, so if either throws,
        // the Result is a failure even though the API call has returned.
        val result = suspendRunCatching("An error occurred while creating review") {
            val newReview = DtoNewReview(placeId, tags, score, text)
            val result = api.createReview(newReview).toReviewModel()
            ghiAnalyticsTracker.logEvent(AnalyticsEvent.ReviewPosted(result))
            ownProfileCache.incrementReviewCount()
            return@suspendRunCatching result
        }
        // Emitting after the catch block means only a successful review reaches the event
        // collectors, and that collection then invalidates both pager factories.
        if (result.isSuccess) {
            mutableReviewEvents.emit(result.getOrThrow())
        }
        return result
    }

    override suspend fun getReview(id: String): Result<Review> =
        suspendRunCatching("An error occurred while retrieving review $id") {
            api.getReview(id).toReviewModel()
        }

    override suspend fun deleteReview(reviewId: String): Result<Unit> {
        return suspendRunCatching("An error occurred while deleting a review $reviewId") {
            // No review event is emitted on delete; the user's list reloads once the server has
            // removed the review.
            api.deleteReview(reviewId)
            // Only the user list is invalidated here, so the place list is not refreshed by a
            // delete.
            userReviewsPager?.invalidate()
            ownProfileCache.decrementReviewCount()
            return@suspendRunCatching Unit
        }
    }

    override suspend fun updateReview(
        reviewId: String,
        placeId: String?,
        tags: Set<String>?,
        score: Int?,
        text: String?,
    ): Result<Review> {
        // The review count is not changed on update; the nullable fields go to DtoUpdateReview
        // exactly as received.
        val result = suspendRunCatching("An error occurred while updating a review $reviewId") {
            val newReview = DtoUpdateReview(placeId, tags, score, text)
            api.updateReview(reviewId, newReview).toReviewModel()
        }
        // As with create, only a success is emitted, which makes the init collector reload the
        // user and place lists.
        if (result.isSuccess) {
            mutableReviewEvents.emit(result.getOrThrow())
        }
        return result
    }
}
