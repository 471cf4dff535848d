/*
 * Holds a promoted places search location, radius, locality and title, together with the results
 * keyed by place id.
 */
package app.gohere.core.ui.explore

import app.gohere.core.model.Place
import com.google.android.gms.maps.model.LatLng

data class PromotedPlacesState(
    val searchLocation: LatLng? = null,
    val searchRadius: Int = Integer.MAX_VALUE,
    val locality: String? = null,
    val title: String = "",
    val places: Map<String, Place> = emptyMap()
)
