/*
 * Holds the state behind the settings screen for one bucket list. The repository flow for the ID
 * becomes bucketList LiveData, and null emissions are dropped. Errors from that flow post a
 * message event. Deletion reads the currently loaded value, runs the repository delete in
 * viewModelScope, and reports back through messageEvent and closeEvent.
 */
package app.gohere.core.ui.bucketlist.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.model.BucketListInfo
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class BucketListSettingsViewModel(
    bucketListId: String,
    private val bucketListRepository: BucketListRepository,
) : ViewModel() {

    /**
     * Keeps the latest delete coroutine so that a repeated request cancels the earlier one.
     */
    private var deleteJob: Job? = null

    private val messageLiveData = MutableLiveData<Event<Int>>()
    val messageEvent: LiveData<Event<Int>> = messageLiveData

    private val closeLiveData = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = closeLiveData

    val bucketList: LiveData<BucketListInfo> = bucketListRepository
        .observeBucketList(bucketListId)
        .filterNotNull()
        .catch { messageLiveData.value = Event(AppStrings.g) }
        .asLiveData()

    fun deleteBucketList() {
        // Returns without doing anything when nothing has loaded yet or the loaded list has no id.
        val bucketList = bucketList.value ?: return
        val id = bucketList.id ?: return

        deleteJob?.cancel()
        deleteJob = viewModelScope.launch {
            val result = bucketListRepository.deleteBucketList(id)
            if (result.isSuccess) {
                // The message is set before the close event, so observers receive the toast
                // resource before the dismissal runs.
                messageLiveData.value = Event(AppStrings.C0)
                closeLiveData.value = Event(Unit)
            }
            // exceptionOrNull is non-null only on failure, so this branch never overlaps with the
            // success branch.
            if (result.exceptionOrNull() != null) {
                messageLiveData.value = Event(AppStrings.g)
            }
        }
    }
}
