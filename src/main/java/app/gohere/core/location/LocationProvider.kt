/*
 * Suspending reverse-geocoding contract; the shown implementation returns null when the device has
 * no geocoder.
 */
package app.gohere.core.location

import android.location.Address

/**
 * Suspending lookup of the addresses at a point; at most [distance] results.
 */
interface LocationProvider {
    suspend fun requestLocation(latitude: Double, longitude: Double, distance: Int): List<Address>?
}
