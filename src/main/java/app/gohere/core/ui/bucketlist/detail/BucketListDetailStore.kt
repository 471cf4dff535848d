/*
 * Loads one bucket list together with the user's saved lists and publishes the result as a
 * Resource state flow. bindBucketList must be called first, because it stores the scope that
 * refresh launches into; calling refresh earlier would fail on the lateinit scope. Each refresh
 * cancels the previous load, so only one collection writes to the state at a time.
 */
package app.gohere.core.ui.bucketlist.detail

import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.repositories.UserRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BucketListDetailStore(
    private val bucketListId: String,
    private val bucketListRepository: BucketListRepository,
    private val placeRepository: PlaceRepository,
    private val userRepository: UserRepository
) : BucketListDetailContract {

    /**
     * Set only by bindBucketList.
     */
    private lateinit var coroutineScope: CoroutineScope

    /**
     * Kept so the next refresh can cancel the running collection before it starts another.
     */
    private var loadJob: Job? = null
    /**
     * Loading until the first result arrives.
     */
    private val state = MutableStateFlow<Resource<BucketListDetailState>>(Resource.Loading())
    private val stateFlow = state.asStateFlow()

    override fun bindBucketList(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
        refresh()
    }

    override fun observeState() = stateFlow

    override fun refresh() {
        loadJob?.cancel()
        loadJob =
            coroutineScope.launch {
                // Emits again whenever either source emits, once both have emitted at least once;
                // a failing saved-lists flow falls back to an empty list, so it cannot fail the
                // load. Ownership compares the list owner's id with the first current user id.
                combine(
                    bucketListRepository.getBucketList(bucketListId),
                    bucketListRepository.getSavedLists().catch { emit(listOf()) }
                ) { bucketList, savedBucketLists ->
                    BucketListDetailState(
                        placeRepository.getMapStyle(),
                        bucketList.user.id == userRepository.getCurrentUserId().first(),
                        bucketList,
                        savedBucketLists
                    )
                }
                    .map {
                        // A list with zero places counts as not found, so it becomes a Failure
                        // even though it loaded.
                        if (it.bucketList.places.isEmpty())
                            Resource.Failure(ResourceNotFoundException())
                        else
                            Resource.Success(it)
                    }
                    .onStart { emit(Resource.Loading()) }
                    // Errors are only shown while no data has been loaded yet
                    .catch { if (state.value.value == null) emit(Resource.Failure(it)) }
                    .collectLatest { state.value = it }
            }
    }
}
