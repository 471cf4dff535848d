package app.gohere.core.ui.places.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.gohere.core.ui.common.theme.GohereTheme

/** Fills the available space with the theme's placeholder colour. */
internal val MapPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit = {
    Box(modifier = Modifier.fillMaxSize().background(GohereTheme.colors.placeholder))
}
