/*
 * Draws a Google map of fixed height, centred on a place's coordinates, with a single marker, for
 * the place detail screen.
 */
package app.gohere.core.ui.places.detail

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.gohere.core.model.Category
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.rememberCameraPositionState
import com.google.maps.android.compose.rememberMarkerState

/** A small still map centred on the place, with one marker titled by its category. */
@Composable
internal fun PlaceLocationMap(location: LatLng, category: Category, modifier: Modifier = Modifier) {
    // Keyed by the location's text, so a different location gets a fresh camera at zoom 15 rather
    // than the previous place's saved position.
    val cameraPositionState = rememberCameraPositionState(location.toString()) {
        position = CameraPosition.fromLatLngZoom(location, 15f)
    }
    // With scrolling turned off, the camera stays on the place.
    GoogleMap(
        modifier = modifier.fillMaxWidth().height(180.dp),
        cameraPositionState = cameraPositionState,
        uiSettings = MapUiSettings(zoomControlsEnabled = false, scrollGesturesEnabled = false),
    ) {
        Marker(
            state = rememberMarkerState(position = location),
            title = category.getLocalizedName(LocalContext.current),
        )
    }
}
