/*
 * Gives each button variant a border and a ButtonColors, which GohereButton hands to Material
 * Button. Each disabled colour is derived from an enabled one by lowering its alpha, usually
 * followed by compositing over disabledTint. Every read of a getter builds a new BorderStroke or
 * ButtonColors.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.res.colorResource
import app.gohere.core.ImageRes
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Colour and border set for each button variant; both getters must be called during composition.
 */
sealed interface ButtonStyle {
    /**
     * Null makes Material Button draw no border. Only Quaternary returns one, and its border is
     * the same whether the button is enabled or disabled.
     */
    val borderStroke: BorderStroke?
        @Composable get

    /**
     * ButtonDefaults.buttonColors takes, by position, the background, content, disabled background
     * and disabled content colours.
     */
    val buttonColors: ButtonColors
        @Composable get

    /**
     * Filled button with no border.
     */
    data object Primary : ButtonStyle {
        // Returns null, so this style draws no border.
        override val borderStroke: BorderStroke?
            @Composable get() = null

        // For disabled states, container and content colours are set to 20% alpha; the
        // container is also laid over the disabled tint so it stays opaque.
        override val buttonColors: ButtonColors
            /**
             * Worked example: a white primaryContainer at 20% over a black disabledTint gives 0.2
             * white plus 0.8 black, a dark grey. The disabled content is left translucent, so the
             * disabled text blends with the background beneath it.
             */
            @Composable get() = with(GohereTheme.colors) {
                ButtonDefaults.buttonColors(
                    primaryContainer,
                    primaryContent,
                    primaryContainer.copy(alpha = 0.2f).compositeOver(disabledTint),
                    primaryContent.copy(alpha = 0.2f),
                )
            }
    }

    /**
     * Outlined variant. Its disabled content is composited over disabledTint, so the text stays
     * opaque even though the background behind it is transparent.
     */
    data object Quaternary : ButtonStyle {
        // Border width comes from the library default; its colour is the theme outline colour.
        override val borderStroke: BorderStroke?
            @Composable get() = BorderStroke(ButtonDefaults.OutlinedBorderSize, GohereTheme.colors.outlineColor)

        // Enabled and disabled backgrounds are both transparent, so only the content colour
        // changes when disabled.
        override val buttonColors: ButtonColors
            @Composable get() = with(GohereTheme.colors) {
                ButtonDefaults.buttonColors(
                    Color.Transparent,
                    quaternaryContent,
                    Color.Transparent,
                    quaternaryContent.copy(alpha = 0.2f).compositeOver(disabledTint),
                )
            }
    }

    /**
     * The disabled background equals the enabled one, so a disabled Quinary button keeps its fill
     * and only its text changes.
     */
    data object Quinary : ButtonStyle {
        override val borderStroke: BorderStroke?
            @Composable get() = null

        // Only the disabled content colour is blended over the disabled tint, at 20% alpha.
        override val buttonColors: ButtonColors
            @Composable get() = with(GohereTheme.colors) {
                ButtonDefaults.buttonColors(
                    quinaryContainer,
                    quinaryContent,
                    quinaryContainer,
                    quinaryContent.copy(alpha = 0.2f).compositeOver(disabledTint),
                )
            }
    }

    /**
     * Worked example: a black secondaryContent at 20% over a white disabledTint gives 0.2 black
     * plus 0.8 white, a light grey text.
     */
    data object Affiliate : ButtonStyle {
        override val borderStroke: BorderStroke?
            @Composable get() = null

        // Disabled background and content are both 20% alpha over the disabled tint, so
        // neither shows through.
        override val buttonColors: ButtonColors
            @Composable get() = with(GohereTheme.colors) {
                ButtonDefaults.buttonColors(
                    secondaryBackground,
                    secondaryContent,
                    secondaryBackground.copy(alpha = 0.2f).compositeOver(disabledTint),
                    secondaryContent.copy(alpha = 0.2f).compositeOver(disabledTint),
                )
            }
    }

    /**
     * At 30% alpha over an opaque disabledTint, each disabled colour is 0.3 of the enabled colour
     * plus 0.7 of the tint.
     */
    data object Destructive : ButtonStyle {
        override val borderStroke: BorderStroke?
            @Composable get() = null

        // Disabled colours use 30% alpha, not the 20% of the other styles, so disabled buttons
        // look stronger.
        override val buttonColors: ButtonColors
            @Composable get() = with(GohereTheme.colors) {
                ButtonDefaults.buttonColors(
                    destructiveContainer,
                    destructiveContent,
                    destructiveContainer.copy(alpha = 0.3f).compositeOver(disabledTint),
                    destructiveContent.copy(alpha = 0.3f).compositeOver(disabledTint),
                )
            }
    }

    data object Facebook : ButtonStyle {
        override val borderStroke: BorderStroke?
            @Composable get() = null

        // Disabled colours blend the brand colour and white at 30% over the tint.
        override val buttonColors: ButtonColors
            /**
             * The background comes from an ImageRes colour resource rather than the palette, and
             * the content is always white, so this variant does not follow the light or dark
             * theme.
             */
            @Composable get() {
                val facebook = colorResource(ImageRes.facebookColor)
                val disabledTint = GohereTheme.colors.disabledTint
                return ButtonDefaults.buttonColors(
                    facebook,
                    Color.White,
                    facebook.copy(alpha = 0.3f).compositeOver(disabledTint),
                    Color.White.copy(alpha = 0.3f).compositeOver(disabledTint),
                )
            }
    }
}
