package app.gohere.core.ui.explore.list

import app.gohere.core.ui.places.data.PlaceItem

/**
 * The places of the explore list, with the actions the app allows on them.
 */
data class ExploreListUiState(
    val places: List<PlaceItem>,
    val isReviewingAllowed: Boolean,
    val isAddingFavoritesAllowed: Boolean,
)
