/*
 * Derives values from the camera's visible map region. One divides the bounds' corner distance by
 * a unit count; the other tells whether a point lies near the view's center while the camera is at
 * rest.
 */
package app.gohere.core.extensions

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState

fun CameraPositionState.getBoundsSpanPerUnit(useKilometers: Int): Double {
    // Returns 0.0 when the projection or its bounds are not available yet, instead of failing.
    val visibleRegion = projection?.visibleRegion ?: return 0.0

    val bounds = visibleRegion.latLngBounds ?: return 0.0

    // metersPerPixel passes a screen width here, so the result is the corner distance spread over
    // that many pixels.
    val spanPerUnit = bounds.maxCornerDistance() / useKilometers

    return spanPerUnit
}

fun CameraPositionState.isNearCenter(loc: LatLng?): Boolean {
    val bounds = projection?.visibleRegion?.latLngBounds
    val center = bounds?.center

    // Returns false while the camera is moving, or when either the center or loc is missing.
    return !isMoving && center != null && loc != null && loc.distanceBetween(center) < 5
}

fun CameraPositionState.isCenteredOn(loc: LatLng?): Boolean = isNearCenter(loc)

fun CameraPositionState.metersPerPixel(screenWidth: Int): Double = getBoundsSpanPerUnit(screenWidth)
