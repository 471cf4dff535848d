/*
 * Installs click listeners that drop taps arriving too soon after the last handled one; the other
 * names all delegate to setOnSafeClickListener.
 */
package app.gohere.core.ui.utils

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL_MS = 500L

/**
 * Ignores a click that comes within [CLICK_INTERVAL_MS] of the last one handled, so a double tap
 * does not submit twice.
 */
fun View.setOnSafeClickListener(onClick: (View) -> Unit) {
    // Kept per listener, so each view times its own clicks.
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        // For example, with taps at 1000, 1300 and 1600 ms, the 1300 tap is dropped and the 1600
        // tap runs. Dropped taps never reset the timer.
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            onClick(view)
        }
    }
}

fun View.setOnClick(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

fun View.setOnSingleClickListener(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)

fun View.click(onClick: (View) -> Unit) = setOnSafeClickListener(onClick)
