/*
 * Draws the Google map with a bottom overlay and turns camera moves and taps into callbacks;
 * everything it shows comes from ExploreMapUiState. Focus changes in the state drive the camera
 * through a LaunchedEffect, but only once the map has loaded. When the camera stops, the visible
 * bounds go back through onNewVisibleRegion, which updates the state and starts the searches. The
 * permission tracker is collected for as long as the composable stays in composition.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.explore.AddReviewButton
import app.gohere.core.ui.explore.SearchArea
import app.gohere.core.ui.places.PlaceWithReviewView
import app.gohere.core.ui.places.data.PlaceItem
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.PointOfInterest
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.rememberCameraPositionState

/**
 * Zoom used when focusing on a single location, such as the user or a chosen place. A region focus
 * fits its bounds instead.
 */
private const val FOCUS_ZOOM = 15f

/**
 * The explore map: a marker per place, the selected place's card at the bottom, or else the panel
 * of promoted places. The visible region is reported each time the camera comes to rest.
 */
@Composable
fun ExploreMap(
    mapState: ExploreMapUiState,
    permissionsTracker: PermissionsTracker,
    onLocationPermissionGranted: () -> Unit,
    onNewVisibleRegion: (LatLngBounds) -> Unit,
    onPoiClick: (PointOfInterest) -> Unit,
    onSelectPlace: (String?) -> Unit,
    onOpenPlace: (PlaceItem) -> Unit,
    onSavePlace: (PlaceItem) -> Unit,
    onRatePlace: (PlaceItem, Int) -> Unit,
    onAddReview: () -> Unit,
    onPromotedPlaceAction: (PlaceItem) -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Remembered and saved across recompositions and configuration changes, so the camera position
    // is not reset.
    val cameraState = rememberCameraPositionState()
    // Camera updates can be made only once the map has loaded (CameraUpdateFactory is set up by it)
    var isMapLoaded by remember { mutableStateOf(false) }

    // Keyed on focus and isMapLoaded. A focus set before loading is applied as soon as the map
    // loads, and an unchanged focus does not move the camera again.
    LaunchedEffect(mapState.focus, isMapLoaded) {
        if (!isMapLoaded) return@LaunchedEffect
        // Region focus fits the bounds with no extra padding.
        val update = when (val focus = mapState.focus) {
            is SearchArea.Region -> CameraUpdateFactory.newLatLngBounds(focus.bounds, 0)
            is SearchArea.Location -> CameraUpdateFactory.newLatLngZoom(focus.location, FOCUS_ZOOM)
            null -> return@LaunchedEffect
        }
        // animate suspends until it finishes. If focus changes meanwhile, the effect is cancelled
        // and restarted with the new target.
        if (mapState.animateFocus) cameraState.animate(update) else cameraState.move(update)
    }
    // Runs each time isMoving flips, so the bounds are reported once per stop. A null projection,
    // before the map is ready, reports nothing.
    LaunchedEffect(cameraState.isMoving) {
        if (!cameraState.isMoving) cameraState.projection?.visibleRegion?.latLngBounds?.let(onNewVisibleRegion)
    }
    // A permission granted elsewhere in the app turns the my-location layer on here
    LaunchedEffect(Unit) {
        // Any non-empty emission counts, whatever permissions it lists, and each one asks for the
        // location again.
        permissionsTracker.requestedPermissions.collect { if (it.isNotEmpty()) onLocationPermissionGranted() }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // A map tap clears the selection, and a marker tap selects that marker's id. The
        // my-location layer follows hasUserLocation, and the built-in location button stays
        // hidden.
        GoogleMap(
            cameraPositionState = cameraState,
            contentPadding = contentPadding,
            properties = MapProperties(
                isMyLocationEnabled = mapState.hasUserLocation,
                mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, mapState.mapStyle),
            ),
            uiSettings = MapUiSettings(zoomControlsEnabled = false, myLocationButtonEnabled = false),
            onMapLoaded = { isMapLoaded = true },
            onMapClick = { onSelectPlace(null) },
            onPOIClick = onPoiClick,
        ) {
            (mapState.markers + listOfNotNull(mapState.externalMarker)).forEach { marker ->
                GohereMarker(
                    place = marker,
                    isFocused = marker.id == mapState.selectedPlace?.place?.id,
                    isSelected = marker.id == mapState.selectedPlace?.place?.id,
                    onClick = { onSelectPlace(it.id) },
                )
            }
        }
        // From top to bottom: the add-review button, then either the selected place card or the
        // promoted panel. The selected card wins, so the promoted panel hides while a place is
        // selected.
        Column(modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 16.dp)) {
            val selected = mapState.selectedPlace
            val promoted = mapState.promotedPlacesUiState
            if (mapState.isReviewingAllowed) AddReviewButton(onClick = onAddReview, modifier = Modifier.padding(16.dp))
            if (selected != null) {
                PlaceWithReviewView(
                    placeItem = selected,
                    isLoading = false,
                    isAddingFavoritesAllowed = mapState.isAddingFavoritesAllowed,
                    isReviewingAllowed = mapState.isReviewingAllowed,
                    onSelect = onOpenPlace,
                    onSave = onSavePlace,
                    onRate = onRatePlace,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                )
            } else if (promoted != null) {
                Text(promoted.title, style = GohereTheme.typography.title, modifier = Modifier.padding(horizontal = 16.dp))
                LazyRow(contentPadding = PaddingValues(horizontal = 16.dp)) {
                    // Tapping a promoted card calls onPromotedPlaceAction instead of onOpenPlace.
                    items(promoted.places, key = { it.place.id }) { item ->
                        PlaceWithReviewView(
                            placeItem = item,
                            isLoading = false,
                            isAddingFavoritesAllowed = mapState.isAddingFavoritesAllowed,
                            isReviewingAllowed = mapState.isReviewingAllowed,
                            onSelect = onPromotedPlaceAction,
                            onSave = onSavePlace,
                            onRate = onRatePlace,
                            modifier = Modifier.width(280.dp).padding(end = 12.dp),
                        )
                    }
                }
            }
        }
    }
}
