package app.gohere.core.ui.bucketlist.map

import app.gohere.core.model.Place
import com.google.android.gms.maps.model.LatLng

/**
 * State for the bucket list map screen.
 *
 * @property userLocation Last known user location, if any.
 * @property selectedPlace Currently selected bucket-list place.
 */
data class BucketListMapState(
    val userLocation: LatLng? = null,
    val selectedPlace: Place? = null,
) {
    /** True when a user location is known. */
    val hasUserLocation: Boolean = userLocation != null
}
