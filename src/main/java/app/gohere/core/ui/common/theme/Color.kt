/*
 * Reads every palette colour from the theme attributes of the Context in the composition and packs
 * them into a GohereColors by position. The darkTheme argument only sets the isLight flag and
 * never selects different colours, so the Context's theme alone decides them. Nothing is
 * remembered, so each call resolves all 38 attributes again and builds a new palette.
 */
@file:JvmName("ColorKt")

package app.gohere.core.ui.common.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.gohere.core.AppColors2
import app.gohere.core.extensions.getThemeAttributeValue

/**
 * Builds the app colour palette from theme attributes in the current context.
 */
@Composable
fun gohereColorPalette(darkTheme: Boolean = isSystemInDarkTheme()): GohereColors {
    // Colours come from the local Context, so they follow the active theme and resource
    // configuration.
    val context = LocalContext.current
    // Wraps each resolved attribute value as a Compose Color. Counting by position, the 35th and
    // 36th slots, background and textSecondary, come from the platform attributes colorBackground
    // and textColorSecondary. Every other slot reads an AppColors2 attribute through this helper.
    fun color(attr: Int) = Color(context.getThemeAttributeValue(attr))

    // Argument order must match the GohereColors constructor exactly; swapping two entries
    // silently swaps the colours. The flag after them is true for light themes.
    return GohereColors(
        color(AppColors2.A), color(AppColors2.D), color(AppColors2.H), color(AppColors2.B), color(AppColors2.r),
        color(AppColors2.t), color(AppColors2.w), color(AppColors2.s), color(AppColors2.b), color(AppColors2.c),
        color(AppColors2.j), color(AppColors2.l), color(AppColors2.m), color(AppColors2.k), color(AppColors2.E),
        color(AppColors2.e), color(AppColors2.h), color(AppColors2.G), color(AppColors2.p), color(AppColors2.u),
        color(AppColors2.v), color(AppColors2.J), color(AppColors2.d), color(AppColors2.I), color(AppColors2.y),
        color(AppColors2.n), color(AppColors2.x), color(AppColors2.a), color(AppColors2.i), color(AppColors2.C),
        color(AppColors2.z), color(AppColors2.q), color(AppColors2.f), color(AppColors2.g),
        color(android.R.attr.colorBackground), color(android.R.attr.textColorSecondary),
        color(AppColors2.F), color(AppColors2.o),
        !darkTheme,
    )
}
