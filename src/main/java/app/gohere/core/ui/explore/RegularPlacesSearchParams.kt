/*
 * Groups a map region, filters, maximum map radius and optional user id as search input.
 */
package app.gohere.core.ui.explore

import app.gohere.core.model.PlaceFilters
import com.google.android.gms.maps.model.LatLngBounds

data class RegularPlacesSearchParams(
    val region: LatLngBounds,
    val filters: PlaceFilters,
    val maxMapRadius: Int,
    val userId: String?,
)
