/*
 * Fixed shape and elevation that GohereButton applies to every button, whatever its style or size.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object GohereButtonDefaults {
    /**
     * CircleShape rounds each corner by half the shorter side, so buttons draw as pills.
     */
    val shape: RoundedCornerShape = CircleShape

    // All elevation states are flat (0 dp)
    @Composable
    fun elevation(): ButtonElevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
}
