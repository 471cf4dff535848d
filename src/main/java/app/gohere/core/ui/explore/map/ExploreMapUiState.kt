/*
 * Immutable snapshot of the explore map screen, holding style, permission flags, camera targets,
 * user location, markers and selection. Only the first three values are required; the rest default
 * to absent or empty.
 */
package app.gohere.core.ui.explore.map

import app.gohere.core.ui.explore.SearchArea
import app.gohere.core.ui.places.data.MarkerPlaceItem
import app.gohere.core.ui.places.data.PlaceItem
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

data class ExploreMapUiState(
    val mapStyle: Int,
    val isReviewingAllowed: Boolean,
    val isAddingFavoritesAllowed: Boolean,
    val region: LatLngBounds? = null,
    val focus: SearchArea? = null,
    val animateFocus: Boolean = false,
    val userLocation: LatLng? = null,
    val promotedPlacesUiState: PromotedPlacesUiState? = null,
    val markers: List<MarkerPlaceItem> = emptyList(),
    val externalMarker: MarkerPlaceItem? = null,
    val selectedPlace: PlaceItem? = null
) {
    /**
     * Set at construction, so each copy() recomputes it from the new userLocation.
     */
    val hasUserLocation = userLocation != null
}
