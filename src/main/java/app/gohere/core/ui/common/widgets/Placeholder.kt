/*
 * loadingPlaceholder fills the element's small Material shape with the placeholder colour. It then
 * draws a highlight brush from ProgressIndicatorSpec.shimmer over that fill, driven by an infinite
 * 0 to 1 transition using LoadingAnimations.restartSpec.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.unit.dp
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * While [visible], draws a shimmering placeholder of the theme's placeholder colour over the
 * element's bounds instead of its content.
 */
fun Modifier.loadingPlaceholder(visible: Boolean): Modifier = composed {
    // Returning before the remember calls means the transition leaves composition when visible
    // turns false, so the shimmer starts again from 0 next time.
    if (!visible) return@composed Modifier
    val color = GohereTheme.colors.placeholder
    val shape = MaterialTheme.shapes.small
    val highlight = ProgressIndicatorSpec.shimmer(highlightColor = GohereTheme.colors.surface)
    val progress by rememberInfiniteTransition(label = "placeholder")
        .animateFloat(0f, 1f, LoadingAnimations.restartSpec, label = "progress")
    // drawContent is never called, so the element's own drawing is dropped. progress is read here
    // in the draw phase, so each animation frame only redraws.
    drawWithContent {
        val outline = shape.createOutline(size, layoutDirection, this)
        drawOutline(outline, color)
        drawOutline(outline, highlight.createOutline(progress, size), alpha = highlight.toPixels(progress))
    }
}

/**
 * A list row shown while the next page loads.
 */
@Composable
fun GohereShimmerListItem(modifier: Modifier = Modifier) {
    // The padding comes before the size, so the shimmer is 64 dp tall and inset 20 dp on each
    // side, and the row takes 64 + 8 + 8 = 80 dp.
    Box(
        modifier = modifier
            .padding(horizontal = 20.dp, vertical = 8.dp)
            .fillMaxWidth()
            .height(64.dp)
            .loadingPlaceholder(true),
    )
}
