/*
 * Shows a user's reviews as paged data, marks each review by whether its place is in the current
 * user's bucket lists, and turns paging load states into a ResultState for the screen. reviews
 * combines the paging flow for the signed-in viewer with the bucket lists and exposes the result
 * as LiveData. deleteReview runs one delete at a time and publishes its progress and result
 * through refreshTrigger, which retry resets to null. The screen passes adapter load states back
 * through updateUiState.
 */
package app.gohere.core.ui.profile.own.reviews

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.gohere.core.extensions.contains
import app.gohere.core.extensions.toResult
import app.gohere.core.model.Resource
import app.gohere.core.model.ResultState
import app.gohere.core.model.Review
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.reviews.user.UserReviewItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

class ReviewsViewModel(
    userId: String,
    private val reviewRepository: ReviewRepository,
    bucketListRepository: BucketListRepository,
    userRepository: UserRepository
) : ViewModel() {

    /**
     * Holds the running delete, so a second deleteReview call is ignored until the first one
     * finishes.
     */
    private var reviewsJob: Job? = null

    /**
     * A failed bucket-list load becomes a single empty list, so combine still emits reviews, all
     * of them unmarked.
     */
    private val bucketLists = bucketListRepository.getBucketLists()
        .catch { emit(emptyList()) }

    /**
     * transformLatest drops the previous viewer's paging flow whenever the current user id
     * changes, and a null id emits nothing. cachedIn is applied before combine, so cached pages
     * survive bucket-list updates and only the in-bucket-list mapping is redone.
     */
    val reviews: LiveData<PagingData<UserReviewItem>> = combine(
        userRepository.getCurrentUserIdFlow()
            .transformLatest { currentUserId ->
                emitAll(currentUserId?.let {
                    reviewRepository.getReviews(it, userId)
                } ?: emptyFlow())
            }.cachedIn(viewModelScope),
        bucketLists
    ) { pagingData, bucketList ->
        pagingData.map { review ->
            UserReviewItem(
                review,
                review.place.id in bucketList
            )
        }
    }.asLiveData()

    private val mutableUiState = MutableLiveData<ResultState>()

    val uiState: LiveData<ResultState> = mutableUiState

    /**
     * Starts at null. Because a StateFlow drops values equal to its current one, retry only emits
     * when the last value was not null.
     */
    private val refreshTrigger = MutableStateFlow<Any?>(null)

    val refreshTriggerFlow: StateFlow<Any?> = refreshTrigger.asStateFlow()

    fun deleteReview(review: Review) {
        if (reviewsJob?.isActive == true) return

        reviewsJob = viewModelScope.launch {
            // Loading is published first, then the repository result converted by toResult, both
            // through the same trigger.
            refreshTrigger.value = Resource.Loading<Unit>()
            refreshTrigger.value = reviewRepository.deleteReview(review.id).toResult()
        }
    }

    fun retry() {
        refreshTrigger.value = null
    }

    /**
     * Branch order matters: the empty check comes first, then Refreshing before Loading. Example:
     * refresh NotLoading, end of append reached and 0 items gives
     * Error(ResourceNotFoundException). Refresh Loading with 3 items gives Refreshing, and with 0
     * items gives Loading. A refresh Error reaches its branch only when none of those matched, and
     * everything else is Success.
     */
    fun updateUiState(loadState: CombinedLoadStates, itemCount: Int) = mutableUiState.run {
        value = when {
            loadState.source.refresh is LoadState.NotLoading
                    && loadState.append.endOfPaginationReached && itemCount < 1 ->
                ResultState.Error(ResourceNotFoundException())

            itemCount > 0 && loadState.source.refresh is LoadState.Loading ->
                ResultState.Refreshing

            loadState.source.refresh is LoadState.Loading -> ResultState.Loading

            loadState.source.refresh is LoadState.Error -> ResultState.Error(
                (loadState.source.refresh as LoadState.Error).error
            )

            else -> ResultState.Success
        }
    }
}
