/*
 * Composes an app bar in which a circular navigation button sits over a backdrop that appears once
 * content has scrolled. The backdrop is a solid block covering the status bar plus
 * maxAppTitleHeight, followed by a shadow strip. It is shifted upward according to scrollOffset,
 * by an amount clamped between 0 and the collapsible height. The button row sits above the
 * backdrop in the same Box and is never offset, so it stays put while the backdrop moves.
 */
package app.gohere.core.ui.common.appbar

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.gohere.core.ui.common.theme.GohereTheme
import kotlin.math.roundToInt

/**
 * App bar with a navigation button over a backdrop that fades in once scrollOffset is above 0
 * and slides up as the content scrolls.
 */
@Composable
fun HideableContentAppBar(
    scrollOffset: Float,
    onNavigationIconClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = GohereTheme.colors.background,
    contentColor: Color = GohereTheme.colors.onBackground,
    navigationIcon: AppBarNavigation = AppBarNavigation.Back
) {
    val density = LocalDensity.current
    // Heights are converted to pixels because scrollOffset, the status bar inset and the offset
    // lambda are all in pixels.
    val appBarHeight = with(density) { 56.dp.toPx() }

    // collapsed app bar height plus the collapsible part
    val maxAppTitleHeight = with(density) { 100.dp.toPx() } + appBarHeight

    // The status bar inset is in pixels, taken from the current density.
    val statusBarHeight = WindowInsets.statusBars.getTop(LocalDensity.current)

    // collapsible part of the height
    val topPadding = maxAppTitleHeight - appBarHeight

    // The backdrop is hidden only before any scroll.
    val isVisible = scrollOffset > 0

    Box(modifier = modifier) {
        AnimatedVisibility(
            visible = isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Vertical offset of the backdrop, clamped to the collapsible height
            val promptModifier = Modifier.offset {
                // Negating the clamped value moves the backdrop up. Assuming density 1, a 24px
                // status bar and a 4px elevation, the base value is 156 + 24 - 4 = 176. A
                // scrollOffset of 50 gives 126, clamped to 100, so y is -100. A scrollOffset of
                // 120 gives 56, so y is -56. Any scrollOffset of 176 or more gives 0, which shows
                // the full backdrop.
                IntOffset(
                    x = 0,
                    y = (maxAppTitleHeight + statusBarHeight - scrollOffset - AppBarDefaults.TopAppBarElevation.toPx())
                        .coerceIn(0f, topPadding)
                        .roundToInt() * -1
                )
            }

            Column(modifier = promptModifier) {
                // The background is applied before statusBarsPadding, so it also fills the status
                // bar area above the maxAppTitleHeight block.
                Box(
                    modifier = Modifier
                        .background(GohereTheme.colors.appBarBackground)
                        .statusBarsPadding()
                        .fillMaxWidth()
                        .height(with(LocalDensity.current) { maxAppTitleHeight.toDp() })
                )
                // A shadow strip as tall as the app bar elevation, fading from 10% black to
                // transparent below the backdrop.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(AppBarDefaults.TopAppBarElevation)
                        .background(
                            brush = Brush.verticalGradient(
                                listOf(
                                    Color.Black.copy(alpha = 0.1F),
                                    Color.Transparent
                                )
                            )
                        )
                )
            }
        }

        // Declared after the AnimatedVisibility, so it is drawn over the backdrop; it is not
        // affected by the offset.
        Row(
            modifier = Modifier
                .statusBarsPadding()
                .padding(AppBarDefaults.ContentPadding)
        ) {
            // backgroundColor and contentColor only style the button circle and the icon tint; the
            // backdrop uses appBarBackground from the theme.
            val iconBg = backgroundColor
            val iconContentColor = contentColor
            val iconPadding = 4.dp
            val iconContainer = 36.dp

            // The 4dp padding comes before the background, so the 36dp circle sits inside a 44dp
            // touch area.
            IconButton(
                onClick = onNavigationIconClick,
                modifier = Modifier
                    .padding(iconPadding)
                    .background(iconBg, CircleShape)
                    .size(iconContainer)
            ) {
                AppBarNavigationIcon(navigationIcon, tint = iconContentColor)
            }
        }
    }
}
