/*
 * Describes a shimmer as a radial highlight ring that grows from the top-left corner. toPixels
 * turns an animation fraction into an intensity that peaks at progressForMaxAlpha. createOutline
 * turns a progress value and a size into the brush. Equality and hashing cover all three
 * constructor values.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.util.lerp
import kotlin.math.max

internal class ShimmerBrush(
    private val highlightColor: Color,
    override val animationSpec: InfiniteRepeatableSpec<Float>,
    private val progressForMaxAlpha: Float,
) : ProgressIndicatorSpec {

    // Rises from 0 to 1 until progressForMaxAlpha, then falls back to 0.
    override fun toPixels(factor: Float): Float {
        // With progressForMaxAlpha 0.6, factor 0.3 gives 0.3/0.6 = 0.5, and factor 0.8 gives
        // lerp(1, 0, 0.2/0.4) = 0.5.
        return if (factor <= progressForMaxAlpha)
            lerp(0f, 1f, factor / progressForMaxAlpha)
        else
            lerp(1f, 0f, (factor - progressForMaxAlpha) / (1f - progressForMaxAlpha))
    }

    override fun createOutline(progress: Float, size: Size): Brush {
        // For a 100x40 size at progress 0.5 the radius is 100 * 0.5 * 2 = 100; the floor keeps the
        // radius above zero when progress is 0.
        val gradientWidth = (max(size.width, size.height) * progress * 2)
            .coerceAtLeast(0.01f)
        return Brush.radialGradient(
            colors = listOf(
                highlightColor.copy(alpha = 0f),
                highlightColor,
                highlightColor.copy(alpha = 0f),
            ),
            center = Offset(0f, 0f),
            radius = gradientWidth,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShimmerBrush) return false

        if (highlightColor != other.highlightColor) return false
        if (animationSpec != other.animationSpec) return false

        // compareTo is used instead of == so that NaN matches itself and 0.0 differs from -0.0,
        // which agrees with Float.hashCode.
        return progressForMaxAlpha.compareTo(other.progressForMaxAlpha) == 0
    }

    override fun hashCode(): Int {
        var result = highlightColor.hashCode()
        result = 31 * result + animationSpec.hashCode()
        result = 31 * result + progressForMaxAlpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "Shimmer(highlightColor=$highlightColor, animationSpec=$animationSpec, progressForMaxAlpha=$progressForMaxAlpha)"
    }
}
