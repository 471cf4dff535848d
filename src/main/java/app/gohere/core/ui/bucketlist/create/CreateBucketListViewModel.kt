/*
 * Holds the name being typed and saves it, creating a list when no id is given and updating that
 * list otherwise. The name is exposed as a non-blank flag and the existing list as a stream of
 * resources. Each save outcome is exposed as a resource carrying a message string id.
 */
package app.gohere.core.ui.bucketlist.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.model.BucketList
import app.gohere.core.model.Resource
import app.gohere.core.repositories.BucketListRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class CreateBucketListViewModel(
    private val listId: String?,
    private val bucketListRepository: BucketListRepository
) : ViewModel() {

    private val _name = MutableStateFlow("")
    /**
     * Whitespace-only input counts as empty: "  " gives false, while " a" gives true.
     */
    private val _name2 = _name.map { !it.isBlank() }.asLiveData()
    private val _result: MutableLiveData<Resource<*>> = MutableLiveData()
    private val _bucket = when (listId) {
        // In create mode nothing is loaded, so this LiveData never emits and the dialog does no
        // prefill.
        null -> emptyFlow<Resource<*>>().asLiveData()
        else -> bucketListRepository.getBucket(listId)
            .map<BucketList, Resource<*>> { Resource.Success(it) }
            .catch { emit(Resource.Failure<BucketList>(it)) }
            .asLiveData()
    }

    val bucket: LiveData<Resource<*>> get() = _bucket
    val result: LiveData<Resource<*>> get() = _result
    val name: LiveData<Boolean> get() = _name2

    private var saveJob: Job? = null
    fun save() {
        // A new save cancels any save still running, so only the latest outcome is posted.
        saveJob?.cancel()
        saveJob = viewModelScope.launch {
            // Trimmed here, so " Trip " is saved as "Trip".
            val name = _name.value.trim()
            val result = when (listId) {
                null -> bucketListRepository.create(name)
                    .map { Resource.Success(AppStrings.MESSAGE_LIST_CREATED) }
                else -> bucketListRepository.update(listId, name)
                    .map { Resource.Success(AppStrings.MESSAGE_LIST_UPDATED) }
            }
            result
                .onSuccess { _result.value = it }
                .onFailure { _result.value = Resource.Failure<Int>(it) }
        }
    }

    fun setName(value: String) {
        _name.value = value
    }

}
