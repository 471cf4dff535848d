/*
 * Shares a query and a picked place between the search screen and its results. The query is
 * written to the SavedStateHandle and survives recreation; the pick lives only in memory.
 */
package app.gohere.core.ui.places.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.gohere.core.model.Place
import app.gohere.core.model.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Carries the typed query from the search screen to its result list, and the place picked there
 * back to the screen.
 */
class SearchViewModel(private val savedStateHandle: SavedStateHandle) : ViewModel() {

    val queryState: StateFlow<String> = savedStateHandle.getStateFlow(KEY_QUERY, "")

    private val selection = MutableStateFlow<Resource<Place>?>(null)

    /** The latest pick, null once handled. */
    val events: StateFlow<Resource<Place>?> = selection.asStateFlow()

    fun updateQuery(query: String) {
        savedStateHandle[KEY_QUERY] = query
    }

    /**
     * StateFlow drops a value equal to the current one, so calling resetSearch between picks lets
     * the same pick be seen again.
     */
    fun selectPlace(place: Resource<Place>) {
        selection.value = place
    }

    fun resetSearch() {
        selection.value = null
    }

    private companion object {
        const val KEY_QUERY = "search_query"
    }
}
