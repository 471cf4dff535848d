/*
 * Derives the selection flags from the filters. allSelected is computed once, when the instance is
 * built, not on each read.
 */
package app.gohere.core.ui.explore.filter.data

import app.gohere.core.model.Category
import app.gohere.core.model.PlaceFilters

/**
 * No chosen category means no filtering, which shows as every category selected.
 */
data class FiltersUiState(
    val categories: List<Category>,
    val filters: PlaceFilters,
) {
    val allSelected = !filters.isFiltering

    fun isSelected(categoryId: Int) = allSelected || categoryId in filters.categoryIds
}
