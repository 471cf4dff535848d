/*
 * Creates MapViewModel from StandIn's graph with no map bounds and types a query. It waits for the
 * external search results and picks the first. It then checks that the picked place loads as a
 * place and that its title is the only entry in suggestions.
 */
package app.gohere.core.ui.places.search

import androidx.lifecycle.SavedStateHandle
import app.gohere.core.StandIn
import app.gohere.core.model.Resource
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    @Test
    fun searchesTheProviderAroundTheFallbackAndImportsThePickedPlace() {
        // No map bounds to search around
        val search = StandIn.get<MapViewModel>(null, SavedStateHandle())

        // With no bounds, the search is centred on a fallback location, as the test's name states.
        search.updateQuery("amersfoort")
        // The is-check comes first in the same condition, so value!! only runs once the state is
        // Success.
        StandIn.awaitUntil { search.externalPlaces.value is Resource.Success && search.externalPlaces.value.value!!.isNotEmpty() }
        // The nearest result is expected first, since the results come sorted by distance.
        val nearest = search.externalPlaces.value.value!!.first()
        assertEquals("Pizzeria Bella Napoli", nearest.title)

        search.selectSuggestion(nearest)
        // The imported place and the suggestion list update separately, so one poll waits for
        // both.
        StandIn.awaitUntil { search.externalPlace.value is Resource.Success && search.suggestions.value.isNotEmpty() }
        assertEquals("Pizzeria Bella Napoli", search.externalPlace.value!!.value!!.name)
        // After a single pick, suggestions hold exactly that title and nothing else.
        assertEquals(listOf("Pizzeria Bella Napoli"), search.suggestions.value)
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
