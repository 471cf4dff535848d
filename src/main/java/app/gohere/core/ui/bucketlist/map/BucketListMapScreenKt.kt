/*
 * Renders a map of a bucket list's places from a Resource: a spinner while loading, an error with
 * retry on failure, and on success a Google Map with one marker per place, a location button and a
 * card for the selected place. Selection and user location arrive through mapState, and every user
 * action leaves only as a BucketListMapIntent passed to onEvent. The card's measured position is
 * written to panelOffset, which is a key of a MapEffect that recenters the camera on the selected
 * place. isMapLoaded keeps a cover over the map until the map reports it has loaded.
 */
package app.gohere.core.ui.bucketlist.map

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.gohere.core.extensions.errorString
import app.gohere.core.extensions.boundsOf
import app.gohere.core.extensions.isNearCenter
import app.gohere.core.extensions.metersPerPixel
import app.gohere.core.extensions.offsetByBearing
import app.gohere.core.extensions.toPlaceItem
import app.gohere.core.model.CompassDirection
import app.gohere.core.model.Resource
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.ui.bucketlist.detail.BucketListDetailState
import app.gohere.core.ui.common.appbar.AppBarNavigation
import app.gohere.core.ui.common.appbar.GohereTopAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.AnimatedNullableVisibility
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.button.LocationButton
import app.gohere.core.ui.explore.map.MarkerDefaults
import app.gohere.core.ui.explore.map.GohereMarker
import app.gohere.core.ui.places.PlaceCard
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapEffect
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.MapsComposeExperimentalApi
import com.google.maps.android.compose.rememberCameraPositionState
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Stateless apart from camera, panel offset and load flag, so the caller must feed back the new
 * state after each intent for selection or location changes to appear.
 */
