/*
 * Shows a promoted place's category name, localized through the current Compose context, or empty
 * text when it has no category.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.gohere.core.ui.places.data.PlaceItem

@Composable
internal fun PromotedPlaceLabel(place: PlaceItem) {
    Text(
        text = place.place.category?.getLocalizedName(LocalContext.current).orEmpty()
    )
}
