/*
 * Creates a bucket list from a BucketListToSave and exposes its progress as a state flow, while
 * all detail behaviour is delegated to the injected contract. The state is null when idle, becomes
 * Loading while a save runs, and then holds the repository result converted by toResult. Calling
 * reset returns it to null.
 */
package app.gohere.core.ui.bucketlist.shared

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.extensions.toResult
import app.gohere.core.model.Resource
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.ui.bucketlist.detail.BucketListDetailContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SharedBucketListViewModel(
    private val bucketListRepository: BucketListRepository,
    private val bucketListDetailDelegate: BucketListDetailContract,
) : ViewModel(), BucketListDetailContract by bucketListDetailDelegate {

    init {
        bindBucketList(viewModelScope)
    }

    private val mutableState = MutableStateFlow<Resource<String>?>(null)
    val state: StateFlow<Resource<String>?> = mutableState.asStateFlow()

    private var saveJob: Job? = null

    fun reset() {
        mutableState.value = null
    }

    fun save(bucketListToSave: BucketListToSave) {
        // Cancelling the earlier job means that a second save started before the first finishes
        // replaces it, so only the newest call writes its result to state.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            mutableState.value = Resource.Loading()
            mutableState.value = bucketListRepository.createBucketList(bucketListToSave.name, bucketListToSave.placeIds).toResult()
        }
    }
}
