/*
 * Holds the app's twelve text styles, maps eight of them onto Material Typography, and offers
 * fixed styles for use without a theme. The themed instance is built by gohereTypography, which
 * fills the constructor by position, so parameter order here must match that call.
 */
package app.gohere.core.ui.common.theme

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The app's text styles, read through GohereTheme.typography.
 */
@Immutable
class GohereTypographyStyles(
    val headline: TextStyle,
    val title: TextStyle,
    val subtitle: TextStyle,
    val body: TextStyle,
    val bodySmall: TextStyle,
    val caption: TextStyle,
    val label: TextStyle,
    val button: TextStyle,
    val buttonLarge: TextStyle,
    val buttonSmall: TextStyle,
    val singleLine: TextStyle,
    val footnote: TextStyle,
) {
    /**
     * A new Typography is built on every read. label, buttonLarge, buttonSmall and singleLine have
     * no Material slot. The Material slots not named here, h1 to h5, keep the library's own
     * defaults.
     */
    val materialTypography: Typography
        get() = Typography(
            h6 = headline,
            subtitle1 = title,
            subtitle2 = subtitle,
            body1 = body,
            body2 = bodySmall,
            button = button,
            caption = caption,
            overline = footnote,
        )

    /**
     * Sizes step down from 24 sp for headline to 10 sp for footnote. bodySmall and caption are
     * identical, as are label and buttonSmall, and body matches singleLine.
     */
    companion object {
        /** Static styles for previews and for composables outside a GohereTheme. */
        fun defaults(): GohereTypographyStyles = GohereTypographyStyles(
            headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold),
            title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold),
            subtitle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
            body = TextStyle(fontSize = 14.sp),
            bodySmall = TextStyle(fontSize = 12.sp),
            caption = TextStyle(fontSize = 12.sp),
            label = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
            button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
            buttonLarge = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
            buttonSmall = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Medium),
            singleLine = TextStyle(fontSize = 14.sp),
            footnote = TextStyle(fontSize = 10.sp),
        )
    }
}
