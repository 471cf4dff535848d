/*
 * Composes ExploreMap with a promoted-places state of two default places titled "Title", using the
 * app's map style. Reviewing and adding favorites are allowed and no selected place is given.
 * invoke forwards to renderContent, which either skips the whole group under the change-flag test
 * or builds the state and draws the map between optional trace events. The store is empty and
 * every callback goes to a private function returning Unit. Taps, bound changes and text input
 * therefore have no effect beyond what ExploreMap does on its own.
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

internal object TitledMapPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(composer: Composer, changed: Int) {
        // The group is skipped only when changed and 3 equals 2 and the composer is skipping. For
        // example, changed = 10 gives 2 and can skip; changed = 8 gives 0 and always composes.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1767268558,
                    changed,
                    -1,
                    "app.gohere.core.ui.explore.map.ComposableSingletons\$ExploreMapScreenKt.lambda-4.<anonymous> (ExploreMapScreen.kt:657)",
                )
            }
            val mapStyle = AppConstants.mapStyle
            // The same two-item promoted list as PlacesListPreview, here shown inside the full map
            // under a capitalised title.
            val list = listOf(
                PlaceItem.createDefault(),
                PlaceItem.createDefault(),
            )
            val title = "Title"
            val promotedPlacesState = PromotedPlacesUiState(
                title = title,
                places = list,
            )
            // Reviewing and adding favorites are both allowed, and no place is selected, which
            // separates this preview from the bounds preview.
            val exploreMapState = ExploreMapUiState(
                mapStyle = mapStyle,
                isReviewingAllowed = true,
                isAddingFavoritesAllowed = true,
                promotedPlacesUiState = promotedPlacesState,
            )
            // Same store and callback set as MapBoundsPreview; only the UI state passed to
            // ExploreMap differs between the two.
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
     * Callback targets that drop their arguments, one per shape ExploreMap receives here.
     */
    private fun emptyAction() = Unit

    private fun noopCallback() = Unit

    private fun ignoreBounds(bounds: LatLngBounds) = Unit

    private fun ignoreText(text: String) = Unit

    private fun ignorePlace(place: PlaceItem) = Unit

    private fun ignorePlaceAndIndex(place: PlaceItem, index: Int) = Unit
}