@OptIn(MapsComposeExperimentalApi::class)
@Composable
fun BucketListMapScreen(
    state: Resource<BucketListDetailState>,
    mapState: BucketListMapState,
    permissionsTracker: PermissionsTracker,
    onEvent: (BucketListMapIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Shared by the three MapEffects, the LocationButton enabled check and the panelOffset
    // calculation, so all of them read and move the same camera.
    val cameraPositionState = rememberCameraPositionState()
    val context = LocalContext.current
    val configuration = LocalConfiguration.current
    // Screen size converted to pixels, used only to turn the card position into a camera offset.
    val screenHeight = with(LocalDensity.current) {
        configuration.screenHeightDp.dp.roundToPx()
    }
    val screenWidth = with(LocalDensity.current) {
        configuration.screenWidthDp.dp.roundToPx()
    }

    // Starts at 0, so the first recentering on a selection uses no offset until the card has been
    // laid out and reports its position.
    var panelOffset by remember { mutableIntStateOf(0) }
    // Plain remember rather than saveable, so a recreated screen shows the loading cover again
    // until the new map fires onMapLoaded.
    var isMapLoaded by remember { mutableStateOf(false) }

    Box(
        modifier = modifier.background(GohereTheme.colors.background).fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        // zIndex 10 lifts the bar above its Box siblings, including the loading cover drawn later,
        // so Close stays tappable while the map loads.
        GohereTopAppBar(
            elevation = 0.dp,
            onBack = { onEvent(BucketListMapIntent.Close) },
            modifier = Modifier.align(Alignment.TopStart).zIndex(10f),
            navigation = AppBarNavigation.Close,
        )

        // Exactly one of the three Resource states is drawn below the app bar.
        when (state) {
            is Resource.Loading -> {
                CircularProgressIndicator()
            }

            is Resource.Failure -> {
                ErrorTryAgain(
                    message = state.error.errorString,
                    onRetry = { onEvent(BucketListMapIntent.Retry) },
                    modifier = Modifier.padding(horizontal = 60.dp)
                )
            }

            is Resource.Success -> {
                val places = state.value.places
                // Keyed on the places list, so bounds are recomputed only when the list changes
                // and are restored rather than recomputed after recreation.
                val bounds = rememberSaveable(places) { places.map { it.location }.boundsOf() }
                // Keeps markers fully visible at the edges of the map
                val contentPadding = PaddingValues(
                    start = MarkerDefaults.markerSize * MarkerDefaults.anchor.x,
                    top = MarkerDefaults.markerSize * MarkerDefaults.anchor.y,
                    end = MarkerDefaults.markerSize * (1 - MarkerDefaults.anchor.x),
                    bottom = MarkerDefaults.markerSize * (1 - MarkerDefaults.anchor.y),
                )

                // Rotation, compass and built-in buttons are turned off; the blue location dot
                // shows only when mapState reports a user location.
                GoogleMap(
                    cameraPositionState = cameraPositionState,
                    properties = MapProperties(
                        isMyLocationEnabled = mapState.hasUserLocation,
                        mapStyleOptions = MapStyleOptions.loadRawResourceStyle(context, state.value.mapStyle),
                    ),
                    uiSettings = MapUiSettings(
                        compassEnabled = false,
                        mapToolbarEnabled = false,
                        myLocationButtonEnabled = false,
                        rotationGesturesEnabled = false,
                        zoomControlsEnabled = false,
                    ),
                    onMapClick = {
                        onEvent(BucketListMapIntent.OnPlaceSelected(null))
                    },
                    onMapLoaded = { isMapLoaded = true },
                    contentPadding = contentPadding,
                ) {
                    // Inset for fitting bounds in pixels: marker size plus 10dp, e.g. a 48dp
                    // marker at density 2 gives 96 + 20 = 116 px.
                    val density = LocalDensity.current
                    val padding = density.run { MarkerDefaults.markerSize.roundToPx() } + density.run { 10.dp.roundToPx() }

                    // Runs when bounds change and moves the camera instantly, with no animation,
                    // so all places fit on first display.
                    MapEffect(bounds) {
                        cameraPositionState.move(
                            CameraUpdateFactory.newLatLngBounds(bounds, padding)
                        )
                    }

                    // Skipped while the location is unknown; otherwise each new location value
                    // animates the camera to it at zoom 15.
                    if (mapState.userLocation != null) {
                        MapEffect(mapState.userLocation) {
                            cameraPositionState.animate(
                                CameraUpdateFactory.newLatLngZoom(
                                    mapState.userLocation,
                                    15f
                                )
                            )
                        }
                    }

                    // A marker's click looks up the place by id in the state instead of passing
                    // the marker's own place object.
                    state.value.places.forEach { place ->
                        GohereMarker(
                            place = place,
                            isFocused = false,
                            isSelected = mapState.selectedPlace?.id == place.id,
                            onClick = {
                                onEvent(BucketListMapIntent.OnPlaceSelected(state.value.findPlace(place.id)))
                            }
                        )
                    }

                    // Keyed on both selection and panelOffset, so it runs again once the card
                    // reports its position; with no selection it returns early and leaves the
                    // camera where it is.
                    MapEffect(mapState.selectedPlace, panelOffset) {
                        cameraPositionState.animate(
                            CameraUpdateFactory.newLatLng(
                                (mapState.selectedPlace?.location ?: return@MapEffect)
                                    .offsetByBearing(CompassDirection.SOUTH, panelOffset.toDouble())
                            )
                        )
                    }

                }

                // Anchored bottom-end above the navigation bar, stacking the location button over
                // the place card.
                Column(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomEnd).navigationBarsPadding(),
                    horizontalAlignment = Alignment.End,
                ) {
                    // Enabled depends on isNearCenter comparing the camera with the user location,
                    // which may be null.
                    LocationButton(
                        enabled = cameraPositionState.isNearCenter(mapState.userLocation),
                        onLocationPermissionGranted = { onEvent(BucketListMapIntent.OnLocationPermissionGranted) },
                        permissionsTracker = permissionsTracker
                    )

                    // Slides the selected place card in from the bottom
                    AnimatedNullableVisibility(
                        value = mapState.selectedPlace,
                        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                        enter = slideInVertically { it } + expandVertically(),
                        exit = slideOutVertically { it } + shrinkVertically()
                    ) { place ->
                        Card(
                            modifier = Modifier.onGloballyPositioned { layout ->
                                // Offset in meters that keeps the selected place centered above the card
                                val halfDistanceFromTop = abs(layout.positionInRoot().y.toInt()) / 2
                                // Worked example: screenHeight 2000 px and card top at y 1400
                                // gives half 700, then (1000 − 700) × metersPerPixel rounded, say
                                // 2, = 600. Because metersPerPixel is rounded before multiplying,
                                // at zooms where it rounds to 0 the offset is 0. Each new value is
                                // written to state and re-triggers the camera MapEffect.
                                panelOffset = (screenHeight / 2 - halfDistanceFromTop) *
                                    cameraPositionState.metersPerPixel(screenWidth).roundToInt()
                            },
                            elevation = 2.dp,
                        ) {
                            // The bookmark state comes from isPlaceInBucketList, and distance is
                            // measured from mapState.userLocation. Tapping the card opens place
                            // details, and tapping the bookmark saves the place.
                            PlaceCard(
                                item = place.toPlaceItem(
                                    mapState.userLocation,
                                    isSaved = state.value.isPlaceInBucketList(place.id)
                                ),
                                isCompact = false,
                                showDistance = true,
                                isSelected = false,
                                onClick = { onEvent(BucketListMapIntent.NavigateToPlaceDetails(place)) },
                                onBookmarkClick = { onEvent(BucketListMapIntent.SavePlace(place)) },
                                onPhotoClick = { _, _ -> },
                            )
                        }
                    }
                }

                // Covers the map until it has finished loading
                AnimatedVisibility(
                    visible = !isMapLoaded,
                    modifier = Modifier.fillMaxSize(),
                    enter = EnterTransition.None,
                    exit = fadeOut()
                ) {
                    // Declared last in the Box, so it draws over the map. It has no enter
                    // transition, so it shows at once, and it fades out when isMapLoaded becomes
                    // true.
                    Box(
                        modifier = Modifier.fillMaxSize().background(GohereTheme.colors.background),
                        contentAlignment = Alignment.Center,
                    ) {
                        // Centered spinner shown on the cover while the map is still loading.
                        CircularProgressIndicator()
                    }
                }
            }

        }
    }
}
