/*
 * The shape and default image drawable that the avatar composables share, visible only inside this
 * module.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import app.gohere.core.AppDrawables

internal object WidgetShapes {
    /**
     * Created once and shared by every caller.
     */
    val shape: RoundedCornerShape = CircleShape

    // baseSize holds a drawable resource id, not a pixel count.
    val baseSize: Int = AppDrawables.widgetIcon
}
