/*
 * Two avatar composables share WidgetShapes. One loads a model through the app's GlideImage
 * wrapper, and the other draws the fixed avatar resource. Both clip to WidgetShapes.shape, and
 * both use the WidgetShapes.baseSize drawable when no real picture can be shown.
 */
@file:JvmName("AvatarImages")

package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.gohere.core.extensions.GlideImage
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder

/**
 * An avatar loaded from [model], clipped to the shared widget shape.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AvatarImage(model: Any?, modifier: Modifier = Modifier) {
    // Loading and failure placeholders use the same base-size resource, so a failed load looks
    // like one still in progress.
    GlideImage(
        model = model,
        contentDescription = null,
        modifier = modifier.clip(WidgetShapes.shape),
        loading = placeholder(WidgetShapes.baseSize),
        failure = placeholder(WidgetShapes.baseSize),
        // Painter used for previews, where no image loads.
        placeholder = ColorPainter(Color.Gray),
    )
}

/**
 * The default avatar image, clipped to the shared widget shape.
 */
@Composable
fun PlaceholderAvatarImage(modifier: Modifier = Modifier) {
    // In inspection mode a plain color painter is drawn instead of the resource
    val painter = if (LocalInspectionMode.current) ColorPainter(Color.Gray) else painterResource(WidgetShapes.baseSize)
    // A null contentDescription makes accessibility services treat the avatar as decorative. The
    // clip comes after the caller's modifier, so a background the caller adds is drawn outside it
    // and is not rounded.
    Image(painter, null, modifier.clip(WidgetShapes.shape))
}
