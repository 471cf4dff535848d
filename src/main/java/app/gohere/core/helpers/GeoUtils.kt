/*
 * Spherical-earth geometry helpers for map coordinates: one measures the distance between two
 * points, and the other projects a point a given distance along a compass bearing.
 */
package app.gohere.core.helpers

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

object GeoUtils {
    /**
     * Returns distance in meters between two points using Android's [Location.distanceBetween].
     */
    fun distanceMeters(from: LatLng, to: LatLng): Double {
        // distanceBetween writes the distance into index 0 of this array.
        val results = FloatArray(1)
        Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results)
        return results.firstOrNull()?.toDouble() ?: 0.0
    }

    /** Great-circle destination from [from] along [bearingDegrees] by [distanceMeters] (spherical Earth). */
    fun destinationPoint(from: LatLng, distanceMeters: Double, bearingDegrees: Double): LatLng {
        val earthRadiusMeters = 6_371_009.0
        // Converts the arc length into an angle in radians, e.g. 111,195 m / 6,371,009 m ≈ 0.01745
        // rad ≈ 1°.
        val angularDistance = distanceMeters / earthRadiusMeters
        val bearing = Math.toRadians(bearingDegrees)
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)

        val cosAd = cos(angularDistance)
        val sinAd = sin(angularDistance)
        val sinLat1 = sin(lat1)
        val sinAdCosLat1 = sinAd * cos(lat1)

        // Trace from (0, 0) with bearing 90° and 1° of arc: cos(bearing) is 0, so sinLat2 = 0 and
        // the latitude stays 0.
        val sinLat2 = cosAd * sinLat1 + cos(bearing) * sinAdCosLat1
        // Continuing that trace, atan2(sin 1°, cos 1°) = 1°, so the result is (0, 1).
        val lng2 = lng1 + atan2(
            sinAdCosLat1 * sin(bearing),
            cosAd - sinLat1 * sinLat2
        )
        return LatLng(Math.toDegrees(asin(sinLat2)), Math.toDegrees(lng2))
    }
}
