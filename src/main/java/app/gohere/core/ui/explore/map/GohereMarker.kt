/*
 * Draws one map marker per place by rendering composables into the marker: GohereMarker skips
 * places without a category, loads the category icon, and adds a MarkerComposable only once that
 * painter is non-null. MarkerContent stacks an optional bubble (promoted before saved) above the
 * round category icon. Each color comes from MarkerDefaults.getPinColor, with some parts taking
 * isFocused and others its negation, so focus swaps the two colors.
 */
package app.gohere.core.ui.explore.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.extensions.rememberAsyncImagePainter
import app.gohere.core.ui.places.data.MarkerPlaceItem
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.MarkerState

@Composable
internal fun GohereMarker(
  place: MarkerPlaceItem,
  isFocused: Boolean,
  isSelected: Boolean,
  onClick: (MarkerPlaceItem) -> Unit,
) {
  // A place with no category draws nothing, because the icon is loaded from the category.
  val category = place.category ?: return
  // Keying on place.id keeps the remembered painter and marker state tied to the same place when
  // the list order changes.
  key(place.id) {
    val density = LocalDensity.current
    // Icon size in pixels from 16dp; at density 2.0 this is 32, and toInt truncates any fraction.
    val iconSize = with(density) { 16.dp.toPx().toInt() }
    val painter = rememberAsyncImagePainter(model = category, size = iconSize)
    val markerState = rememberUpdatedMarkerState(place.location)

    // No marker is added while the painter is null.
    if (painter != null) {
      // place and isFocused are the keys that make the marker bitmap re-render when they change;
      // the click handler returns true to consume the event, and isSaved feeds the zIndex as
      // isNearby.
      MarkerComposable(
        place,
        isFocused,
        state = markerState,
        anchor = MarkerDefaults.anchor,
        zIndex = MarkerDefaults.zoomFor(isSelected = isSelected, isNearby = place.isSaved, isPromoted = place.isPromoted),
        onClick = { _ ->
          onClick(place)
          true
        },
      ) {
        MarkerContent(
          painter = painter,
          isPromoted = place.isPromoted,
          isFocused = isFocused,
          isSaved = place.isSaved,
        )
      }
    }
  }
}

@Composable
private fun rememberUpdatedMarkerState(position: LatLng): MarkerState {
  // Created once with the first position, so the same MarkerState survives recomposition.
  val markerState = remember { MarkerState(position = position) }
  // Reassigning on each recomposition moves the existing marker when place.location changes.
  markerState.position = position
  return markerState
}

@Composable
private fun MarkerContent(
  painter: Painter,
  isPromoted: Boolean,
  isFocused: Boolean,
  isSaved: Boolean,
) {
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    // Promoted wins over saved, so a place that is both shows only the top-icon bubble.
    when {
      isPromoted -> {
        MarkerBubbleCard(isFocused = isFocused) {
          TopIcon(isFocused = isFocused)
        }
      }

      isSaved -> {
        MarkerBubbleCard(
          modifier = Modifier.size(30.dp),
          isFocused = isFocused,
        ) {
          SavedIcon(isFocused = isFocused)
        }
      }

      else -> Unit
    }
    // The category icon is always drawn, below any bubble.
    CategoryIcon(
      painter = painter,
      isFocused = isFocused,
    )
  }
}

@Composable
private fun CategoryIcon(
  painter: Painter,
  isFocused: Boolean,
  modifier: Modifier = Modifier,
) {
  val size = MarkerDefaults.markerSize
  val border = 2.dp
  val padding = 6.dp
  val shape = CircleShape

  // Fill uses getPinColor(isFocused) while the border and tint use the negation, so focusing swaps
  // the fill and outline colors; the 6dp padding leaves the glyph inset within markerSize.
  Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier
      .size(size)
      .background(MarkerDefaults.getPinColor(isFocused), shape)
      .border(border, MarkerDefaults.getPinColor(!isFocused), shape)
      .padding(padding),
    colorFilter = ColorFilter.tint(MarkerDefaults.getPinColor(!isFocused)),
  )
}

@Composable
private fun SavedIcon(
  isFocused: Boolean,
  modifier: Modifier = Modifier,
) {
  // Tinted with the focused color, which contrasts with the bubble background, since that uses the
  // negated color.
  val painter = painterResource(AppDrawables.savedIcon)
  Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier.size(18.dp),
    colorFilter = ColorFilter.tint(MarkerDefaults.getPinColor(isFocused)),
  )
}

@Composable
private fun TopIcon(
  isFocused: Boolean,
  modifier: Modifier = Modifier,
) {
  val painter = painterResource(AppDrawables.topIcon)
  Image(
    painter = painter,
    contentDescription = null,
    modifier = modifier.padding(4.dp),
    colorFilter = ColorFilter.tint(MarkerDefaults.getPinColor(isFocused)),
  )
}

@Composable
private fun MarkerBubbleCard(
  isFocused: Boolean,
  modifier: Modifier = Modifier,
  content: @Composable () -> Unit,
) {
  // The shadow comes before the background so that, with nonzero elevation, it clips the
  // background to pinShape.
  Column(
    modifier = modifier
      .shadow(12.dp, MarkerDefaults.pinShape)
      .background(MarkerDefaults.getPinColor(!isFocused)),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    content()
    // Leaves room for the pin tip below the bubble
    Spacer(modifier = Modifier.height(MarkerDefaults.tipHeight))
  }
}
