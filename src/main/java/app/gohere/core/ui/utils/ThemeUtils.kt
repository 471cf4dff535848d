/*
 * Turns Android style resources into Compose values: a corner shape from a shape appearance, and a
 * text style from a text appearance. Each falls back to a default when the style id is 0.
 */
@file:JvmName("ThemeUtilsKt")

package app.gohere.core.ui.utils

import android.content.Context
import android.graphics.Typeface
import androidx.annotation.StyleRes
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.core.content.res.use

/**
 * Reads the corner size of a shape appearance style; [fallback] when there is no style.
 */
fun resolveShape(context: Context, @StyleRes resId: Int, density: Density, fallback: CornerBasedShape): CornerBasedShape {
    // A resource id of 0 means no style.
    if (resId == 0) return fallback
    return context.obtainStyledAttributes(resId, com.google.android.material.R.styleable.ShapeAppearance).use { a ->
        val index = com.google.android.material.R.styleable.ShapeAppearance_cornerSize
        // Pixels become dp through the density, e.g. 24 px at density 3 gives an 8 dp radius,
        // applied to all four corners.
        if (!a.hasValue(index)) fallback
        else RoundedCornerShape(with(density) { a.getDimension(index, 0f).toDp() })
    }
}

/**
 * Builds a text style from a text appearance style: size, bold and, with [useTextColor], its
 * colour; [fontFamily] replaces the appearance's font when given.
 */
fun resolveTextStyle(
    context: Context,
    @StyleRes resId: Int,
    density: Density,
    useTextColor: Boolean,
    fontFamily: FontFamily?,
): TextStyle {
    // Without a style only the font family is set, and the other fields stay unspecified.
    if (resId == 0) return TextStyle(fontFamily = fontFamily)
    // obtainStyledAttributes needs the attributes in ascending id order.
    val attrs = intArrayOf(android.R.attr.textSize, android.R.attr.textStyle, android.R.attr.textColor)
    // Bold is tested bitwise on textStyle, so bold italic also counts as bold.
    return context.obtainStyledAttributes(resId, attrs).use { a ->
        val bold = a.getInt(1, Typeface.NORMAL) and Typeface.BOLD != 0
        // Indices 0, 1 and 2 follow the order of attrs. A missing size defaults to 14 × fontScale
        // × density px, which toSp turns back into exactly 14 sp.
        TextStyle(
            color = if (useTextColor && a.hasValue(2)) Color(a.getColor(2, 0)) else Color.Unspecified,
            fontSize = with(density) { a.getDimension(0, 14f * density.fontScale * density.density).toSp() },
            fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal,
            fontFamily = fontFamily,
        )
    }
}
