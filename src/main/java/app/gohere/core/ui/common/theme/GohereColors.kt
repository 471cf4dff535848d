/*
 * Holds the app's 38 named colours and an isLight flag, builds Material Colors from a subset of
 * them, and offers fixed light and dark palettes. The themed instance comes from
 * gohereColorPalette. The fixed ones come from palette, which spreads seven base colours over
 * every slot. Both builders pass constructor arguments by position, so adding or reordering a
 * parameter means updating both.
 */
package app.gohere.core.ui.common.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's colour palette, read through GohereTheme.colors.
 */
@Immutable
class GohereColors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val primaryContent: Color,
    val secondaryBackground: Color,
    val secondaryContent: Color,
    val secondaryContainer: Color,
    val quaternaryContent: Color,
    val quinaryContainer: Color,
    val quinaryContent: Color,
    val destructiveContainer: Color,
    val destructiveContent: Color,
    val disabledTint: Color,
    val outlineColor: Color,
    val surface: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val surfaceVariant: Color,
    val surfaceContainerLow: Color,
    val surfaceContainerHigh: Color,
    val surfaceContainerHighest: Color,
    val onBackground: Color,
    val neutral: Color,
    val onNeutral: Color,
    val textPrimary: Color,
    val textTertiary: Color,
    val icon: Color,
    val placeholder: Color,
    val error: Color,
    val link: Color,
    val ratingFilled: Color,
    val ratingEmpty: Color,
    val ratingInteractive: Color,
    val scrim: Color,
    val background: Color,
    val textSecondary: Color,
    val headerBackground: Color,
    val appBarBackground: Color,
    val isLight: Boolean,
) {
    /**
     * This getter has no backing field, so every read builds a new Colors. onError reuses
     * onPrimary, and most GohereColors fields have no Material counterpart, so Material components
     * never see them.
     */
    val materialColors: Colors
        get() = Colors(
            primary = primary,
            primaryVariant = primaryContainer,
            secondary = secondaryBackground,
            secondaryVariant = secondaryContainer,
            background = background,
            surface = surface,
            error = error,
            onPrimary = onPrimary,
            onSecondary = secondaryContent,
            onBackground = onBackground,
            onSurface = onSurface,
            onError = onPrimary,
            isLight = isLight,
        )

    /**
     * light and dark differ only in the seven base colours they pass. The destructive red, the
     * rating amber and the 40% black scrim are the same in both.
     */
    companion object {
        /** Static palette for previews and for composables outside a GohereTheme. */
        fun light(): GohereColors = palette(
            primary = Color(0xFF1E6B52), onPrimary = Color.White, surface = Color.White,
            onSurface = Color(0xFF1B1B1F), background = Color(0xFFF7F7F7), muted = Color(0xFF6E6E73), isLight = true,
        )

        fun dark(): GohereColors = palette(
            primary = Color(0xFF7FD8B4), onPrimary = Color(0xFF00382A), surface = Color(0xFF1E1E22),
            onSurface = Color(0xFFEDEDF0), background = Color(0xFF121214), muted = Color(0xFFA0A0A8), isLight = false,
        )

        // Spreads seven inputs over all 38 slots by position. For example, primary also fills
        // primaryContainer, quaternaryContent and link. muted fills disabledTint, outlineColor,
        // onSurfaceVariant, textTertiary, icon and textSecondary, and placeholder is muted at 30%
        // alpha. destructiveContainer and error share one fixed red.
        private fun palette(
            primary: Color,
            onPrimary: Color,
            surface: Color,
            onSurface: Color,
            background: Color,
            muted: Color,
            isLight: Boolean,
        ) = GohereColors(
            primary, onPrimary, primary, onPrimary, surface, onSurface, surface, primary, background, onSurface,
            Color(0xFFB3261E), Color.White, muted, muted, surface, onSurface, muted, background, background, surface,
            surface, onSurface, background, onSurface, onSurface, muted, muted, muted.copy(alpha = 0.3f), Color(0xFFB3261E), primary,
            Color(0xFFF5B400), muted.copy(alpha = 0.4f), Color(0xFFF5B400), Color.Black.copy(alpha = 0.4f), background, muted,
            background, surface, isLight,
        )
    }
}
