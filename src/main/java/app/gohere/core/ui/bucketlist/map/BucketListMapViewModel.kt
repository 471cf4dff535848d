/*
 * Holds the map screen's user location and selected place in one state flow, and hands bucket list
 * detail and permission calls on to the injected objects. On creation it watches the delegate's
 * state and clears the selection when the list drops that place. It then binds the bucket list to
 * the view model scope.
 */
package app.gohere.core.ui.bucketlist.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.gohere.core.model.Place
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.repositories.LocationRepository
import app.gohere.core.ui.bucketlist.detail.BucketListDetailContract

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class BucketListMapViewModel(
    private val permissionsTracker: PermissionsTracker,
    private val locationRepository: LocationRepository,
    private val bucketListDetailDelegate: BucketListDetailContract
) : ViewModel(),
    BucketListDetailContract by bucketListDetailDelegate,
    PermissionsTracker by permissionsTracker {

    private val locationState: MutableStateFlow<BucketListMapState> =
        MutableStateFlow(BucketListMapState())
    val locationFlow = locationState.asStateFlow()

    init {
        viewModelScope.launch {
            // Ensure we never select a place that is no longer part of this list
            observeState().mapNotNull { it.value?.bucketList }.collectLatest { bucketList ->
                if (!bucketList.places.contains(locationState.value.selectedPlace)) {
                    selectItem(null)
                }
            }
        }
        bucketListDetailDelegate.bindBucketList(viewModelScope)
    }

    private var refreshJob: Job? = null
    fun loadLocation() {
        // Calls made while a fetch is still running return at once, so only one fetch runs at a
        // time.
        if (refreshJob?.isActive == true) return
        refreshJob = viewModelScope.launch {
            // A failed fetch gives null, which clears any earlier location rather than keeping it.
            val location = locationRepository.fetchLocation().getOrNull()
            locationState.update { prev ->
                prev.copy(userLocation = location)
            }
        }
    }

    fun selectItem(place: Place?) {
        locationState.update { prev ->
            prev.copy(selectedPlace = place)
        }
    }
}
