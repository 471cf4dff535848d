/*
 * Keeps the editable draft of one review in a single LiveData. The draft is seeded either from an
 * existing review or from a place with an optional rating. Rating, text, images and
 * submit-readiness are all derived from that draft, so each setter publishes a new copy and every
 * derived stream re-emits together. submit uploads pending image URIs first and folds the results
 * into the draft. It then creates or updates the review through ReviewRepository and reports
 * Loading, then Success or Failure, on events.
 */
package app.gohere.core.ui.reviews.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.model.Resource
import app.gohere.core.model.Review
import app.gohere.core.model.User
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.reviews.create.data.DraftReview
import app.gohere.core.ui.reviews.create.data.ImageEvent
import app.gohere.core.ui.reviews.create.data.NewReview
import app.gohere.core.ui.reviews.create.data.ReviewSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class CreateReviewViewModel(
    private val source: ReviewSource,
    private val isEdit: Boolean,
    userRepository: UserRepository,
    private val reviewRepository: ReviewRepository,
) : ViewModel() {
    /**
     * This is the single source of truth for the form. Each mutation replaces the whole
     * DraftReview with a copy rather than changing it in place, which is what drives the
     * map-derived LiveData below.
     */
    private val draftState =
        MutableLiveData(
            when (source) {
                is ReviewSource.EditReview -> DraftReview.fromReview(source.review)
                is ReviewSource.NewFromPlace -> DraftReview.fromPlace(source.place, source.rating)
            },
        )

    val state: LiveData<Int?> = draftState.map { it.rating }

    val placeName: LiveData<String> =
        liveData {
            // This LiveData emits the source's placeName.
            emit(source.placeName)
        }

    val isEditFlow: LiveData<Boolean> =
        liveData {
            emit(isEdit)
        }

    val titleRes: LiveData<Int> =
        liveData {
            emit(if (isEdit) AppStrings.editReviewTitle else AppStrings.newReviewTitle)
        }

    val images = draftState.map { it.imageItems }

    val text = draftState.map { it.text }

    val canSubmit = draftState.map { it.isSubmittable() }

    val suggestions =
        userRepository.observeUser()
            .filterNotNull()
            .map<User, Resource<User>> { Resource.Success(it) }
            .catch { emit(Resource.Failure(it)) }
            .asLiveData()

    /**
     * It stays empty until submit is called. After that, observers see Loading, then one Success
     * or Failure for each save that was launched.
     */
    val events = MutableLiveData<Resource<NewReview>>()

    /**
     * Tracks the save started by submit. While it is active, further submit calls return at once,
     * so repeated taps do not start a second upload or save.
     */
    private var searchJob: Job? = null

    /**
     * && binds tighter than ||. A new review needs non-empty text: text "ok" with a null rating is
     * submittable. An edit needs only a non-null rating, whatever the text.
     */
    private fun DraftReview.isSubmittable(): Boolean = !isEdit && text.orEmpty().length > 0 || isEdit && rating != null

    fun setRating(rating: Int) {
        val current = draftState.value ?: return
        draftState.value = current.copy(rating = rating)
    }

    fun setText(text: String) {
        val current = draftState.value ?: return
        draftState.value = current.copy(text = text)
    }

    fun updateImage(image: ImageEvent) {
        val current = draftState.value ?: return
        val newState =
            when (image) {
                is ImageEvent.ImageAdded -> {
                    current.copy(images = current.images?.minus(image.item))
                }

                is ImageEvent.ImageRemoved -> {
                    current.copy(pendingImageUris = current.pendingImageUris - image.item)
                }
            }
        draftState.value = newState
    }

    fun addImageUri(imageUri: String) {
        val current = draftState.value ?: return
        draftState.value = current.copy(pendingImageUris = current.pendingImageUris + imageUri)
    }

    fun submit() {
        if (searchJob?.isActive == true) {
            return
        }
        // The draft is captured here, so edits made while the save runs are not part of this
        // submission.
        val current = draftState.value ?: return
        events.value = Resource.Loading()
        searchJob =
            viewModelScope.launch {
                saveReview(current)
                    .onSuccess { review ->
                        val message =
                            when (source) {
                                is ReviewSource.EditReview -> AppStrings.reviewUpdatedMessage
                                is ReviewSource.NewFromPlace -> AppStrings.reviewCreatedMessage
                            }
                        // The message depends on the source's kind, not on isEdit: an EditReview
                        // source always yields the updated message.
                        events.value = Resource.Success(NewReview(review, message))
                    }.onFailure { error ->
                        events.value = Resource.Failure(error)
                    }
            }
    }

    /**
     * With no pending URIs, it returns the draft unchanged and makes no upload call. Otherwise the
     * uploaded images are appended to the existing ones and pendingImageUris is cleared.
     * draftState is updated as well, so a retry after a failed save does not upload the same files
     * again. An upload failure leaves the draft untouched.
     */
    private suspend fun uploadImages(current: DraftReview): Result<DraftReview> {
        if (current.pendingImageUris.isEmpty()) {
            return Result.success(current)
        }
        return reviewRepository
            .uploadImages(current.pendingImageUris.toList())
            .map { uploadedImages ->
                val updated =
                    current.copy(
                        images = current.images.orEmpty() + uploadedImages,
                        pendingImageUris = emptySet(),
                    )
                draftState.value = updated
                updated
            }
    }

    private suspend fun saveReview(draft: DraftReview): Result<Review> {
        // An upload failure stops the save here and is returned as this function's failure, so no
        // repository write happens.
        val uploaded = uploadImages(draft).getOrElse { return Result.failure(it) }
        // Only IDs go to the repository. toSet drops duplicates, so an image present twice is sent
        // once.
        val imageIds = uploaded.images.orEmpty().map { it.id }.toSet()
        // The branch follows the construction-time source, so an edit always targets the original
        // review's ID, even if placeId in the draft differs.
        return when (val source = source) {
            is ReviewSource.EditReview -> {
                reviewRepository.updateReview(
                    id = source.review.id,
                    placeId = uploaded.placeId,
                    imageIds = imageIds,
                    rating = uploaded.rating,
                    text = uploaded.text,
                )
            }

            is ReviewSource.NewFromPlace -> {
                requireNotNull(uploaded.placeId)
                requireNotNull(uploaded.rating)
                reviewRepository.createReview(
                    placeId = uploaded.placeId,
                    imageIds = imageIds,
                    rating = uploaded.rating,
                    text = uploaded.text,
                )
            }
        }
    }
}
