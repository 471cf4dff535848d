package app.gohere.core.ui.explore

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.AppConstants
import app.gohere.core.model.Place
import app.gohere.core.permissions.EmptyPermissionsStore
import app.gohere.core.ui.common.theme.GohereTheme
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The explore pager composes its map page (the Google map included) and its list page.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreScreenTest {
    private val composeRule = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(object : TestWatcher() {
            override fun starting(description: Description) {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        })
        .around(composeRule)

    @Test
    fun theListPageShowsThePlacesInTheRegion() {
        val place = Place.sample()
        val state = ExploreUiState(AppConstants.DEFAULT_MAP_STYLE, regularPlacesState = RegularPlacesState(searchedPlaces = mapOf(place.id to place)),
            exploreState = ExploreState(region = place.location.let { com.google.android.gms.maps.model.LatLngBounds(it, it) }))
        composeRule.setContent {
            GohereTheme {
                ExploreScreen(state, EmptyPermissionsStore(), {}, {}, {}, {}, {}, {}, { _, _ -> }, {}, {}, {}, {})
            }
        }
        // The map/list toggle
        composeRule.onAllNodesWithText("List")[0].performClick()
        composeRule.onNodeWithText(place.name).assertIsDisplayed()
    }
}
