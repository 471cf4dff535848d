package app.gohere.core.ui.bucketlist.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.ui.bucketlist.data.SelectableBucketListInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class BucketListOverviewViewModel(
    val bucketListRepository: BucketListRepository,
) : ViewModel(), BucketListOverviewContract {

    private val mutableState =
        MutableStateFlow<Resource<List<SelectableBucketListInfo>>>(Resource.Loading())
    private val uiState: StateFlow<Resource<List<SelectableBucketListInfo>>> =
        mutableState.asStateFlow()

    private var loadJob: Job? = null

    private var lastBucketLists: List<SelectableBucketListInfo>? = null

    override fun observeBucketLists(): StateFlow<Resource<List<SelectableBucketListInfo>>> {
        return uiState
    }

    override fun refresh() {
        // Cancelling the previous collection first keeps only one repository subscription alive,
        // so an older flow cannot overwrite state after a newer refresh has started.
        // The repository fetches from the server only once until invalidated: the first load (from
        // init) takes what it holds, a later refresh (pull, retry) fetches again.
        val reload = loadJob != null
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            if (reload) bucketListRepository.invalidate()
            bucketListRepository.observeBucketLists()
                .map { bucketLists ->
                    bucketLists.map { SelectableBucketListInfo(it, false) }.also { lastBucketLists = it }
                }
                .map { bucketLists ->
                    if (bucketLists.isEmpty()) Resource.Failure(
                        ResourceNotFoundException()
                    ) else Resource.Success(bucketLists)
                }
                .onStart { emit(Resource.Loading(lastBucketLists)) }
                .catch { throwable -> emit(Resource.Failure(throwable)) }
                .collect { mutableState.value = it }
        }
    }

    init {
        // Loading starts on construction, so observers see live data without calling refresh
        // themselves.
        refresh()
    }
}
