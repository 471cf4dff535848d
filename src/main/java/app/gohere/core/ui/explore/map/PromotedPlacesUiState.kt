package app.gohere.core.ui.explore.map

/**
 * Groups the places shown under one title.
 */
data class PromotedPlacesUiState(
    val title: String,
    val places: List<PointOfInterest>
)
