package app.gohere.core.ui.places.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Holds one shared content lambda so callers pass the same instance instead of building a new one.
 */
object PlaceDetailMapSingletons {
    /** Composable lambda matching the [AnimatedVisibility] `content` signature. */
    val content: @Composable AnimatedVisibilityScope.() -> Unit = MapPlaceholder
}
