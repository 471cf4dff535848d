/*
 * Composes ExploreMap from a fixed sample state in which a default place is selected and reviewing
 * and adding favorites are allowed. The map gets an empty permissions store and callbacks that do
 * nothing. invoke forwards to renderContent, which either skips the group when the composer
 * reports no change, or builds the state and draws the map between optional trace events. Each
 * callback routes to a private function that returns Unit, so interacting with the composed map
 * changes no state.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.gohere.core.AppConstants
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.ui.places.data.PlaceItem
import com.google.android.gms.maps.model.LatLngBounds

internal object MapBoundsPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(composer: Composer, changed: Int) {
        // Only the low two bits of changed are tested. When they equal 2 and the composer is
        // skipping, the group is skipped and no map is built. For example, changed = 6 gives 6 and
        // 3 = 2, so a skipping composer skips; changed = 7 gives 3, so it composes.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1119870634,
                    changed,
                    -1,
                    "app.gohere.core.ui.explore.map.ComposableSingletons\$ExploreMapScreenKt.lambda-5.<anonymous> (ExploreMapScreen.kt:688)",
                )
            }
            val mapStyle = AppConstants.mapStyle
            val defaultPlace = PlaceItem.createDefault()
            val exploreMapState = ExploreMapUiState(
                mapStyle = mapStyle,
                isReviewingAllowed = true,
                isAddingFavoritesAllowed = true,
                selectedPlace = defaultPlace,
            )
            // Built fresh on each pass through this branch, like the state above; nothing here is
            // remembered across recompositions.
            val permissionsStore = EmptyPermissionsStore()
            // The trailing null is the modifier; the default mask makes the callee use its default
            ExploreMap(
                exploreMapState,
                permissionsStore,
                { noopCallback() },
                { ignoreBounds(it) },
                { ignoreText(it) },
                { ignoreText(it) },
                { ignorePlace(it) },
                { ignorePlace(it) },
                { place, index -> ignorePlaceAndIndex(place, index) },
                { emptyAction() },
                { ignorePlace(it) },
                null,
                composer,
                920350080,
                6,
                2048,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * These helpers ignore their arguments. There is one per callback shape that ExploreMap
     * receives here: no argument, bounds, text, place, and place with index.
     */
    private fun emptyAction() = Unit

    private fun noopCallback() = Unit

    private fun ignoreBounds(bounds: LatLngBounds) = Unit

    private fun ignoreText(text: String) = Unit

    private fun ignorePlace(place: PlaceItem) = Unit

    private fun ignorePlaceAndIndex(place: PlaceItem, index: Int) = Unit
}
