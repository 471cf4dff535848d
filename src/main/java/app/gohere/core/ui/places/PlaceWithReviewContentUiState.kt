/*
 * Bundles a place, its optional review and the flags the place-with-review view uses.
 */
package app.gohere.core.ui.places

data class PlaceWithReviewContentUiState(
    val place: PlaceUiState,
    val review: ReviewUiState?,
    val isLoading: Boolean,
    val isAddingFavoritesAllowed: Boolean,
    val isReviewingAllowed: Boolean
)
