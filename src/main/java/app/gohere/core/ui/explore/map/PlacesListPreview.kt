/*
 * Composes ExploreMapPlacesPanel around a promoted-places state that holds two default places. It
 * passes null in the second slot, an empty permissions store and all three flags set to true.
 * invoke forwards to renderContent, which skips when the low two bits of changed equal 2 and the
 * composer is skipping. Otherwise it draws the panel between optional trace events. All callbacks
 * land in private functions that return Unit.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.ui.places.data.PlaceItem

internal object PlacesListPreview : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        renderContent(p1, p2)
    }

    private fun renderContent(composer: Composer, changed: Int) {
        // With changed = 6 the test gives 6 and 3 = 2, so a skipping composer skips the panel;
        // changed = 5 gives 1 and composes.
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1332228526,
                    changed,
                    -1,
                    "app.gohere.core.ui.explore.map.ComposableSingletons\$ExploreMapScreenKt.lambda-2.<anonymous> (ExploreMapScreen.kt:607)",
                )
            }
            val list = listOf(
                PlaceItem.createDefault(),
                PlaceItem.createDefault(),
            )
            // Compared with PlacesEmptyPreview, this call swaps which of the first two arguments
            // is null and passes true instead of false as the first flag.
            val promotedState = PromotedPlacesUiState(
                title = "title",
                places = list,
            )
            // Built on each composition that reaches this branch, as are the list and state above.
            val permissionsStore = EmptyPermissionsStore()
            // The trailing null is the modifier; the default mask makes the callee use its default
            ExploreMapPlacesPanel(
                promotedState,
                null,
                permissionsStore,
                true,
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
                920349744,
                438,
                8192,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

    /**
     * No-op callback targets; each discards whatever the panel passes in.
     */
    private fun noopAction() = Unit

    private fun noopCallback() = Unit

    private fun ignorePlace(place: PlaceItem) = Unit

    private fun ignorePlaceAndIndex(place: PlaceItem, index: Int) = Unit
}
