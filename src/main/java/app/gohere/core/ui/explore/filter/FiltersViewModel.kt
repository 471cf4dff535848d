/*
 * Keeps the user's category choice in one mutable flow, seeded with the explore screen's filters,
 * and combines it with the repository's categories into results for the filter UI. The current
 * choice can be read back synchronously through filters.
 */
package app.gohere.core.ui.explore.filter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.model.PlaceFilters
import app.gohere.core.repositories.PlaceRepository
import app.gohere.core.ui.explore.filter.data.FiltersUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * Category choice for the explore screen, starting from the filters it shows now.
 */
class FiltersViewModel(
    filters: PlaceFilters,
    placeRepository: PlaceRepository,
) : ViewModel() {

    private val selection = MutableStateFlow(filters)

    private val categories = placeRepository.categoriesFlow

    val filters: PlaceFilters get() = selection.value

    /**
     * Eager, so selectCategory can read the category list from results.value. Before the
     * categories arrive, that list is empty.
     */
    val results: StateFlow<FiltersUiState> =
        combine(categories, selection) { categories, filters -> FiltersUiState(categories.sortedBy { it.id }, filters) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, FiltersUiState(emptyList(), filters))

    /**
     * Toggles one category. From "all", the tapped category becomes the only one; choosing every
     * category again goes back to "all".
     */
    fun selectCategory(categoryId: Int) {
        // With categories 1, 2 and 3: from all, tapping 2 gives {2}. Tapping 1 and then 3 gives
        // {1,2,3}, which equals all and resets to EMPTY. Removing the last chosen category also
        // gives EMPTY.
        val all = results.value.categories.map { it.id }.toSet()
        val current = selection.value.categoryIds
        val next = when {
            current.isEmpty() -> setOf(categoryId)
            categoryId in current -> current - categoryId
            else -> current + categoryId
        }
        selection.value = if (next.isEmpty() || next == all) PlaceFilters.EMPTY else PlaceFilters(next)
    }

    fun resetFilters() {
        selection.value = PlaceFilters.EMPTY
    }
}
