/*
 * Small composable helpers: ellipsised text, a text toggle, a null-aware animated visibility and a
 * selection border. Each reads GohereTheme during composition, so each follows the current theme.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.border
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Text cut to [maxLines], ending in an ellipsis when it is longer.
 */
@Composable
fun LimitedText(text: String, modifier: Modifier = Modifier, style: TextStyle = GohereTheme.typography.body, maxLines: Int = 1) {
    // When the caller passes no style, the default reads GohereTheme.typography.body at the call
    // site.
    Text(text = text, modifier = modifier, style = style, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
}

/**
 * A text button whose label shows in the primary colour while [checked].
 */
@Composable
fun TextToggleButton(text: String, checked: Boolean, onClick: () -> Unit, modifier: Modifier = Modifier) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The explicit color overrides the content colour TextButton provides, so unchecked text
        // uses textSecondary rather than the button's own default.
        Text(
            text = text,
            style = GohereTheme.typography.button,
            color = if (checked) GohereTheme.colors.primary else GohereTheme.colors.textSecondary,
        )
    }
}

/**
 * Shows [content] for [value] while it is not null; while hiding, the last value stays on screen
 * until the exit animation ends.
 */
@Composable
fun <T : Any> AnimatedNullableVisibility(
    value: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn(),
    exit: ExitTransition = fadeOut(),
    content: @Composable AnimatedVisibilityScope.(T) -> Unit,
) {
    // Example: value goes from A to null. lastValue keeps A, visible turns false, and the exit
    // animation still draws A. If the first value is null, nothing is drawn until a value arrives.
    var lastValue by remember { mutableStateOf(value) }
    if (value != null) lastValue = value
    AnimatedVisibility(visible = value != null, modifier = modifier, enter = enter, exit = exit) {
        lastValue?.let { content(it) }
    }
}

/**
 * Outlines a selected tile in the primary colour.
 */
fun Modifier.tileSelection(selected: Boolean, shape: Shape): Modifier = composed {
    // composed is needed because the colour is read from the theme. border adds no padding, so the
    // 2 dp stroke overlaps the tile's outer edge.
    if (selected) border(2.dp, GohereTheme.colors.primary, shape) else Modifier
}
