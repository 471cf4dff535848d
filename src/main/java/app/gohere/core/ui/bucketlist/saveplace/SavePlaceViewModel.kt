/*
 * Lets the user choose which bucket lists contain one place, then saves the changes. On creation,
 * refresh collects the repository's bucket lists into UiState. The first time a list arrives, it
 * records which lists already hold the place, as both the initial and the current selection.
 * toggleBucketList changes only the current selection, and saveEnabled compares that with the
 * initial one. save applies the difference through the repository and reports progress through
 * saveState.
 */
package app.gohere.core.ui.bucketlist.saveplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.extensions.sameSelection
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.extensions.toggle
import app.gohere.core.model.map
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.ui.bucketlist.data.SelectableBucketListInfo
import app.gohere.core.ui.bucketlist.overview.BucketListOverviewContract
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SavePlaceViewModel(
    private val placeWithImage: PlaceWithImage,
    private val repository: BucketListRepository,
    private val defaultDispatcher: CoroutineDispatcher,
) : ViewModel(),
    BucketListOverviewContract {

    /**
     * Holds the loaded lists and both selections together, so that every update goes through
     * update and sees a consistent snapshot.
     */
    private val mutableState = MutableStateFlow(UiState())
    /**
     * Starts as null, and saveState drops nulls, so nothing is reported until save runs.
     */
    private val saveResult = MutableStateFlow<Resource<Int>?>(null)

    private var loadJob: Job? = null
    private var saveJob: Job? = null

    /**
     * Lazily starts sharing on the first collector and then keeps going for the life of
     * viewModelScope, with Loading until the first item arrives.
     */
    private val uiState = mutableState.map { it.items }
        .stateIn(viewModelScope, SharingStarted.Lazily, Resource.Loading())

    override fun observeBucketLists() = uiState

    val saveState = saveResult.filterNotNull().asLiveData()

    val saveEnabled = mutableState
        .map { !it.initialSelection.sameSelection(it.currentSelection) } // don't allow saving if nothing changed
        .asLiveData()

    init {
        refresh()
    }

    /**
     * Despite its name, this collects ids: for example, if lists a and c hold this place's id and
     * b does not, it returns {a, c}.
     */
    private fun List<BucketListInfo>.getNamesOfContainingBucketLists(): Set<String> {
        return asSequence()
            .filter { bucketList -> bucketList.placesWithImage.any { it.id == placeWithImage.id } }
            .map { bucketList -> bucketList.id }
            .toSet()
    }

    /**
     * Cancels any earlier collection so that only one repository flow writes into mutableState at
     * a time.
     */
    override fun refresh() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch(defaultDispatcher) {
            repository.observeBucketLists()
                .map {
                    // An empty list is treated as a not-found failure rather than as an empty
                    // success.
                    if (it.isEmpty()) Resource.Failure(ResourceNotFoundException())
                    else Resource.Success(it)
                }
                .onStart { emit(Resource.Loading()) }
                .catch { emit(Resource.Failure(it)) }
                .collectLatest { bucketListsResource ->
                    mutableState.update { state ->
                        // populate the current and initial selection state for the first time
                        if (state.bucketLists.value == null && bucketListsResource.value != null) {
                            // The selections are seeded only once, when the stored resource has no
                            // value yet. Later emissions replace just the lists, so the user's
                            // toggles survive repository updates.
                            val initialSelection =
                                bucketListsResource.value!!.getNamesOfContainingBucketLists()
                            state.copy(
                                bucketLists = bucketListsResource,
                                initialSelection = initialSelection,
                                currentSelection = initialSelection
                            )
                        } else {
                            state.copy(bucketLists = bucketListsResource)
                        }
                    }
                }
        }
    }

    /**
     * Changes only the current selection. The initial selection stays fixed, so the save diff is
     * always against what was loaded.
     */
    fun toggleBucketList(id: String) {
        mutableState.update {
            it.copy(currentSelection = it.currentSelection.toggle(id))
        }
    }

    fun save() {
        // A new save cancels any save still running before it starts.
        saveJob?.cancel()
        saveJob = viewModelScope.launch(defaultDispatcher) {
            suspendRunCatching {
                saveResult.value = Resource.Loading()

                val initSelection = mutableState.value.initialSelection
                val currSelection = mutableState.value.currentSelection
                // If nothing changed, it reports success with 0 and makes no repository calls.
                if (initSelection.sameSelection(currSelection)) {
                    saveResult.value = Resource.Success(0)
                    return@suspendRunCatching
                }

                // With initial {a, b} and current {b, c}, it removes from {a} and adds to {c}.
                val listIdsToRemoveFrom = (initSelection - currSelection)
                val listIdsToAddTo = (currSelection - initSelection)

                // Removal runs first. If getOrThrow throws, the additions are skipped and the
                // error becomes a Failure below.
                if (listIdsToRemoveFrom.isNotEmpty()) {
                    repository.removeFromBucketLists(
                        listIdsToRemoveFrom,
                        placeId = placeWithImage.id
                    ).getOrThrow()
                }
                if (listIdsToAddTo.isNotEmpty()) {
                    repository.addToBucketLists(listIdsToAddTo, placeWithImage).getOrThrow()
                }
                // With the example above, the additions are not empty, so placeSaved is reported.
                // A current selection of {b} alone would report placeRemoved.
                saveResult.value = Resource.Success(
                    if (listIdsToAddTo.isEmpty()) AppStrings.placeRemoved else AppStrings.placeSaved
                )
            }.exceptionOrNull()?.let {
                saveResult.value = Resource.Failure(it)
            }
        }
    }

    /**
     * Clears the stored result. Because saveState filters out nulls, observers get no new value
     * from this.
     */
    fun resetSaveState() {
        saveResult.value = null
    }

    data class UiState(
        val bucketLists: Resource<List<BucketListInfo>> = Resource.Loading(),
        val currentSelection: Set<String> = emptySet(),
        val initialSelection: Set<String> = emptySet(),
    ) {
        /**
         * Computed once per UiState copy. Each list is marked selected when its id is in
         * currentSelection.
         */
        val items = bucketLists.map { lists ->
            lists.map { bucketList ->
                SelectableBucketListInfo(
                    bucketList = bucketList,
                    isSelected = currentSelection.contains(bucketList.id)
                )
            }
        }
    }
}
