/*
 * Supplies a full-screen overlay that fills all available space with the theme background colour,
 * hiding whatever lies beneath it; because it is an AnimatedVisibilityScope receiver lambda,
 * callers run it inside animated visibility content.
 */
package app.gohere.core.ui.bucketlist.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.gohere.core.ui.common.theme.GohereTheme

internal object BucketListMapComposables {
    val overlayContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(GohereTheme.colors.background)
        )
    }
}
