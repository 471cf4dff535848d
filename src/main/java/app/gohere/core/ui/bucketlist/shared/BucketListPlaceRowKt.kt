/*
 * Draws one bucket-list place as a horizontal row with a cropped thumbnail, a column holding the
 * name and a category icon beside the address, and an optional save toggle. Data flows one way
 * from BucketListPlace into the UI. The row keeps no state of its own, and its only output is
 * onSaveClick, so the caller must change isSaved for the button to reflect a tap.
 */
package app.gohere.core.ui.bucketlist.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDimens
import app.gohere.core.AppDrawables
import app.gohere.core.extensions.GlideImage
import app.gohere.core.ui.bucketlist.data.BucketListPlace
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.SavePlaceIconButton
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import app.gohere.core.extensions.placeholder
import com.bumptech.glide.integration.compose.placeholder

@OptIn(ExperimentalGlideComposeApi::class, ExperimentalMaterialApi::class)
@Composable
fun BucketListPlaceRow(
    bucketListPlace: BucketListPlace,
    showSaveButton: Boolean,
    modifier: Modifier = Modifier,
    onSaveClick: () -> Unit = {},
) {
    // The inner place supplies all the displayed text and images, while isSaved on the wrapper
    // drives only the save button.
    val place = bucketListPlace.place
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(GohereTheme.colors.surface)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The whole place object is the Glide model. Loading and placeholder both show the theme
        // placeholder color, so the thumbnail looks the same until the image arrives, and a failed
        // load switches to the error drawable.
        GlideImage(
            model = place,
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(AppDimens.placeThumbnailSize)),
            contentScale = ContentScale.Crop,
            loading = placeholder(ColorPainter(GohereTheme.colors.placeholder)),
            failure = placeholder(AppDrawables.placeImageError),
            placeholder = ColorPainter(GohereTheme.colors.placeholder),
        )

        // Weight 1 lets the text column take whatever width is left between the fixed-size
        // thumbnail and the save button, so long text wraps instead of pushing the button out of
        // the row.
        Column(modifier = Modifier.weight(1f)) {
            // The name is capped at two lines, but the address below has no limit and can wrap to
            // any height.
            Text(
                text = place.name,
                color = GohereTheme.colors.onSurface,
                maxLines = 2,
                style = GohereTheme.typography.title,
            )
            Row(
                modifier = Modifier.padding(top = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // The icon appears only when category is non-null. Without it, the address starts
                // flush with the name and no 4dp gap is added.
                place.category?.let { category ->
                    GlideImage(
                        model = category,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        colorFilter = ColorFilter.tint(GohereTheme.colors.onSurface),
                        placeholder = painterResource(AppDrawables.categoryIconPlaceholder),
                    )
                }
                Text(
                    text = place.address,
                    color = GohereTheme.colors.onSurfaceVariant,
                    style = GohereTheme.typography.bodySmall,
                )
            }
        }

        // When the button is hidden, the weighted column stretches all the way to the row's right
        // padding.
        if (showSaveButton) {
            // Lets the save button keep its compact size instead of the minimum touch target.
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                SavePlaceIconButton(isSaved = bucketListPlace.isSaved, onClick = onSaveClick)
            }
        }
    }
}
