/*
 * Loads reviews through ReviewPagingSource and PlaceReviewPagingSource against StandIn's ReviewApi
 * and picks a Dutch review. It checks that the place's own pages hold only that place. It then
 * renders the review alone in a PlaceReviewCard inside GohereTheme and records the events the card
 * sends when Translate is tapped. The rule chain registers ComponentActivity with Robolectric's
 * package manager before the compose rule starts it.
 */
package app.gohere.core.ui.reviews

import android.content.ComponentName
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import app.gohere.core.StandIn
import app.gohere.core.model.Review
import app.gohere.core.network.ReviewApi
import app.gohere.core.repositories.pagingsource.PlaceReviewPagingSource
import app.gohere.core.repositories.pagingsource.ReviewPagingSource
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.reviews.place.PlaceReviewCard
import app.gohere.core.ui.reviews.place.ReviewEvent
import app.gohere.core.ui.reviews.place.ReviewItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.rules.TestWatcher
import org.junit.runner.Description
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A place's reviews load from the backend stand-in and show in their cards.
 */
@RunWith(RobolectricTestRunner::class)
class PlaceReviewsTest {
    private val api by lazy { StandIn.get<ReviewApi>() }

    /**
     * This is not a rule on its own; it runs inside the chain below, after the watcher.
     */
    private val composeRule = createComposeRule()

    // The compose host activity is declared in a library manifest, which is not merged here.
    @get:Rule
    val rules: RuleChain = RuleChain
        .outerRule(object : TestWatcher() {
            // starting runs before the inner compose rule is evaluated, so the activity is
            // registered before that rule launches it.
            override fun starting(description: Description) {
                val context = ApplicationProvider.getApplicationContext<Context>()
                shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
            }
        })
        .around(composeRule)

    /**
     * A Refresh with a null key and a load size of 20 gives the first page; the cast fails the
     * test on an error result.
     */
    private fun <K : Any> PagingSource<K, Review>.firstPage() = runBlocking {
        (load(PagingSource.LoadParams.Refresh(null, 20, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun aPlacesReviewsLoadAndAForeignOneOffersTranslation() {
        // The first review whose locale language is "nl"; first() throws if the first page holds
        // none.
        val dutch = ReviewPagingSource(api).firstPage().first { it.language.language == "nl" }

        val reviews = PlaceReviewPagingSource(dutch.place.id, api).firstPage()
        // The place's page must not be empty, and every review on it must belong to that place.
        assertTrue(reviews.isNotEmpty() && reviews.all { it.place.id == dutch.place.id })

        val events = mutableListOf<ReviewEvent>()
        composeRule.setContent {
            // The card gets the chosen review, taken from the place's own list, and a callback
            // that records each event.
            GohereTheme { PlaceReviewCard(ReviewItem(reviews.first { it.id == dutch.id }), { events += it }) }
        }
        composeRule.onNodeWithText(dutch.text).assertExists()
        composeRule.onNodeWithText(dutch.user.fullName).assertExists()
        composeRule.onNodeWithText("Translate").performClick()
        // The tap is only expected to send ToggleTranslation; the test does not check for
        // translated text.
        assertEquals(listOf<ReviewEvent>(ReviewEvent.ToggleTranslation), events)
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
