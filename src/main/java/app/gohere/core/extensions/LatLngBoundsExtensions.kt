package app.gohere.core.extensions

import app.gohere.core.helpers.GeoUtils
import app.gohere.core.model.CompassDirection
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlin.math.roundToInt

/**
 * Distance (meters) between this bounds' center and another bounds' center.
 */
fun LatLngBounds.distanceBetweenCenters(other: LatLngBounds) =
    center.distanceBetween(other.center)

/**
 * Creates a square bounds around a center point.
 *
 * @param radius Distance in meters from the center to the northeast and southwest corners (default 3000).
 */
fun LatLng.boundsAround(radius: Double = 3000.0) = listOf(
    GeoUtils.destinationPoint(this, radius, 45.0),  // northeast
    GeoUtils.destinationPoint(this, radius, 225.0), // southwest
).boundsOf()

/**
 * Checking two opposite corners is enough only when neither bounds crosses the antimeridian.
 */
fun LatLngBounds.containsBounds(other: LatLngBounds) =
    contains(other.northeast) && contains(other.southwest)


/**
 * Distance (meters) between two geographic points.
 */
fun LatLng.distanceBetween(other: LatLng) = GeoUtils.distanceMeters(this, other)

/**
 * Longer of the two east-west edges (south edge and north edge) of the bounds, in meters.
 */
fun LatLngBounds.maxCornerDistance(): Double = maxOf(
    southwest.distanceBetween(southeastCorner),
    northwestCorner.distanceBetween(northeast),
)

/** Latitude span of the bounds (degrees). */
fun LatLngBounds.getLatitudeSpan() = northeast.latitude - southwest.latitude

/** Longitude span of the bounds (degrees). */
fun LatLngBounds.getLongitudeSpan() = northeast.longitude - southwest.longitude

/**
 * Northwest corner of the bounds (north latitude, west longitude).
 */
val LatLngBounds.northwestCorner get() = LatLng(northeast.latitude, southwest.longitude)

/** Integer radius hint (meters) derived from max corner distance. */
fun LatLngBounds.getRadius() = (maxCornerDistance() / 2).roundToInt()

/**
 * Southeast corner of the bounds (south latitude, east longitude).
 */
val LatLngBounds.southeastCorner get() = LatLng(southwest.latitude, northeast.longitude)

/**
 * Diagonal distance across the bounds rectangle (meters).
 */
fun LatLngBounds.getDiagonalDistance() = northeast.distanceBetween(southwest)

/**
 * Moves this point [distance] meters along the given compass bearing.
 */
fun LatLng.offsetByBearing(bearing: CompassDirection, distance: Double) =
    GeoUtils.destinationPoint(this, distance, bearing.degrees)

/** Smallest bounds that include every point of this collection. */
fun Collection<LatLng>.boundsOf(): LatLngBounds {
    // Build throws IllegalStateException when no point was included, so an empty collection fails
    // here.
    var builder = LatLngBounds.builder()
    for (point in this) {
        builder = builder.include(point)
    }
    return builder.build()
}
