/*
 * Lays out a clickable card with a photo over a row of text and the save button, all driven by the
 * PlaceItem and flags passed in. Three callbacks split the taps: the card body, the photo and the
 * bookmark.
 */
package app.gohere.core.ui.places

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gohere.core.extensions.GlideImage
import app.gohere.core.extensions.formatDistance
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.SavePlaceIconButton
import app.gohere.core.ui.places.data.PlaceItem
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi

/**
 * A place as a card: photo, name with the bookmark, and the location label with the distance when
 * asked for. A compact card has a lower photo; a selected one is outlined.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun PlaceCard(
    item: PlaceItem,
    isCompact: Boolean,
    showDistance: Boolean,
    isSelected: Boolean,
    onClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    onPhotoClick: (PlaceItem, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only a selected card has a border; otherwise the Card default applies.
    Card(
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick),
        border = if (isSelected) BorderStroke(2.dp, GohereTheme.colors.primary) else null,
    ) {
        Column {
            // The photo has its own clickable, so taps on it go to onPhotoClick with index 0
            // rather than to onClick.
            GlideImage(
                model = item.place,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (isCompact) 96.dp else 160.dp)
                    .clickable { onPhotoClick(item, 0) },
            )
            Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                // The weight makes the text take the remaining width, which pushes the bookmark to
                // the end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = item.place.name, style = GohereTheme.typography.title)
                    // Distance appears only when showDistance is set and the item has one. A label
                    // plus a distance gives "label • distance", a missing label gives the distance
                    // alone, and neither gives an empty line.
                    val distance = item.distanceFromUser?.takeIf { showDistance }?.formatDistance()
                    Text(
                        text = listOfNotNull(item.place.locationLabel, distance).joinToString(" • "),
                        color = GohereTheme.colors.textSecondary,
                        style = GohereTheme.typography.caption,
                    )
                }
                SavePlaceIconButton(item.isPartOfBucketList, onBookmarkClick)
            }
        }
    }
}
