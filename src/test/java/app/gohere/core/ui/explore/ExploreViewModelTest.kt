/*
 * Calls ExploreViewModel directly with map regions and reads the place names from its screenState.
 * One test narrows a region's results with a category filter; the other zooms into a spot the
 * first search did not reach. The FiltersViewModel is created from the explore state's current
 * filters, and its changed filters are passed back through updateFilters.
 */
package app.gohere.core.ui.explore

import androidx.lifecycle.SavedStateHandle
import app.gohere.core.CoreConfig
import app.gohere.core.StandIn
import app.gohere.core.extensions.boundsAround
import app.gohere.core.ui.explore.filter.FiltersViewModel
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Explore's list in a region, then filtered to one category, through the app's graph. */
@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {
    /**
     * Names are collected into a set, so the list's order does not matter.
     */
    private fun names(viewModel: ExploreViewModel) = viewModel.screenState.value.listState.places.map { it.place.name }.toSet()

    @Test
    fun listsReviewedPlacesAroundTheFallbackLocationThenOnlyTheChosenCategory() {
        val explore = StandIn.get<ExploreViewModel>(SavedStateHandle())
        // The map shows some 17 km around the fallback point (Amersfoort, Soest)
        explore.onNewVisibleRegion(StandIn.get<CoreConfig>().getFallbackLatLng().boundsAround(12_000.0))
        // The wait is for exactly four names, so a partial first result does not pass on to the
        // assertion.
        StandIn.awaitUntil { names(explore).size == 4 }
        // Reviewed places in view, and the promoted ones nearby (Hotel De Heide, De Groene Lantaarn)
        assertEquals(setOf("De Groene Lantaarn", "Koffiebar Het Plein", "Museum Het Kasteel", "Hotel De Heide"), names(explore))

        // The filter screen picks the museum category, then asks for the results
        val filters = StandIn.get<FiltersViewModel>(explore.screenState.value.filters)
        // Categories load asynchronously, so one is selected only after the list is non-empty.
        StandIn.awaitUntil { filters.results.value.categories.isNotEmpty() }
        filters.selectCategory(4)
        explore.updateFilters(filters.filters)

        // Promoted places stay, whatever their category
        StandIn.awaitUntil { names(explore).size == 3 }
        assertEquals(setOf("Museum Het Kasteel", "De Groene Lantaarn", "Hotel De Heide"), names(explore))
    }

    @Test
    fun zoomingIntoARegionSearchedOnlyWithinTheMaxRadiusSearchesAgain() {
        val explore = StandIn.get<ExploreViewModel>(SavedStateHandle())
        // 60 km around a point north-east of Amersfoort: only the 25 km map radius around it is searched
        explore.onNewVisibleRegion(LatLng(52.30, 5.45).boundsAround(60_000.0))
        // The first search has completed once a place near the centre appears.
        StandIn.awaitUntil { "Koffiebar Het Plein" in names(explore) }

        // Utrecht lies in that region, 32 km from its centre
        explore.onNewVisibleRegion(LatLng(52.0894, 5.1197).boundsAround(3_000.0))
        StandIn.awaitUntil { "Bistro Oudegracht" in names(explore) }
    }

    /**
     * Runs after each test, so the next test starts from a closed graph.
     */
    @After
    fun closeGraph() = StandIn.closeGraph()

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
