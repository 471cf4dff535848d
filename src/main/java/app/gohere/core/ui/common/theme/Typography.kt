/*
 * Resolves the twelve app text styles from theme attributes through resolveTextStyle and packs
 * them by position into GohereTypographyStyles for GohereTheme.typography to hand out. Nothing is
 * remembered, so every call resolves all twelve again.
 */
@file:JvmName("TypographyKt")

package app.gohere.core.ui.common.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Density
import app.gohere.core.AppColors2
import app.gohere.core.extensions.getThemeAttributeData
import app.gohere.core.ui.utils.resolveTextStyle

/**
 * Builds twelve text styles from theme attributes for the current context.
 */
@Composable
fun gohereTypography(): GohereTypographyStyles {
    val context = LocalContext.current
    // Density is taken from the Context rather than the composition local, so it does not
    // follow an overridden density.
    val density = Density(context)
    // Every slot uses the same context, density and trailing true and null arguments, so only the
    // attribute differs. For example, AppColors2.W fills headline and AppColors2.O fills footnote.
    fun style(attr: Int) = resolveTextStyle(context, context.getThemeAttributeData(attr), density, true, null)
    // Constructor argument order decides which style each slot gets; keep it in step with
    // GohereTypographyStyles.
    return GohereTypographyStyles(
        style(AppColors2.W), style(AppColors2.X), style(AppColors2.Y), style(AppColors2.T),
        style(AppColors2.N), style(AppColors2.P), style(AppColors2.U), style(AppColors2.S),
        style(AppColors2.Q), style(AppColors2.R), style(AppColors2.V), style(AppColors2.O),
    )
}
