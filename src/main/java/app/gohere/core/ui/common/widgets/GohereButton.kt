/*
 * Wraps Material Button with app defaults: flat elevation and pill shape from
 * GohereButtonDefaults, border and colours from a ButtonStyle, and height, side padding and text
 * style from a ButtonSize.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material.Button
import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's button: a pill in the colours of [style], as tall as [size], with optional icons
 * before and after the content.
 */
@Composable
fun GohereButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.Primary,
    size: ButtonSize = ButtonSize.Large,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    content: @Composable RowScope.() -> Unit,
) {
    // heightIn sets only a minimum, so content taller than the size's height makes the button
    // grow. The padding is horizontal only, so vertical space comes from that minimum height.
    Button(
        onClick = onClick,
        modifier = modifier.heightIn(min = size.height),
        enabled = enabled,
        elevation = GohereButtonDefaults.elevation(),
        shape = GohereButtonDefaults.shape,
        border = style.borderStroke,
        colors = style.buttonColors,
        contentPadding = PaddingValues(horizontal = size.horizontalPadding),
    ) {
        // ProvideTextStyle merges the size's style into the current text style, so text in the
        // icons and in the content gets its size and weight. The three slots sit in the button's
        // row in this order, with no spacing added between them.
        ProvideTextStyle(size.textStyle) {
            leadingIcon?.invoke()
            content()
            trailingIcon?.invoke()
        }
    }
}
