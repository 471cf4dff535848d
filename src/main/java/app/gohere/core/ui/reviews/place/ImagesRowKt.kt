/*
 * Draws a row of up to three equal-width, rounded image tiles, loading each image through
 * GlideImage with a light gray placeholder and cropping it to fill its tile. Taps are reported by
 * the tile's list position, and when the list holds more than three images the third tile also
 * carries a count of the rest.
 */
package app.gohere.core.ui.reviews.place

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.gohere.core.extensions.GlideImage
import app.gohere.core.network.ImagePathProvider
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Each tile fills the full height the row is allowed, so the height given through the caller's
 * modifier sets how tall the tiles are.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun ImagesRow(
    images: List<ImagePathProvider>,
    onClick: (index: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // The row always lays out this many slots, whatever the size of the list.
    val maxImages = 3
    // For example, with 5 images this is true and the badge reads "+2"; with exactly 3 it is false
    // and no badge appears.
    val showMore = images.size > maxImages
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // i is both the slot number and the index into images, so onClick(i) hands the caller the
        // position of the tapped image in the list.
        repeat(maxImages) { i ->
            val image = images.getOrNull(i)
            // weight(1f) on every slot splits the width into three equal parts, minus the two 2 dp
            // gaps, even when fewer images exist.
            Box(
                modifier = Modifier
                    .clip(shape = MaterialTheme.shapes.small)
                    .weight(1f)
                    .fillMaxHeight()
            ) {
                if (image != null) {
                    GlideImage(
                        model = image,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onClick(i) },
                        contentScale = ContentScale.Crop,
                        placeholder = ColorPainter(Color.LightGray),
                    )
                    // The last visible tile shows how many images are not displayed
                    if (i == 2 && showMore) {
                        // Declared after the image inside the same Box, so it is drawn on top of
                        // it.
                        Text(
                            text = "+${images.size - maxImages}",
                            modifier = Modifier
                                .background(
                                    color = Color.Black.copy(alpha = 0.1f),
                                    shape = MaterialTheme.shapes.small
                                )
                                .fillMaxWidth()
                                .wrapContentHeight(align = Alignment.CenterVertically),
                            color = Color.White,
                            textAlign = TextAlign.Center,
                            style = GohereTheme.typography.label
                        )
                    }
                } else {
                    // An empty slot for a missing image, so the filled tiles stay one third wide.
                    Box(modifier = Modifier.fillMaxWidth())
                }
            }
        }
    }
}
