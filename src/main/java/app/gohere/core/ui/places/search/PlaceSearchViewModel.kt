/*
 * Drives a place search screen: a query kept in saved state passes through a debounced pipeline
 * that searches the repository, adds suggestions when the query is empty, and publishes the
 * combined result as a Resource in state. setQuery is the only input to that pipeline; init starts
 * it through observeQuery, which can be called again to restart it. Picking a place goes through
 * loadPlaceDetails, which reports the fetched Place on resultLiveData wrapped in an Event. The two
 * job fields let a restart or a new pick cancel the previous run.
 */
package app.gohere.core.ui.places.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.AppStrings
import app.gohere.core.model.ExternalPlace
import app.gohere.core.model.Place
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.ui.places.search.model.SearchListItem
import app.gohere.core.ui.utils.Event
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PlaceSearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val searchLocation: LatLng,
    private val externalSearchEnabled: Boolean,
    private val onlyAvailable: Boolean,
    private val placeRepository: PlaceRepository
) : ViewModel() {

    private var searchJob: Job? = null
    private var detailJob: Job? = null

    /**
     * Backed by the saved state key, so the last query is restored when the ViewModel is
     * recreated, and each write from setQuery emits here.
     */
    private val queryFlow = savedStateHandle.getStateFlow("query_key", "")

    private val mutableState = MutableStateFlow<Resource<UiState>>(Resource.Loading())
    val state: StateFlow<Resource<UiState>> = mutableState.asStateFlow()

    private val mutableResultLiveData = MutableLiveData<Event<Resource<Place>>>()
    val resultLiveData: LiveData<Event<Resource<Place>>> get() = mutableResultLiveData

    init {
        observeQuery()
    }

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    fun observeQuery() {
        searchJob?.cancel()
        // The catch at the end completes the flow after the first error, so later queries are not
        // observed until observeQuery runs again. Cancelling searchJob first keeps only one
        // pipeline collecting.
        searchJob = queryFlow
            .debounce { query -> if (query.isNotEmpty() && query.isBlank()) 300L else 0 }
            .map { query -> query to searchPlaces(query) }
            .flatMapLatest { (query, places) ->
                buildExternalPlaces(query).map { suggestions ->
                    UiState(
                        externalPlaces = places,
                        suggestions = suggestions
                    )
                }
            }
            .map { uiState ->
                if (uiState.suggestions.isEmpty() && uiState.externalPlaces.isEmpty()) {
                    // When both lists are empty, for example a blank query with no suggestions,
                    // the result is reported as not found rather than as an empty success.
                    Resource.Failure(ResourceNotFoundException())
                } else {
                    Resource.Success(uiState)
                }
            }
            .onStart { emit(Resource.Loading()) }
            .catch { e -> emit(Resource.Failure(e)) }
            .onEach { uiState -> mutableState.value = uiState }
            .launchIn(viewModelScope)
    }

    private suspend fun searchPlaces(query: String): List<ExternalPlace> {
        val places = when {
            query.isBlank() -> emptyList()
            // The trimmed length decides the branch: " abc " searches, while "ab" falls to the
            // branch below. A failed search throws here, and the pipeline's catch turns that into
            // a Failure.
            query.trim().length >= 3 -> placeRepository.searchPlaces(query, searchLocation).getOrThrow()
            // Short queries keep the places currently shown
            else -> mutableState.value.value?.externalPlaces ?: emptyList()
        }
        return places.let {
            // Applied to every branch, so places kept from the previous state are filtered again.
            if (onlyAvailable) it.filter { e -> e.hasCategory }
            else it
        }
    }

    private fun buildExternalPlaces(query: String): Flow<List<SearchListItem>> {
        return when {
            !externalSearchEnabled -> flowOf(emptyList())
            // Suggestions appear only while the query is empty, so any typed text clears them.
            query.isNotEmpty() -> flowOf(emptyList())
            else -> placeRepository.observeSuggestions().map { suggestions ->
                when {
                    suggestions.isEmpty() -> emptyList()
                    else -> buildList {
                        // A title row heads the list, so n suggestions give n + 1 items.
                        add(SearchListItem.Title(AppStrings.searchSuggestionsTitle))
                        suggestions.forEach { title ->
                            add(SearchListItem.Item(title))
                        }
                    }
                }
            }
        }
    }

    fun setQuery(query: String) {
        // Writing to this key is what drives queryFlow and the search pipeline.
        savedStateHandle["query_key"] = query
    }

    fun loadPlaceDetails(externalPlace: ExternalPlace) {
        // A new pick cancels a fetch that is still running, so only the latest place reaches
        // resultLiveData.
        detailJob?.cancel()
        detailJob = viewModelScope.launch {
            if (externalSearchEnabled) {
                // The title is recorded before the fetch, so it is recorded even if the fetch
                // fails.
                placeRepository.recordExternalSearch(externalPlace.title)
            }
            placeRepository.fetchPlace(externalPlace)
                .onSuccess { place -> mutableResultLiveData.value = Event(Resource.Success(place)) }
                .onFailure { e -> mutableResultLiveData.value = Event(Resource.Failure(e)) }
        }
    }

    companion object

    data class UiState(
        val externalPlaces: List<ExternalPlace>,
        val suggestions: List<SearchListItem>
    )
}
