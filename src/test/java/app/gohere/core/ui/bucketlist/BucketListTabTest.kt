/*
 * Checks that the Bucket lists tab shows a signed-in user's seeded list with its place count, and
 * picks up a new list after pull-to-refresh. The pull is simulated with raw MotionEvents on the
 * SwipeRefreshLayout. The spinner's animation is then ended by reflection, because the refresh
 * starts only at its end. The companion's helpers for opening the tab and collecting visible texts
 * are shared with BucketListDeleteTest.
 */
package app.gohere.core.ui.bucketlist

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.gohere.core.R
import app.gohere.core.StandIn
import app.gohere.core.ui.home.HomeActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The signed-in user's Bucket lists tab, opened from HomeActivity's bottom bar, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BucketListTabTest {

    @Test
    fun theBucketListsTabShowsTheUsersListsWithTheirPlaceCountsAndPullToRefreshFetchesNewOnes() {
        StandIn.signIn()
        val activity = openBucketListsTab()

        StandIn.awaitUntil { activity.shownTexts().containsAll(listOf("Weekend rond Amersfoort", "3 places")) }

        // a list made on another device appears once the user pulls the list down
        StandIn.server.addBucketList(StandIn.server.seededUserId(), "Rainy day museums")
        val swipeRefresh = activity.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        // One timestamp serves every event, because only the y positions matter for the drag
        // distance.
        val time = SystemClock.uptimeMillis()
        // Down at y 50, moves to 150 and then 600, up at 600: a 550 px pull, long enough to set
        // off a refresh.
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 50f, MotionEvent.ACTION_MOVE to 150f, MotionEvent.ACTION_MOVE to 600f, MotionEvent.ACTION_UP to 600f)) {
            swipeRefresh.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 100f, y, 0))
        }
        // Robolectric draws no frames: the spinner's settle animation, whose end starts the refresh, is ended here
        val spinner = (0 until swipeRefresh.childCount).map(swipeRefresh::getChildAt).first { it.animation != null }
        // onAnimationEnd is protected in View, so reflection makes it callable from the test.
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        StandIn.awaitUntil { "Rainy day museums" in activity.shownTexts() }
    }

    companion object {
        @JvmStatic @BeforeClass fun start() = StandIn.start()
        @JvmStatic @AfterClass fun stop() = StandIn.stop()

        /** HomeActivity started from the launcher intent, on the Bucket lists tab. */
        fun openBucketListsTab(): HomeActivity {
            val activity = StandIn.startHome()
            activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navBucketList
            return activity
        }

        /** Texts of the TextViews laid out on screen (shown and given a size). */
        fun HomeActivity.shownTexts(): List<String> {
            val texts = mutableListOf<String>()
            fun walk(view: View) {
                // A zero width or height means the view was not laid out. Such views are skipped
                // together with all their children, as are hidden ones.
                if (!view.isShown || view.width == 0 || view.height == 0) return
                if (view is TextView) texts += view.text.toString()
                // Children are walked depth-first, so texts come out in view-tree order.
                if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
            }
            walk(window.decorView)
            return texts
        }
    }
}
