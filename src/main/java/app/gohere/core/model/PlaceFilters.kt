/*
 * Holds the category ids used to filter places; an empty set means no filtering and lets every
 * place through.
 */
package app.gohere.core.model

data class PlaceFilters(val categoryIds: Set<Int>) {

    /**
     * True for any non-empty set.
     */
    val isFiltering: Boolean
        get() = categoryIds != EMPTY.categoryIds

    fun matchesCategory(categoryId: Int?): Boolean {
        return categoryIds.isEmpty() || (categoryId != null && categoryId in categoryIds)
    }

    companion object {
        val EMPTY: PlaceFilters = PlaceFilters(categoryIds = emptySet())
    }
}
