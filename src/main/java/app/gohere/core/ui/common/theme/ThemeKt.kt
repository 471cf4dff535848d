/*
 * Sets up the app theme: two static composition locals carry a colour scheme and typography
 * styles, and GohereTheme fills both for light or dark mode before wrapping content in a
 * MaterialTheme built from the same objects. Inside inspection mode it uses the fixed light or
 * dark palettes and default styles. Otherwise it uses gohereColorPalette and gohereTypography.
 * Readers of the custom locals and Material components therefore see matching values.
 */
package app.gohere.core.ui.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Both factories run only when a local is read with no provider above it, for example outside
 * GohereTheme, and then yield the light palette and default styles.
 */
public val LocalColorScheme: ProvidableCompositionLocal<GohereColors> = staticCompositionLocalOf { defaultColors() }
public val LocalDimensions: ProvidableCompositionLocal<GohereTypographyStyles> = staticCompositionLocalOf { defaultDimensions() }

private fun defaultColors(): GohereColors = GohereColors.light()
private fun defaultDimensions(): GohereTypographyStyles = GohereTypographyStyles.defaults()

@Composable
@OptIn(ExperimentalMaterialApi::class)
public fun GohereTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    val shapes = gohereShapes()
    val colors: GohereColors
    val typography: GohereTypographyStyles
    // Previews use the static palettes instead of the resolved ones
    if (LocalInspectionMode.current) {
        colors = if (darkTheme) GohereColors.dark() else GohereColors.light()
        typography = GohereTypographyStyles.defaults()
    } else {
        colors = gohereColorPalette(darkTheme)
        typography = gohereTypography()
    }

    // Providing false lets Material components drop the padding that would grow them to the
    // minimum touch target size.
    CompositionLocalProvider(
        LocalColorScheme provides colors,
        LocalDimensions provides typography,
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        // Colours and typography come from the same objects just provided to the locals, so the
        // two can never disagree within this subtree.
        MaterialTheme(
            colors = colors.materialColors,
            typography = typography.materialTypography,
            shapes = shapes,
            content = content,
        )
    }
}
