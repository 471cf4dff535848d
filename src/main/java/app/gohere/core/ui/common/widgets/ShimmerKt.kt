/*
 * Adds a shimmer factory to ProgressIndicatorSpec.Defaults that builds a ShimmerBrush from a
 * highlight colour, an infinite animation defaulting to LoadingAnimations.restartSpec and a
 * progressForMaxAlpha of 0.6.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.graphics.Color

public fun ProgressIndicatorSpec.Defaults.shimmer(
    highlightColor: Color,
    animationSpec: InfiniteRepeatableSpec<Float> = LoadingAnimations.restartSpec,
    progressForMaxAlpha: Float = 0.6f
): ProgressIndicatorSpec = ShimmerBrush(
    highlightColor = highlightColor, animationSpec = animationSpec,
    progressForMaxAlpha = progressForMaxAlpha
)
