/*
 * Pairs a title with the list of promoted place items.
 */
package app.gohere.core.ui.explore.map

import app.gohere.core.ui.places.data.PlaceItem

data class PromotedPlacesUiState(
    val title: String,
    val places: List<PlaceItem>
)
