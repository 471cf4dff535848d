/*
 * Handles an external marker set on the map state. A categorized marker is passed to the callback;
 * otherwise the camera jumps, without animation, to bounds around it.
 */
package app.gohere.core.ui.explore.map

import app.gohere.core.extensions.boundsAround
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

fun ExploreMapUiState.fitRegion(
    onSelected: (LatLng) -> Unit,
    zoom: Int,
    cameraState: CameraPositionState
) {
    // Throws if externalMarker is null, so callers must set it first.
    if (externalMarker!!.hasCategory) {
        onSelected(externalMarker.location)
    } else {
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(
            externalMarker.location.boundsAround(),
            zoom
        )
        cameraState.move(cameraUpdate)
    }
}
