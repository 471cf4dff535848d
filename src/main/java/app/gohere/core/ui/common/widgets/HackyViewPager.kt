/*
 * ViewPager that catches IllegalArgumentException thrown while deciding whether to intercept a
 * touch.
 */
package app.gohere.core.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

public class HackyViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Touch events the pager rejects are treated as not intercepted
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (ignored: IllegalArgumentException) {
            // Only this exception type is caught; any other still propagates. Returning false
            // leaves the event to child views.
            false
        }
    }
}
