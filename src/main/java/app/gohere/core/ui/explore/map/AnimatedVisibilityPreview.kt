/*
 * Fills the available space with the theme's scrim color and serves as the body of an
 * AnimatedVisibility block through ExploreMapComposables.lambda_1. invoke forwards straight to
 * renderAnimatedVisibility. That method has no skip check, so the box is emitted on every call,
 * with paired trace events around it while a trace is running.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import app.gohere.core.ui.common.theme.GohereTheme

internal object AnimatedVisibilityPreview : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        renderAnimatedVisibility(p1, p2, p3)
    }

    /**
     * The scope argument is never read. changed only feeds the trace event, and the composer goes
     * to both the theme color lookup and Box.
     */
    private fun renderAnimatedVisibility(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -75520314,
                changed,
                -1,
                "app.gohere.core.ui.explore.map.ComposableSingletons\$ExploreMapScreenKt.lambda-1.<anonymous> (ExploreMapScreen.kt:296)",
            )
        }
        // Full-size box filled with the theme's scrim color
        Box(
            Modifier
                .fillMaxSize()
                .background(GohereTheme.getColors(composer, 6).scrim),
            composer,
            0,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
