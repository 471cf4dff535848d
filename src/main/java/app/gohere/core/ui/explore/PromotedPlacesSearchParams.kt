/*
 * Pairs a map region with a search radius for a promoted places query.
 */
package app.gohere.core.ui.explore

import com.google.android.gms.maps.model.LatLngBounds

data class PromotedPlacesSearchParams(
    val region: LatLngBounds,
    val radius: Int
)
