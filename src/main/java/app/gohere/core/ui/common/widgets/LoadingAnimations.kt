/*
 * Shared infinite animation specs for loading effects; restartSpec drives the shimmer in
 * loadingPlaceholder. Each lazy block runs once on first read, and later reads reuse the same
 * spec.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

/**
 * Animation specs are built lazily on first access and then cached by the delegates.
 */
object LoadingAnimations {
    // Eight dots per loading indicator.
    const val dotCount = 8

    /**
     * Cycles forward then backward over a 600 ms tween started after 200 ms, so each swing lasts
     * about 600 ms.
     */
    val reverseSpec: InfiniteRepeatableSpec<Float> by lazy {
        // Reverse mode plays the tween forward and then backward, so the value rises and falls
        // without a jump.
        infiniteRepeatable(tween(durationMillis = 600, delayMillis = 200), RepeatMode.Reverse)
    }

    /**
     * Restarts from the beginning each cycle over a 1700 ms tween started after 200 ms.
     */
    val restartSpec: InfiniteRepeatableSpec<Float> by lazy {
        // Restart mode returns to the initial value at each new cycle, so a 0 to 1 sweep always
        // moves the same way.
        infiniteRepeatable(tween(durationMillis = 1700, delayMillis = 200), RepeatMode.Restart)
    }
}
