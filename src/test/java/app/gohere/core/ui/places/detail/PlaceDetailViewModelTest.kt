package app.gohere.core.ui.places.detail

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.gohere.core.model.Resource
import app.gohere.core.network.RemoteApi
import app.gohere.core.network.ReviewApi
import app.gohere.core.repositories.ReviewRepository
import app.gohere.core.repositories.impl.TranslationRepositoryImpl
import app.gohere.core.repositories.pagingsource.PlaceReviewPagingSource
import app.gohere.core.ui.places.PlacesBackend
import app.gohere.core.ui.places.PlacesBackend.Companion.awaitUntil
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceDetailViewModelTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val backend by lazy { PlacesBackend(folder.root) }

    @After
    fun tearDown() = backend.stop()

    /** Only the place's review pages are read on this screen. */
    private fun reviews(api: ReviewApi): ReviewRepository {
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReviewRepository::class.java)) { _, m, _ -> error(m.name) }
        return object : ReviewRepository by unused as ReviewRepository {
            override fun getPlaceReviews(placeId: String) = Pager(PagingConfig(10)) { PlaceReviewPagingSource(placeId, api) }.flow
        }
    }

    @Test
    fun loadsThePlace() = with(backend) {
        val museum = runBlocking {
            placeRepository.searchGoHerePlaces(coreConfig.getFallbackLatLng(), 5_000, setOf(4), app.gohere.core.model.PlaceFilters.EMPTY).getOrThrow().single()
        }

        val detail = PlaceDetailViewModel(
            museum.id, coreConfig, userRepository, placeRepository, analytics, settingsRepository, locationRepository,
            bucketListRepository, reviews(api(ReviewApi::class.java)), TranslationRepositoryImpl(api(RemoteApi::class.java)),
        )

        awaitUntil { detail.uiState.value.place is Resource.Success }
        assertEquals("Museum Het Kasteel", detail.uiState.value.place.value!!.name)
        assertEquals("Soest", detail.uiState.value.place.value!!.city)
    }
}
