/*
 * Draws a static map preview of a set of markers, fitted to their combined bounds, or a cached
 * bitmap of that preview when one exists. The first time a marker set and theme are shown, a
 * gesture-free GoogleMap is composed. Once onMapLoaded sets a state flag, a MapEffect snapshots
 * the map into a shared LRU cache of ten entries. Any later composition that finds the same key
 * draws a plain Image instead of the map. Camera fitting runs in a separate MapEffect keyed on the
 * saved bounds.
 */
package app.gohere.core.ui.bucketlist.detail

import android.graphics.Bitmap
import androidx.collection.LruCache
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.gohere.core.extensions.boundsOf
import app.gohere.core.extensions.isDarkTheme
import app.gohere.core.ui.explore.map.GohereMarker
import app.gohere.core.ui.explore.map.MarkerDefaults
import app.gohere.core.ui.places.data.MarkerPlaceItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState
import kotlinx.coroutines.CoroutineScope

// Map snapshots keyed by the marker ids and the current theme
private val bitmapCache = LruCache<String, Bitmap>(10)

@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun BucketListPreviewMap(
    mapStyleRes: Int,
    markers: List<MarkerPlaceItem>,
    onMapClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // Stays false until onMapLoaded fires, so the snapshot effect is composed only after the map
    // has finished loading.
    var shouldRecomposeWithSkippedLayoutPhase by remember { mutableStateOf(false) }
    // The key is the marker list's hash code as text, so a different list recomputes the bounds,
    // while the same list keeps its saved bounds across recreation.
    val bounds = rememberSaveable(
        key = markers.hashCode().toString(),
        init = { markersBounds(markers) }
    )

    val cameraPositionState = rememberCameraPositionState()

    // Joins ids with the default ", " separator and appends the theme flag, e.g. ids "a" and "b"
    // in dark theme give "a, btrue".
    val cacheKey = markers.joinToString { it.id } + LocalContext.current.isDarkTheme()
    // On a cache hit the map is not composed at all; the image still forwards clicks to
    // onMapClick.
    bitmapCache[cacheKey]?.let {
        Image(
            bitmap = it.asImageBitmap(),
            contentDescription = null,
            modifier = modifier.clickable(onClick = onMapClick)
        )
    } ?: run {

        val markerSize = MarkerDefaults.markerSize
        // Each marker graphic extends from its anchor, so each side is padded by the part of the
        // marker beyond that anchor; e.g. a 40 dp marker anchored at (0.5, 1) gives start 20, end
        // 20, top 40, bottom 0.
        val padding = PaddingValues(
            start = markerSize.times(MarkerDefaults.anchor.x),
            end = markerSize.times(1f - MarkerDefaults.anchor.x),
            top = markerSize.times(MarkerDefaults.anchor.y),
            bottom = markerSize.times(1f - MarkerDefaults.anchor.y)
        )
        val mapProperties = MapProperties(
            mapStyleOptions = MapStyleOptions.loadRawResourceStyle(LocalContext.current, mapStyleRes)
        )
        // Every gesture and control is turned off so the preview stays fixed; taps on the map or a
        // marker go to onMapClick.
        GoogleMap(
            modifier = modifier,
            cameraPositionState = cameraPositionState,
            properties = mapProperties,
            uiSettings = MapUiSettings(
                compassEnabled = false,
                indoorLevelPickerEnabled = false,
                mapToolbarEnabled = false,
                myLocationButtonEnabled = false,
                rotationGesturesEnabled = false,
                scrollGesturesEnabled = false,
                scrollGesturesEnabledDuringRotateOrZoom = false,
                tiltGesturesEnabled = false,
                zoomControlsEnabled = false,
                zoomGesturesEnabled = false
            ),
            onMapClick = { onMapClick() },
            onMapLoaded = { shouldRecomposeWithSkippedLayoutPhase = true },
            contentPadding = padding
        ) {
            // Extra fitting padding in pixels: marker size plus 10 dp, e.g. a 40 dp marker at
            // density 2 gives 80 + 20 = 100 px.
            val padPx = with(LocalDensity.current) {
                MarkerDefaults.markerSize.roundToPx() + 10.dp.roundToPx()
            }
            // Runs again whenever the bounds change, moving the camera to fit them.
            MapEffect(
                key1 = bounds,
                block = cameraBoundsCoroutine(cameraPositionState, bounds, padPx)
            )

            // Once the map has loaded, keep a snapshot so it can be shown as a plain image
            if (shouldRecomposeWithSkippedLayoutPhase) {
                // The snapshot is asynchronous; the bitmap is stored under the key computed in
                // this composition.
                MapEffect(
                    block = bitmapCacheCoroutine(cacheKey)
                )
            }

            markers.forEach { place ->
                GohereMarker(place, false, false) { onMapClick() }
            }
        }
    }
}

/**
 * Bounds are built from every marker's location.
 */
private fun markersBounds(markers: List<MarkerPlaceItem>) =
    markers.map { it.location }.boundsOf()

/**
 * Builds the block MapEffect runs; move jumps straight to the bounds without animating.
 */
private fun cameraBoundsCoroutine(
    cameraPositionState: CameraPositionState,
    bounds: LatLngBounds,
    padPx: Int
): suspend CoroutineScope.(map: com.google.android.gms.maps.GoogleMap) -> Unit = {
    cameraPositionState.move(
        CameraUpdateFactory.newLatLngBounds(bounds, padPx)
    )
}

/**
 * A null snapshot leaves the cache unchanged; storing an eleventh key evicts the least recently
 * used entry.
 */
private fun bitmapCacheCoroutine(key: String): suspend CoroutineScope.(map: com.google.android.gms.maps.GoogleMap) -> Unit = {
    it.snapshot { bitmap ->
        bitmap?.let { bitmapCache.put(key, bitmap) }
    }
}
