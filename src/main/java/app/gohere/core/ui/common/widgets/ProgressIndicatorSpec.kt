/*
 * Describes a progress effect: an optional repeat spec, a brush for a given progress and size, and
 * a per-progress value that loadingPlaceholder uses as the highlight alpha.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush

/**
 * Lets a progress indicator provide its own animation, outline and alpha for each point of the
 * animation.
 */
interface ProgressIndicatorSpec {
    val animationSpec: InfiniteRepeatableSpec<Float>?

    /**
     * The outline depends on the animation progress, so it changes as the animation advances.
     */
    fun createOutline(progress: Float, size: Size): Brush

    fun toPixels(factor: Float): Float

    /**
     * The empty companion is a target for extension functions, such as the shimmer factory called
     * as ProgressIndicatorSpec.shimmer.
     */
    companion object Defaults
}
