/*
 * Draws a place card with a photo, the name, an optional bookmark button and a category line, then
 * either the place's latest review or a prompt to rate it. Two public entry points, one for a
 * user's review item and one for a place list item, turn their models into a single
 * PlaceWithReviewContentUiState. The private PlaceWithReviewContent lays that state out and hands
 * the bottom strip to ReviewBar or RequestReviewBar. Callbacks reach the shared layout as
 * parameterless lambdas, or one taking an Int rating, so the layout never sees the source models.
 * Loading is shown by passing isLoading to loadingPlaceholder on most elements, not by swapping in
 * a separate layout.
 */
package app.gohere.core.ui.places

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.extensions.GlideImage
import app.gohere.core.extensions.formatDistance
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.loadingPlaceholder
import app.gohere.core.ui.common.widgets.rating.InteractiveRating
import app.gohere.core.ui.common.widgets.rating.Rating
import app.gohere.core.ui.places.data.PlaceItem
import app.gohere.core.ui.reviews.user.UserReviewItem
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder

/**
 * Wraps the shared layout in a Card with 2dp elevation for a review the user has written. The
 * review slot is always filled from reviewItem, so the rating prompt can never appear here.
 */
@Composable
fun PlaceWithReviewCard(
    reviewItem: UserReviewItem,
    isLoading: Boolean,
    isAddingFavoritesAllowed: Boolean,
    onClick: (Review) -> Unit,
    onSavePlaceToBucketList: (Place) -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier,
        elevation = 2.dp
    ) {
        // Here the place's address fills moreInfo. isReviewingAllowed is fixed to false and onRate
        // does nothing, because this card has no rating prompt to feed.
        PlaceWithReviewContent(
            state = PlaceWithReviewContentUiState(
                PlaceUiState(
                    reviewItem.review.place.id,
                    reviewItem.review.place.photo,
                    reviewItem.review.place.name,
                    reviewItem.isPlacePartOfBucketList,
                    reviewItem.review.place.category?.let {
                        // LocalContext.current can be read inside this lambda because let is
                        // inline, so the call stays within the composable body. A place with no
                        // category gives a null CategoryUiState, and the category text then falls
                        // back to an empty string.
                        CategoryUiState(it.getLocalizedName(LocalContext.current), it.iconUrl)
                    },
                    reviewItem.review.place.address
                ),
                ReviewUiState(
                    reviewItem.review.user.fullName,
                    reviewItem.review.user.imagePath,
                    reviewItem.review.rating,
                    reviewItem.review.text
                ),
                isLoading,
                isAddingFavoritesAllowed,
                false
            ),
            onSelect = { onClick(reviewItem.review) },
            onSave = { onSavePlaceToBucketList(reviewItem.review.place) },
            onRate = { },
            modifier = modifier
        )
    }
}

/**
 * Shows a place from a list without a Card wrapper. Its review slot comes from the place's last
 * review and may be empty, so the rating prompt can appear when isReviewingAllowed is true.
 */
