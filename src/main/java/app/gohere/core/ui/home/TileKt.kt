/*
 * Renders the two kinds of home-feed cards in Compose. Tile draws a square, rounded card filled
 * with the given colour. When the item has an image, it overlays that image and a darkening
 * gradient, then places the localized category in white at the chosen alignment. AdTile stacks an
 * optional 16:9 image, a title, a description capped at three lines and an action button inside an
 * elevated Surface, and leaves out each part whose data is missing. Neither composable holds
 * state; AdTile passes clicks out only through its callback.
 */
package app.gohere.core.ui.home

import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gohere.core.R
import app.gohere.core.extensions.hostOf
import app.gohere.core.model.FeedItem
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.LimitedText
import app.gohere.core.ui.common.widgets.tileSelection
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder

/**
 * A regular feed tile
 * 
 * @param tile the [FeedItem] model
 * @param bgColor the tile background color 
 * @param selected the tile might be selected to give special attention when the map does the zoom-in animation,
 * should be only one selected in a feed
 * @param modifier the tile [Modifier]
 * @param alignment the alignment of the category text inside the tile
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun Tile(
    tile: FeedItem,
    bgColor: Color,
    selected: Boolean,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.BottomStart
) {
    // Modifier order matters here: the caller's modifier is applied first, aspectRatio then makes
    // height equal width, and clip comes before background so the colour and image are cut to the
    // rounded corners; tileSelection gets the same 8dp shape so its effect follows that outline.
    Box(
        modifier = modifier
            .aspectRatio(ratio = 1.0f)
            .clip(shape = RoundedCornerShape(8.dp))
            .background(color = bgColor)
            .tileSelection(selected = selected, shape = RoundedCornerShape(8.dp))
    ) {
        // Image
        if (tile.image != null) {
            // Crop fills the whole square without letterboxing; when there is no image, the
            // gradient is skipped as well, so the white category text sits directly on bgColor.
            GlideImage(
                model = tile.image,
                contentDescription = tile.getLocalizedCategory(),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Gradient for better readability
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            0.35f to Color.Transparent,
                            0.8f to Color.Black.copy(alpha = 0.6f),
                            1.0f to Color.Black.copy(alpha = 0.8f)
                        )
                    )
            )
        }

        // Category
        Text(
            text = tile.getLocalizedCategory(),
            modifier = Modifier
                .align(alignment)
                .padding(
                    horizontal = 10.dp,
                    vertical = 15.dp
                ),
            color = Color.White,
            textAlign = if (alignment == Alignment.Center) TextAlign.Center else null,
            overflow = TextOverflow.Ellipsis,
            style = GohereTheme.typography.headline
        )
    }
}

/**
 * An advertising tile
 *
 * @param advertorial the [FeedItem.Advertorial] model
 * @param onActionButtonClicked called with the advertorial when its action button is clicked
 * @param modifier the tile [Modifier]
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun AdTile(
    advertorial: FeedItem.Advertorial,
    onActionButtonClicked: (FeedItem.Advertorial) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The headline reuses the localized category, and an empty result hides the headline entirely.
    val title = advertorial.getLocalizedCategory()
    // A null subtitle becomes an empty string, so the single isNotEmpty check below covers both
    // null and empty.
    val description = advertorial.subtitle ?: ""
    // One shared value keeps the title, description and button aligned on the same left and right
    // edges.
    val horizontalPadding = 16.dp

    // The elevation draws a shadow, which separates the ad from regular tiles even though it has
    // no background colour of its own here.
    Surface(
        modifier = modifier,
        elevation = 2.dp,
    ) {
        // The 24dp bottom padding always follows the last element shown, whichever parts are
        // present.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    bottom = 24.dp
                )
        ) {
            // Image
            if (advertorial.adImage != null) {
                // 1.7777778 is 16/9, so a 360dp-wide card gets an image 202.5dp tall; while
                // loading, the theme placeholder colour is converted to an ARGB int for a
                // ColorDrawable, and a failed load shows the error tile drawable.
                GlideImage(
                    model = advertorial.adImage,
                    contentDescription = advertorial.getLocalizedCategory(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.7777778f),
                    contentScale = ContentScale.Crop,
                    loading = placeholder(ColorDrawable(GohereTheme.colors.placeholder.toArgb())),
                    failure = placeholder(R.drawable.ic_error_tile)
                )
            }
            // This 16dp gap is added whether or not the image exists, so the title never touches
            // the top edge.
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            if (title.isNotEmpty()) {
                Text(
                    text = title,
                    modifier = Modifier
                        .padding(horizontal = horizontalPadding),
                    style = GohereTheme.typography.headline
                )
            }
            if (description.isNotEmpty()) {
                // The spacer sits inside the condition so that no stray 8dp gap appears when there
                // is no description.
                Spacer(modifier = Modifier.height(8.dp))
                LimitedText(
                    description,
                    Modifier
                        .padding(horizontal = horizontalPadding),
                    style = GohereTheme.typography.title,
                    maxLines = 3
                )
            }

            // The button appears only when both fields are non-null; its label comes from
            // targetUrl alone.
            if (advertorial.ctaStringIdentifier != null && advertorial.targetUrl != null) {
                Spacer(modifier = Modifier.height(16.dp))
                // The whole advertorial is handed back, so the caller decides what clicking it
                // does.
                GohereButton(
                    onClick = { onActionButtonClicked(advertorial) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = horizontalPadding
                        ),
                    content = {
                        val host = LocalContext.current.hostOf(advertorial.targetUrl)
                        Text(
                            text = host ?: ""
                        )
                    }
                )
            }
        }
    }
}
