/*
 * Gives composables one place to read the current palette and text styles from composition locals,
 * so the values follow whatever an enclosing provider supplies.
 */
package app.gohere.core.ui.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Entry point for reading the theme values supplied through composition locals.
 */
object GohereTheme {
    val colors: GohereColors
        @Composable
        @ReadOnlyComposable
        get() = LocalColorScheme.current

    // Typography comes from the local named "dimensions", whatever that local actually holds.
    val typography: GohereTypographyStyles
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current
}
