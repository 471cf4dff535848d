/*
 * Renders a bucket list detail page from a Resource of BucketListDetailState and reports each user
 * action to the caller as a BucketListEvent through onEvent, holding no state of its own. The top
 * bar reads the name and places from the resource's value, so it is drawn even while loading or
 * failing, with the title falling back to an empty string when there is no value. The body
 * switches on the Resource variant: a spinner while loading, an empty-list prompt or a retry
 * widget on failure, and a map header followed by place rows on success.
 */
package app.gohere.core.ui.bucketlist.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.R
import app.gohere.core.extensions.errorString
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.ui.bucketlist.data.BucketListPlace
import app.gohere.core.ui.bucketlist.shared.BucketListPlaceRow
import app.gohere.core.ui.common.appbar.AppBarNavigation
import app.gohere.core.ui.common.appbar.GohereTopAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.GohereButton

/**
 * The caller owns screenState and handles every event, so the view changes only when it is
 * recomposed with a new Resource.
 */
@Composable
fun BucketListDetailScreen(
  screenState: Resource<BucketListDetailState>,
  onEvent: (BucketListEvent) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Using safeDrawing insets means the contentPadding handed to the body already keeps content
  // clear of system bars and display cutouts.
  Scaffold(
    contentWindowInsets = WindowInsets.safeDrawing,
    modifier = modifier,
    topBar = {
      GohereTopAppBar(
        title = screenState.value?.name ?: "",
        maxLines = 1,
        onBack = { onEvent(BucketListEvent.ReloadRequested) },
        navigation = AppBarNavigation.Back,
        actions = {
          val items = screenState.value?.bucketList?.places
          if (!items.isNullOrEmpty()) {
            // This button appears only when the value's bucket list has at least one place, so a
            // null value or an empty list hides it.
            IconButton(onClick = { onEvent(BucketListEvent.BackClicked) }) {
              Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
          }
          IconButton(onClick = { onEvent(BucketListEvent.EditClicked) }) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
          }
          IconButton(onClick = { onEvent(BucketListEvent.ShareClicked) }) {
            Icon(painter = painterResource(R.drawable.ic_share), contentDescription = stringResource(R.string.place_action_share))
          }
        },
      )
    }
  ) { contentPadding ->
    Box(
      modifier = Modifier
        .background(GohereTheme.colors.background)
        .fillMaxSize()
        .padding(contentPadding),
      contentAlignment = Alignment.TopCenter,
    ) {
      // Each branch is placed at the top centre of the Box unless it sets its own alignment.
      when (screenState) {
        is Resource.Loading -> CircularProgressIndicator()
        is Resource.Failure -> {
          // A ResourceNotFoundException is shown as an empty bucket list rather than as an error,
          // while any other exception shows its errorString together with a retry action.
          when (screenState.error) {
            is ResourceNotFoundException -> {
              EmptyList(
                onClick = { onEvent(BucketListEvent.NetworkRetry) },
                modifier = Modifier.padding(horizontal = 60.dp),
              )
            }
            else -> {
              ErrorTryAgain(
                onRetry = { onEvent(BucketListEvent.LoadRetry) },
                modifier = Modifier.padding(horizontal = 60.dp),
                message = screenState.error.errorString,
              )
            }
          }
        }
        is Resource.Success -> {
          val state = screenState.value
          // Aligning the list to Center overrides the Box's TopCenter alignment for this branch
          // only.
          LazyColumn(modifier = Modifier.align(Alignment.Center)) {
            // A fixed key keeps the map item's identity stable while the rows below it change.
            item(
              key = "BucketListPreviewMap"
            ) {
              // With an aspect ratio of 2.5 the map's height is its width divided by 2.5, so a
              // 400dp wide map is 160dp tall.
              BucketListPreviewMap(
                mapStyleRes = state.mapStyle,
                markers = state.places,
                onMapClick = { onEvent(BucketListEvent.MapClicked) },
                modifier = Modifier.aspectRatio(2.5f),
              )
            }
            // Rows are keyed by place id so they keep their state when items reorder, and these
            // ids must be unique within state.items because LazyColumn rejects duplicate keys.
            items(
              state.items,
              key = { it.place.id },
            ) { item: BucketListPlace ->
              BucketListPlaceRow(
                modifier = Modifier.clickable(
                  onClick = { onEvent(BucketListEvent.ItemClicked(item.place)) },
                ),
                bucketListPlace = item,
                showSaveButton = true,
                onSaveClick = { onEvent(BucketListEvent.ItemLongClicked(item.place)) },
              )
              // The divider sits inside each item, so one follows every row, including the last.
              Divider()
            }
          }
        }
      }
    }
  }
}

/**
 * This prompt is used only for the not-found failure and passes its button click straight to
 * onClick.
 */
@Composable
private fun EmptyList(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Icon(
      painter = painterResource(AppDrawables.emptyBucketList),
      modifier = Modifier
        .size(56.dp),
      tint = GohereTheme.colors.primary,
      contentDescription = null,
    )
    Text(
      text = stringResource(AppStrings.emptyBucketList),
      color = GohereTheme.colors.onSurface,
      textAlign = TextAlign.Center,
      style = GohereTheme.typography.body,
    )
    // The button fills the Column's width, which the caller narrows with 60dp of horizontal
    // padding.
    GohereButton(
      modifier = Modifier.fillMaxWidth(),
      onClick = onClick,
      style = ButtonStyle.Primary,
      content = { Text(text = stringResource(AppStrings.emptyBucketListAction)) },
    )
  }
}
