/*
 * Supplies the shared size, outline, colour and ranking values for map pins. The pin outline joins
 * a rounded rectangle with a centred triangle below it, and the anchor places the triangle's point
 * on the map position. Colour comes from the theme and depends on selection, while zoomFor ranks
 * selected above promoted above nearby pins.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import app.gohere.core.ui.common.theme.GohereTheme

object MarkerDefaults {
    val markerSize = 26.dp // overall drop pin size
    /**
     * Fractions of the marker size, half the width across and the full height down, which is where
     * the triangle's tip lies.
     */
    val anchor = Offset(.5f, 1f) // tip of the needle on the map
    /**
     * Shared by the triangle and the rectangle's bottom edge, so the two shapes meet exactly.
     */
    val tipHeight = 6.dp

    val pinShape: Shape = object : Shape {
        override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
            // Converted on each call so the outline follows the current density.
            val tipHeightPx = density.run { tipHeight.toPx() }
            val tipWidthPx = density.run { 12.dp.toPx() }
            val cornerRadiusPx = density.run { 4.dp.toPx() }

            // Triangle first -> aligned on center
            val triangle = Path().apply {
                // With 26 px width and density 1, the base spans x 7 to 19 at height minus 6.
                moveTo(size.width / 2 - tipWidthPx / 2, size.height - tipHeightPx)
                lineTo(size.width / 2, size.height)
                lineTo(size.width / 2 + tipWidthPx / 2, size.height - tipHeightPx)
            }

            // Rounded rectangle
            val rectangle = Path().apply {
                addRoundRect(
                    RoundRect(
                        left = 0f,
                        top = 0f,
                        right = size.width,
                        bottom = size.height - tipHeightPx,
                        cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                    )
                )
            }

            // The union is written back into rectangle.
            rectangle.op(
                rectangle,
                triangle,
                PathOperation.Union
            )
            return Outline.Generic(rectangle)
        }
    }

    @Composable
    fun getPinColor(isSelected: Boolean): Color =
        if (isSelected) {
            GohereTheme.colors.primaryContainer
        } else {
            GohereTheme.colors.secondaryContainer
        }

    fun zoomFor(isSelected: Boolean, isNearby: Boolean, isPromoted: Boolean) = when {
        // The first true case wins, so a selected promoted pin still returns 9000.
        isSelected -> 9000f
        isPromoted -> 8000f
        isNearby -> 7000f
        else -> 0f
    }
}
