/*
 * Turns the typed query into a place search around one fixed location, and imports the place the
 * user picks. The query lives in the SavedStateHandle, so it survives recreation. externalPlaces
 * follows the query through a debounce, a retry counter and flatMapLatest. A separate job writes
 * the import of a pick into externalPlace, which the screen can overwrite with setExternalPlace.
 */
package app.gohere.core.ui.places.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.CoreConfig
import app.gohere.core.extensions.toResult
import app.gohere.core.model.ExternalPlace
import app.gohere.core.model.Place
import app.gohere.core.model.Resource
import app.gohere.core.repositories.PlaceRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Searches the external place provider around the explored map and imports the place picked.
 * Without a visible map it searches around the configured fallback location.
 */
@OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
class MapViewModel(
    latLng: LatLng?,
    private val savedStateHandle: SavedStateHandle,
    private val repository: PlaceRepository,
    coreConfig: CoreConfig,
) : ViewModel() {

    /**
     * Chosen once at construction: the given position, or the configured fallback when none is
     * passed.
     */
    private val searchLocation = latLng ?: coreConfig.getFallbackLatLng()

    val query: StateFlow<String> = savedStateHandle.getStateFlow(KEY_QUERY, "")

    /**
     * Only its changes matter. Each increment makes combine emit the same query again, so retry
     * reruns the last search.
     */
    private val retries = MutableStateFlow(0)

    /** Queries shorter than three characters search nothing and leave the suggestions in view. */
    val externalPlaces: StateFlow<Resource<List<ExternalPlace>>> =
        combine(query.debounce { if (it.isBlank()) 0L else 300L }, retries) { query, _ -> query.trim() }
            .flatMapLatest { query ->
                flow {
                    // The length is checked after trimming, so "ab " is too short and yields an
                    // empty success without any request.
                    if (query.length < 3) {
                        emit(Resource.Success(emptyList()))
                    } else {
                        // flatMapLatest cancels this flow when a newer query arrives, so an older,
                        // slower search never overwrites a newer one. A blank query passes the
                        // debounce at once; other text waits for 300 ms without typing.
                        emit(Resource.Loading())
                        emit(repository.searchPlaces(query, searchLocation).toResult())
                    }
                }
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, Resource.Success(emptyList()))

    val suggestions: StateFlow<List<String>> =
        repository.searchHistoryFlow.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val mutableExternalPlace = MutableStateFlow<Resource<Place>?>(null)
    val externalPlace: StateFlow<Resource<Place>?> = mutableExternalPlace.asStateFlow()

    private var importJob: Job? = null

    fun updateQuery(query: String) {
        savedStateHandle[KEY_QUERY] = query
    }

    fun retry() {
        retries.value++
    }

    /** Records the search and imports the picked place; only the latest pick is kept. */
    fun selectSuggestion(place: ExternalPlace) {
        importJob?.cancel()
        // Loading is set inside the job, and the search is recorded before the import starts. The
        // cancel above keeps only the latest pick's result.
        importJob = viewModelScope.launch {
            mutableExternalPlace.value = Resource.Loading()
            repository.recordExternalSearch(place.title)
            mutableExternalPlace.value = repository.importExternalPlace(place).toResult()
        }
    }

    /**
     * Overwrites the import result directly. It does not cancel a running import, whose result
     * still arrives later.
     */
    fun setExternalPlace(place: Resource<Place>?) {
        mutableExternalPlace.value = place
    }

    private companion object {
        const val KEY_QUERY = "query_key"
    }
}
