/*
 * Names the sizes GohereButton accepts. The button uses height as a minimum, horizontalPadding as
 * its only content padding, and textStyle for everything inside it.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Button size options; each one fixes a height, a horizontal padding and a text style from the
 * theme.
 */
sealed interface ButtonSize {
    val horizontalPadding: Dp
    val height: Dp
    /**
     * textStyle has a composable getter because each size reads it from GohereTheme.typography,
     * which needs a composition.
     */
    val textStyle: TextStyle
        @Composable get

    /**
     * 52 dp tall with 20 dp side padding.
     */
    data object Large : ButtonSize {
        override val height = 52.dp
        override val horizontalPadding = 20.dp
        override val textStyle: TextStyle
            @Composable get() = GohereTheme.typography.buttonLarge
    }

    /**
     * 32 dp tall with 16 dp side padding, more compact than Large.
     */
    data object Small : ButtonSize {
        override val height = 32.dp
        override val horizontalPadding = 16.dp
        override val textStyle: TextStyle
            @Composable get() = GohereTheme.typography.buttonSmall
    }
}
