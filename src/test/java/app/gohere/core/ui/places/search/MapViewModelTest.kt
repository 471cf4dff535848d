package app.gohere.core.ui.places.search

import androidx.lifecycle.SavedStateHandle
import app.gohere.core.model.Resource
import app.gohere.core.ui.places.PlacesBackend
import app.gohere.core.ui.places.PlacesBackend.Companion.awaitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val backend by lazy { PlacesBackend(folder.root) }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun searchesTheProviderAroundTheFallbackAndImportsThePickedPlace() = with(backend) {
        // No map bounds to search around
        val search = MapViewModel(null, SavedStateHandle(), placeRepository, coreConfig)

        search.updateQuery("amersfoort")
        awaitUntil { search.externalPlaces.value is Resource.Success && search.externalPlaces.value.value!!.isNotEmpty() }
        val nearest = search.externalPlaces.value.value!!.first()
        assertEquals("Pizzeria Bella Napoli", nearest.title)

        search.selectSuggestion(nearest)
        awaitUntil { search.externalPlace.value is Resource.Success && search.suggestions.value.isNotEmpty() }
        assertEquals("Pizzeria Bella Napoli", search.externalPlace.value!!.value!!.name)
        assertEquals(listOf("Pizzeria Bella Napoli"), search.suggestions.value)
    }
}
