/*
 * Suspends while animating the camera to a point north or south of a given center, by a distance
 * that scales with the zoom. Nothing happens until the map has a projection.
 */
package app.gohere.core.ui.explore.map

import app.gohere.core.extensions.getBoundsSpanPerUnit
import app.gohere.core.extensions.offsetByBearing
import app.gohere.core.model.CompassDirection
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import kotlin.math.abs

suspend fun panCamera(
    cameraState: CameraPositionState,
    zoom: Int,
    offsetFactor: Int,
    center: LatLng
) {
    // Only pan once the map has a visible region to measure against
    if (cameraState.projection?.visibleRegion?.latLngBounds != null) {
        // Multiplying by offsetFactor lets its sign pick the direction below; a factor of zero
        // animates to the center itself.
        val deltaPerUnit = cameraState.getBoundsSpanPerUnit(zoom) * offsetFactor
        // With abs() below, factors 2 and -2 move equally far, one north and one south.
        val heading = if (deltaPerUnit < 0.0) CompassDirection.SOUTH else CompassDirection.NORTH

        cameraState.animate(
            CameraUpdateFactory.newLatLng(
                center.offsetByBearing(heading, abs(deltaPerUnit))
            )
        )
    }
}
