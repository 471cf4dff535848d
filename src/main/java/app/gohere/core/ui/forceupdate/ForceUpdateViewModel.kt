/*
 * Runs the update request through updateManager inside viewModelScope and reports its progress as
 * Resource events on a shared flow that the UI collects.
 */
package app.gohere.core.ui.forceupdate

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.manager.PermissionRequester
import app.gohere.core.model.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

internal class ForceUpdateViewModel(
    private val updateManager: PermissionRequester,
) : ViewModel() {
    /**
     * Created with no replay, so events emitted while nothing is collecting are dropped rather
     * than delivered later.
     */
    private val mutableEvents: MutableSharedFlow<Resource<Unit>> = MutableSharedFlow()
    val events: Flow<Resource<Unit>> = mutableEvents

    /**
     * Calls checkPermissions and emits a Failure only when the result holds an exception; a
     * success emits nothing.
     */
    fun startUpdate(resultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        viewModelScope.launch {
            val result = updateManager.checkPermissions(resultLauncher)
            result.exceptionOrNull()?.let {
                mutableEvents.emit(Resource.Failure(error = it))
            }
        }
    }

    fun startUpdateWithStatus(resultLauncher: ActivityResultLauncher<IntentSenderRequest>) {
        viewModelScope.launch {
            // Loading goes out before the request so collectors see progress. A failed result is
            // followed by Failure, while on success Loading stays the last event.
            mutableEvents.emit(value = Resource.Loading())
            val result = updateManager.requestPermissions(resultLauncher)
            result.exceptionOrNull()?.let {
                mutableEvents.emit(Resource.Failure(error = it))
            }
        }
    }
}
