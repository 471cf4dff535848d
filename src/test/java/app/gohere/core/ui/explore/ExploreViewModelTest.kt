package app.gohere.core.ui.explore

import androidx.lifecycle.SavedStateHandle
import app.gohere.core.extensions.boundsAround
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.ui.explore.filter.FiltersViewModel
import app.gohere.core.ui.places.PlacesBackend
import app.gohere.core.ui.places.PlacesBackend.Companion.awaitUntil
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExploreViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val backend by lazy { PlacesBackend(folder.root) }

    @After
    fun tearDown() = backend.stop()

    private fun names(viewModel: ExploreViewModel) = viewModel.screenState.value.listState.places.map { it.place.name }.toSet()

    @Test
    fun listsReviewedPlacesAroundTheFallbackLocationThenOnlyTheChosenCategory() = with(backend) {
        val explore = ExploreViewModel(
            SavedStateHandle(), coreConfig, Dispatchers.Default, placeRepository, locationRepository, bucketListRepository,
            settingsRepository, userRepository, analytics, playServices, EmptyPermissionsStore(),
        )
        // The map shows some 17 km around the fallback point (Amersfoort, Soest)
        explore.onNewVisibleRegion(coreConfig.getFallbackLatLng().boundsAround(12_000.0))
        awaitUntil { names(explore).size == 4 }
        // Reviewed places in view, and the promoted ones nearby (Hotel De Heide, De Groene Lantaarn)
        assertEquals(setOf("De Groene Lantaarn", "Koffiebar Het Plein", "Museum Het Kasteel", "Hotel De Heide"), names(explore))

        // The filter screen picks the museum category, then asks for the results
        val filters = FiltersViewModel(explore.screenState.value.filters, placeRepository)
        awaitUntil { filters.results.value.categories.isNotEmpty() }
        filters.selectCategory(4)
        explore.updateFilters(filters.filters)

        // Promoted places stay, whatever their category
        awaitUntil { names(explore).size == 3 }
        assertEquals(setOf("Museum Het Kasteel", "De Groene Lantaarn", "Hotel De Heide"), names(explore))
    }
}
