/*
 * Starts the home activity through StandIn and walks its bottom navigation and Compose screens,
 * waiting with StandIn.awaitUntil wherever content loads asynchronously. Views are found by id or
 * with the shownText and firstShown helpers, and Compose nodes by their text. The outgoing browser
 * intent is captured through Robolectric's package manager and activity shadows. closeGraph runs
 * after each test, and StandIn start and stop bracket the class.
 */
package app.gohere.core.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.gohere.core.R
import app.gohere.core.StandIn
import app.gohere.core.firstShown
import app.gohere.core.shownText
import app.gohere.core.ui.common.widgets.rating.RatingView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The shell from the launcher: More > My profile, More > About (its website row), and an article tile of the home feed. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    /**
     * createEmptyComposeRule launches no activity itself. It works with the Compose content of the
     * activity that StandIn.startHome starts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeGraph() = StandIn.closeGraph()

    /**
     * Waits until at least one node shows the text, because acting on an empty match fails at
     * once. When the text appears more than once, the first match is clicked.
     */
    private fun clickText(text: String) {
        StandIn.awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    @Test
    @Config(qualifiers = "h1600dp") // the profile's header leaves the reviews list room for its first row only on the default screen
    fun myProfileFromMoreShowsTheSignedInUser() {
        // Signs in before the home activity starts, so the profile screen has a user to show.
        StandIn.signIn()
        val activity = StandIn.startHome()
        // Setting selectedItemId behaves like tapping the More tab.
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        clickText("My profile")
        // Waits until the seeded user's full name is shown.
        StandIn.awaitUntil { activity.window.decorView.shownText("Sanne de Vries") != null }

        // A review of 8 (of 10) shows four opaque full stars and a fifth in the empty stars' colour.
        var eight: RatingView? = null
        // awaitUntil repeats the search until a RatingView with value 8 is shown. The assignment
        // inside the lambda keeps that view for the checks below.
        StandIn.awaitUntil { eight = activity.window.decorView.firstShown(RatingView::class.java) { it.ratingValue == 8 }; eight != null }
        // The tint of each star's ImageView is read. imageTintList!! fails the test if a star has
        // no tint.
        val tints = listOf(R.id.iconFirst, R.id.iconSecond, R.id.iconThird, R.id.iconFourth, R.id.iconFifth)
            .map { eight!!.findViewById<ImageView>(it).imageTintList!!.defaultColor }
        tints.take(4).forEach { assertEquals(0xFF, Color.alpha(it)); assertNotEquals(tints[4], it) }
    }

    @Test
    fun aboutFromMoreOpensTheWebsiteWhenItsRowIsTapped() {
        // Robolectric's package manager resolves nothing by default. The ResolveInfo added below
        // gives this exact intent a handler to find.
        val website = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/over-ons/"))
        val activity = StandIn.startHome()
        shadowOf(activity.packageManager).addResolveInfoForIntent(website, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        clickText("About")
        StandIn.awaitUntil { activity.window.decorView.shownText("company.example") != null }

        // The touch goes to the centre of the row in window coordinates: getLocationInWindow gives
        // its top-left corner, and half the width and height are added to it.
        val row = activity.findViewById<View>(R.id.detailSubtitleText)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        // A DOWN and then an UP at the same point and time are dispatched through the decor view.
        // The tap therefore travels the view tree's normal touch path.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        // peekNextStartedActivity leaves the intent in place for nextStartedActivity to take and
        // compare.
        StandIn.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        // toUri(0) turns both intents into comparable strings, because Intent does not compare by
        // content.
        assertEquals(website.toUri(0), shadowOf(activity).nextStartedActivity.toUri(0))
    }

    @Test
    fun theArticleTileShowsTheArticle() {
        val activity = StandIn.startHome()
        // The feed loads asynchronously, so the tile's text is awaited before scrolling to it.
        StandIn.awaitUntil { compose.onAllNodesWithText("Five terraces to try this spring").fetchSemanticsNodes().isNotEmpty() }
        // Scrolls the first scrollable node until the tile has been composed, since an off-screen
        // item in a lazy list may not exist yet to be clicked.
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Five terraces to try this spring"))
        clickText("Five terraces to try this spring")
        // The article's HTML (title and body) goes into the screen's WebView, which draws nothing in this host.
        StandIn.awaitUntil {
            // waitForIdle lets Compose settle before each new search for the WebView.
            compose.waitForIdle()
            // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the
            // page's HTML can be read even though nothing is drawn.
            val page = activity.window.decorView.findWebView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            // A missing WebView or page compares as false, so awaitUntil keeps waiting.
            page?.contains("<h1>Five terraces to try this spring</h1>") == true
        }
    }

    /**
     * Depth-first search that returns the view itself if it is a WebView, otherwise the first
     * WebView among its descendants, or null when there is none.
     */
    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
