package app.gohere.core.ui.places.detail

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.paging.Pager
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.ui.common.theme.GohereTheme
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
import org.junit.rules.RuleChain
import org.junit.rules.TemporaryFolder
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceDetailViewModelTest {
    val folder = TemporaryFolder()

    private val composeRule = createComposeRule()

    // The compose host activity is declared in a library manifest, which is not merged here.
    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(folder)
        .around(object : TestWatcher() {
            override fun starting(description: Description) {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        })
        .around(composeRule)

    private val backend by lazy { PlacesBackend(folder.root) }

    @After
    fun tearDown() = backend.stop()

    /** Only the place's review pages are read on this screen. */
    private fun reviews(api: ReviewApi): ReviewRepository {
        val unused = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ReviewRepository::class.java)) { _, m, _ -> error(m.name) }
        return object : ReviewRepository by unused as ReviewRepository {
            override fun getPlaceReviews(placeId: String) = Pager(PagingConfig(10)) { PlaceReviewPagingSource(placeId, api) }.flow
            override fun reviewsPaging(placeId: String) = getPlaceReviews(placeId)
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

        composeRule.setContent { GohereTheme { PlaceDetailScreen(detail.uiState.value, {}) } }
        composeRule.onNodeWithText("Museum Het Kasteel").assertExists()
        Unit
    }
}