@Composable
fun PlaceWithReviewView(
    placeItem: PlaceItem,
    isLoading: Boolean,
    isAddingFavoritesAllowed: Boolean,
    isReviewingAllowed: Boolean,
    onSelect: (PlaceItem) -> Unit,
    onSave: (PlaceItem) -> Unit,
    onRate: (PlaceItem, Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Joins only the parts that are present. For example, label "Old Town" with no distance gives
    // "Old Town", both parts give "Old Town • " followed by the formatted distance, and neither
    // gives "".
    val subtitle = listOfNotNull(
        placeItem.place.locationLabel,
        placeItem.distanceFromUser?.formatDistance()
    ).joinToString(" • ")
    // Each lambda closes over placeItem, so the shared layout only reports the event and, for
    // onRate, the chosen value.
    PlaceWithReviewContent(
        state = PlaceWithReviewContentUiState(
            PlaceUiState(
                placeItem.place.id,
                placeItem.place.photo,
                placeItem.place.name,
                placeItem.isPartOfBucketList,
                placeItem.place.category?.let {
                    CategoryUiState(it.getLocalizedName(context), it.iconUrl)
                },
                subtitle
            ),
            placeItem.place.lastReview?.let {
                ReviewUiState(
                    it.user.fullName,
                    it.user.imagePath,
                    it.rating,
                    it.text
                )
            },
            isLoading,
            isAddingFavoritesAllowed,
            isReviewingAllowed
        ),
        onSelect = { onSelect(placeItem) },
        onSave = { onSave(placeItem) },
        onRate = { onRate(placeItem, it) },
        modifier = modifier
    )
}

/**
 * The whole column is clickable and calls onSelect. The bookmark IconButton and the
 * InteractiveRating inside it handle their own taps.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun PlaceWithReviewContent(
    state: PlaceWithReviewContentUiState,
    onSelect: () -> Unit,
    onSave: () -> Unit,
    onRate: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = GohereTheme.colors
    val typography = GohereTheme.typography
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surface)
            .clickable(onClick = onSelect)
    ) {
        // Photo cropped to a fixed 150dp height. A solid placeholder colour shows while the image
        // loads, and the placeholderPlace drawable shows if loading fails.
        GlideImage(
            state.place,
            null,
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .loadingPlaceholder(state.isLoading),
            contentScale = ContentScale.Crop,
            placeholder = ColorPainter(colors.placeholder),
            failure = placeholder(AppDrawables.placeholderPlace)
        )
        Spacer(modifier = Modifier.height(12.dp))
        // End padding is 16dp only when the bookmark button is shown and 0dp otherwise.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = if (state.isAddingFavoritesAllowed) 16.dp else 0.dp)
                .loadingPlaceholder(state.isLoading),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the name all the width the button leaves free. Setting minLines and
            // maxLines both to 2 makes every title take exactly two lines, so cards stay the same
            // height whatever the name's length.
            Text(
                text = state.place.name,
                modifier = Modifier.weight(1f),
                color = colors.textPrimary,
                maxLines = 2,
                minLines = 2,
                style = typography.title
            )
            if (state.isAddingFavoritesAllowed) {
                // The filled icon marks a place already saved. onSave fires either way, so
                // toggling is left to the caller.
                IconButton(onClick = onSave) {
                    Icon(
                        painter = painterResource(
                            if (state.place.isSaved) AppDrawables.icBookmarkFilled else AppDrawables.icBookmark
                        ),
                        contentDescription = null,
                        tint = GohereTheme.colors.textPrimary
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 16dp category icon tinted with the primary text colour, with the icCategory
            // drawable as its placeholder.
            GlideImage(
                state.place.category,
                null,
                modifier = Modifier
                    .size(16.dp)
                    .loadingPlaceholder(state.isLoading),
                colorFilter = ColorFilter.tint(colors.textPrimary),
                placeholder = painterResource(AppDrawables.icCategory)
            )
            Text(
                text = state.place.category?.name ?: "",
                modifier = Modifier.loadingPlaceholder(state.isLoading),
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body
            )
            // moreInfo holds the address in PlaceWithReviewCard and the label-and-distance
            // subtitle in PlaceWithReviewView.
            Text(
                text = state.place.moreInfo,
                modifier = Modifier.loadingPlaceholder(state.isLoading),
                color = colors.textSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body
            )
        }
        Spacer(modifier = Modifier.size(8.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        ) {
            // Copying the review into a local val lets the compiler smart-cast it to non-null in
            // the ReviewBar branch. If there is no review and reviewing is not allowed, neither
            // branch runs and the Box stays empty apart from its 8dp padding.
            val review = state.review
            // Without a review, a rating can be requested instead
            if (review == null && state.isReviewingAllowed) {
                RequestReviewBar(onRequest = onRate)
            } else if (review != null) {
                // The loading placeholder covers the whole review strip, not each of its parts.
                ReviewBar(
                    state = review,
                    modifier = Modifier
                        .fillMaxWidth()
                        .loadingPlaceholder(state.isLoading)
                )
            }
        }
    }
}

/**
 * A rounded strip with the reviewer's avatar, name, star rating and a one-line excerpt of the
 * review text. The avatar placeholder is used both while loading and on failure, so a missing
 * image path still shows a face.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun ReviewBar(
    state: ReviewUiState,
    modifier: Modifier = Modifier,
) {
    val colors = GohereTheme.colors
    val typography = GohereTheme.typography
    Row(
        modifier = modifier
            .clip(MaterialTheme.shapes.small)
            .background(colors.surfaceVariant)
            .padding(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val avatarPlaceholder = AppDrawables.avatarPlaceholder
        GlideImage(
            state,
            null,
            modifier = Modifier
                .size(30.dp)
                .clip(CircleShape),
            contentScale = ContentScale.Crop,
            loading = placeholder(avatarPlaceholder),
            failure = placeholder(avatarPlaceholder)
        )
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight with fill = false lets the name take only the width it needs. It shrinks
                // and ellipsizes only when it would push the rating out of the row.
                Text(
                    text = state.userFullName,
                    modifier = Modifier.weight(1f, fill = false),
                    color = colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.label
                )
                Rating(state.rating, Modifier.height(10.dp))
            }
            Text(
                text = state.text,
                color = colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography.body
            )
        }
    }
}

/**
 * A rounded prompt strip: the title text, then an InteractiveRating that passes the tapped value
 * to onRequest. PlaceWithReviewView forwards that value to its caller together with the place.
 */
@Composable
private fun RequestReviewBar(
    onRequest: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = GohereTheme.colors
    val typography = GohereTheme.typography
    // Unlike ReviewBar, the shape is given to background rather than clip, so only the fill is
    // rounded and the content is not clipped.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.surfaceVariant, MaterialTheme.shapes.small)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(AppStrings.requestReviewTitle),
            color = colors.link,
            style = typography.body
        )
        // fillMaxWidth lets the rating take the width the title leaves. SpaceBetween spreads its
        // items evenly across that width.
        InteractiveRating(
            onRequest,
            Arrangement.SpaceBetween,
            Modifier
                .fillMaxWidth()
                .height(18.dp)
        )
    }
}
