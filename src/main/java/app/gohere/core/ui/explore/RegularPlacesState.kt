/*
 * Holds search inputs with their results: places keyed by string, the regions searched, and an
 * optional string-resource error id.
 */
package app.gohere.core.ui.explore

import androidx.annotation.StringRes
import app.gohere.core.model.Place
import app.gohere.core.model.PlaceFilters
import com.google.android.gms.maps.model.LatLngBounds

/**
 * By default region is null and maxMapRadius is Int.MIN_VALUE.
 */
data class RegularPlacesState(
    val userId: String? = null,
    val maxMapRadius: Int = Int.MIN_VALUE,
    val region: LatLngBounds? = null,
    val filters: PlaceFilters = PlaceFilters.EMPTY,
    val searchedPlaces: Map<String, Place> = emptyMap(),
    val searchedRegions: List<LatLngBounds> = emptyList(),
    @StringRes val error: Int? = null
)
