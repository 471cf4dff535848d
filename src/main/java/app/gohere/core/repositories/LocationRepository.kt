/*
 * Gives the device position, an address for a point and the initial map bounds, each as a Result.
 * Success can still hold null for the position and for the bounds. getLocation, fetchLocation and
 * currentLocation all forward to getCurrentLatLng.
 */
package app.gohere.core.repositories

import android.location.Address
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

interface LocationRepository {
    /** The device's last known position; fails when there is no permission or no fix. */
    suspend fun getCurrentLatLng(): Result<LatLng?>

    suspend fun getAddressForLatLng(latLng: LatLng): Result<Address>

    /** Bounds to show first: stored regions, the device position, its country, or the fallback. */
    suspend fun resolveBounds(): Result<LatLngBounds?>

    suspend fun getLocation() = getCurrentLatLng()

    suspend fun fetchLocation() = getCurrentLatLng()

    suspend fun currentLocation() = getCurrentLatLng()
}
