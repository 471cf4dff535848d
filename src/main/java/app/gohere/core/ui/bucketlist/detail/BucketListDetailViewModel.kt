/*
 * Exposes the bucket list detail state through the delegated contract and adds two one-shot
 * actions: saving a place and sharing the list. Both run in viewModelScope and report outcomes as
 * Event-wrapped string resource ids on messages. Sharing also publishes the built intent on
 * shareIntents, while the mutable sources stay private.
 */
package app.gohere.core.ui.bucketlist.detail

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.helpers.ListShareHelper
import app.gohere.core.model.Place
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.ui.utils.Event
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel for the bucket list detail screen.
 *
 * State handling is delegated to [BucketListDetailContract].
 *
 * @property savePlace Removes a selected place from the list and publishes a success or error message.
 * @property shareBucketList Builds and publishes the share intent for the bucket list.
 */
class BucketListDetailViewModel(
    private val bucketListId: String,
    private val shareUtil: ListShareHelper,
    private val bucketListRepository: BucketListRepository,
    private val bucketListDetailDelegate: BucketListDetailContract,
) : ViewModel(), BucketListDetailContract by bucketListDetailDelegate {
    /**
     * Holds the latest save coroutine so that a new save can cancel one still running.
     */
    private var loadJob: Job? = null
    private val mutableMessages = MutableLiveData<Event<Int>>()
    val messages: LiveData<Event<Int>> = mutableMessages
    private val mutableShareIntents = MutableLiveData<Event<Intent>>()
    val shareIntents: LiveData<Event<Intent>> = mutableShareIntents

    init {
        // Runs during construction, so the delegate's work is scoped to this ViewModel from the
        // start and ends when it is cleared.
        bucketListDetailDelegate.bindBucketList(viewModelScope)
    }

    fun savePlace(place: Place) {
        // Cancelling first means that, after rapid saves, only the last one can still post a
        // message.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val result = bucketListRepository.savePlace(bucketListId, place.id)

            result.onSuccess {
                // setValue is called directly because viewModelScope dispatches on the main
                // thread.
                mutableMessages.setValue(Event(data = AppStrings.savePlaceSuccess))
            }
            // A result is either a success or a failure, so each completed save posts exactly one
            // of the two messages.
            result.exceptionOrNull()?.let {
                mutableMessages.setValue(Event(data = AppStrings.savePlaceError))
            }
        }
    }

    fun shareBucketList() {
        // Not stored in loadJob, so a share neither cancels a pending save nor is cancelled by
        // one.
        viewModelScope.launch {
            suspendRunCatching {
                val intent = shareUtil.buildListShareIntent(bucketListId)
                mutableShareIntents.setValue(Event(data = intent))
            }.onFailure {
                mutableMessages.setValue(Event(data = AppStrings.shareError))
            }
        }
    }
}
