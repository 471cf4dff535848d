/*
 * Resolves the three Material shape sizes from theme attributes of the Context in the composition.
 * Each size goes through resolveShape with a rounded-corner fallback, and the results are returned
 * as Material Shapes. Nothing is remembered, so every call resolves the attributes again.
 */
@file:JvmName("ShapeKt")

package app.gohere.core.ui.common.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.gohere.core.AppColors2
import app.gohere.core.extensions.getThemeAttributeData
import app.gohere.core.ui.utils.resolveShape

/**
 * Resolves the small, medium and large shapes from theme attributes.
 */
@Composable
fun gohereShapes(): Shapes {
    // Density is needed to convert theme dimension values into pixels for the shapes.
    val density = LocalDensity.current
    // The three arguments fill small, medium and large in that order. Moving a row moves its
    // attribute and its fallback together to another size.
    val context = LocalContext.current
    // The fallbacks are rounded corners of 4, 8 and 24 dp, used when an attribute cannot be
    // resolved.
    return Shapes(
        resolveShape(context, context.getThemeAttributeData(AppColors2.M), density, RoundedCornerShape(4.dp)),
        resolveShape(context, context.getThemeAttributeData(AppColors2.L), density, RoundedCornerShape(8.dp)),
        resolveShape(context, context.getThemeAttributeData(AppColors2.K), density, RoundedCornerShape(24.dp)),
    )
}
