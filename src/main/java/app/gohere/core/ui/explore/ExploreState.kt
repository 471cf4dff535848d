/*
 * Holds the explore screen's immutable state: applied filters, visible map region, a pending focus
 * area and whether to animate to it, user location, selection, an external place and two
 * permission flags.
 */
package app.gohere.core.ui.explore

import app.gohere.core.model.Place
import app.gohere.core.model.PlaceFilters
import app.gohere.core.ui.explore.map.SelectionState
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

/**
 * Defaults describe a fresh screen that starts from the previous region, with no filters and
 * nothing located or selected.
 */
data class ExploreState(
    val initialFocus: RegionSource = RegionSource.PreviousRegion,
    val filters: PlaceFilters = PlaceFilters.EMPTY,
    val region: LatLngBounds? = null,
    val focus: SearchArea? = null,
    val animateFocus: Boolean = false,
    val userLocation: LatLng? = null,
    val selectionState: SelectionState = SelectionState(),
    val externalPlace: Place? = null,
    val isReviewingAllowed: Boolean = false,
    val isAddingFavoritesAllowed: Boolean = false,
)
