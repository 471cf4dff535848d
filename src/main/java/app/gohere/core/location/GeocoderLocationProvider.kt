/*
 * Runs the platform reverse-geocoding call on the injected IO dispatcher, so callers suspend
 * rather than block.
 */
package app.gohere.core.location

import android.content.Context
import android.location.Address
import android.location.Geocoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Looks addresses up with the platform [Geocoder]; null when the device has no geocoder service.
 */
class GeocoderLocationProvider(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher,
) : LocationProvider {
    @Suppress("DEPRECATION")
    override suspend fun requestLocation(latitude: Double, longitude: Double, distance: Int): List<Address>? =
        withContext(ioDispatcher) {
            // distance is passed as maxResults. The synchronous overload used here is deprecated,
            // hence the suppression, and it throws IOException when the lookup fails.
            if (Geocoder.isPresent()) Geocoder(context).getFromLocation(latitude, longitude, distance) else null
        }
}
