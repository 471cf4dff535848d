/*
 * Composes ExploreMapPlacesPanel with no promoted-places state, a single default PlaceItem as its
 * second argument, an empty permissions store and the flags false, true, true. invoke forwards to
 * renderContent, which skips under the same change-flag test as the map previews. Otherwise it
 * draws the panel between optional trace events. Every callback goes to a private function that
 * ignores its input, so the panel can be shown without any behaviour behind it.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.ui.places.data.PlaceItem

internal object PlacesEmptyPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer is skipping. For
        // example, changed = 2 skips in that case, while changed = 0 always composes.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    390116470,
                    changed,
                    -1,
                    "app.gohere.core.ui.explore.map.ComposableSingletons\$ExploreMapScreenKt.lambda-3.<anonymous> (ExploreMapScreen.kt:635)",
                )
            }
            // A new default item and store are created on each pass through this branch; neither
            // is remembered across recompositions.
            val placesList = PlaceItem.createDefault()
            val permissionsStore = EmptyPermissionsStore()
            // The trailing null is the modifier; the default mask makes the callee use its default
            ExploreMapPlacesPanel(
                null,
                placesList,
                permissionsStore,
                false,
                true,
                true,
                { noopAction() },
                { ignorePlace(it) },
                { ignorePlace(it) },
                { ignorePlace(it) },
                { place, index -> ignorePlaceAndIndex(place, index) },
                { noopCallback() },
                { ignorePlace(it) },
                null,
                composer,
                920349702,
                438,
                8192,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * No-op targets for the panel's callbacks, grouped by shape: no argument, place, or place with
     * index.
     */
    private fun noopAction() = Unit

    private fun noopCallback() = Unit

    private fun ignorePlace(place: PlaceItem) = Unit

    private fun ignorePlaceAndIndex(place: PlaceItem, index: Int) = Unit
}
