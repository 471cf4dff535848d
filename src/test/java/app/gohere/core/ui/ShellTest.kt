package app.gohere.core.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import app.gohere.core.R
import app.gohere.core.StandIn
import app.gohere.core.shownText
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shell from the launcher: More > My profile, More > About (its website row), and an article tile of the home feed. */
@RunWith(RobolectricTestRunner::class)
class ShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun closeGraph() = StandIn.closeGraph()

    private fun clickText(text: String) {
        StandIn.awaitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().performClick()
    }

    @Test
    fun myProfileFromMoreShowsTheSignedInUser() {
        StandIn.signIn()
        val activity = StandIn.startHome()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        clickText("My profile")
        StandIn.awaitUntil { activity.window.decorView.shownText("Sanne de Vries") != null }
    }

    @Test
    fun aboutFromMoreOpensTheWebsiteWhenItsRowIsTapped() {
        val website = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.company.example/over-ons/"))
        val activity = StandIn.startHome()
        shadowOf(activity.packageManager).addResolveInfoForIntent(website, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navMore
        clickText("About")
        StandIn.awaitUntil { activity.window.decorView.shownText("company.example") != null }

        val row = activity.findViewById<View>(R.id.detailSubtitleText)
        val at = IntArray(2).also { row.getLocationInWindow(it) }
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + row.width / 2f, at[1] + row.height / 2f, 0))
        }
        StandIn.awaitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(website.toUri(0), shadowOf(activity).nextStartedActivity.toUri(0))
    }

    @Test
    fun theArticleTileShowsTheArticle() {
        val activity = StandIn.startHome()
        StandIn.awaitUntil { compose.onAllNodesWithText("Five terraces to try this spring").fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Five terraces to try this spring"))
        clickText("Five terraces to try this spring")
        // The article's HTML (title and body) goes into the screen's WebView, which draws nothing in this host.
        StandIn.awaitUntil {
            compose.waitForIdle()
            val page = activity.window.decorView.findWebView()?.let { shadowOf(it).lastLoadDataWithBaseURL?.data }
            page?.contains("<h1>Five terraces to try this spring</h1>") == true
        }
    }

    private fun View.findWebView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findWebView() } }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()
    }
}
