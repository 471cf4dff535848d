/*
 * Renders a place's detail page as a stateless Compose screen: everything shown comes from
 * PlaceDetailState and every user action is reported upward as a PlaceDetailEvent through onEvent.
 * The main composable stacks a hideable app bar, a scrolling list and a snackbar host in one Box.
 * When the place value is present it builds the list in this order: header image, title, rating,
 * category, opening hours, affiliate, action buttons, map, rating prompt and paged reviews. When
 * the value is absent it shows a loading spinner or a retry widget. Two private helpers draw the
 * action buttons and the write-review button.
 */
package app.gohere.core.ui.places.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import android.graphics.drawable.ColorDrawable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.gohere.core.R
import app.gohere.core.extensions.GlideImage
import app.gohere.core.extensions.formatDistance
import app.gohere.core.model.error
import app.gohere.core.model.fetching
import app.gohere.core.ui.common.appbar.HideableContentAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.SavePlaceIconButton
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.rating.InteractiveRating
import app.gohere.core.ui.common.widgets.rating.Rating
import app.gohere.core.ui.reviews.place.PlaceReviewCard
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder

@OptIn(ExperimentalMaterialApi::class, ExperimentalLayoutApi::class, ExperimentalGlideComposeApi::class)
@Composable
fun PlaceDetailScreen(
    state: PlaceDetailState,
    onEvent: (PlaceDetailEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the header image's bottom edge in root pixels. The image's layout callback writes it,
    // and HideableContentAppBar reads it, so a change triggers recomposition of this screen.
    var scrollOffset by remember { mutableFloatStateOf(0f) }

    // Turns the reviews paging flow into LazyPagingItems, whose itemCount and loadState drive the
    // review section and its spinners and retry rows further down.
    val reviews = state.reviews.collectAsLazyPagingItems()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here, in composition, because stringResource is a composable call and cannot be
    // made inside the LaunchedEffect coroutine below.
    val failedToOpenFacebookText = stringResource(R.string.failed_to_open_facebook)
    // Keyed on translationError, so the effect restarts only when that value changes; a new value
    // while a snackbar is showing cancels the running effect along with its snackbar.
    LaunchedEffect(state.translationError) {
        if (state.translationError != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out, so the shown
            // event below is sent only after the message has left the screen.
            snackbarHostState.showSnackbar(failedToOpenFacebookText)
            onEvent(PlaceDetailEvent.TranslationErrorShown)
        }
    }
    // A Box draws its children in declaration order, so the list covers the app bar unless the bar
    // is raised with zIndex, and the snackbar host comes last to sit over the list.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(GohereTheme.colors.primary),
    ) {
        // The high zIndex keeps the bar drawn above the LazyColumn, which is declared after it in
        // the same Box.
        HideableContentAppBar(
            scrollOffset,
            { onEvent(PlaceDetailEvent.BackClick) },
            Modifier.zIndex(1000f),
        )

        // With a loaded place the whole list is built; otherwise the elvis branch below decides
        // between spinner, error or an empty screen.
        state.place.value?.let { place ->
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize(),
            ) {
                item {
                    // The place object itself is the image model. While loading, the widget shows
                    // a flat placeholder colour, and on failure a bundled drawable.
                    GlideImage(
                        model = place,
                        contentDescription = null,
                        modifier = Modifier
                            .fillMaxWidth()
                            .aspectRatio(1.6741072f)
                            // The top bar follows the bottom edge of the header image.
                            .onGloballyPositioned {
                                // positionInRoot().y drops below zero as the list scrolls up. For
                                // example, an image 600px tall scrolled by 200px gives y = -200
                                // and an offset of 400.
                                scrollOffset = it.positionInRoot().y + it.size.height
                            }
                            .clickable { onEvent(PlaceDetailEvent.ImageClick(place)) },
                        contentScale = ContentScale.Crop,
                        loading = placeholder(ColorDrawable(GohereTheme.colors.placeholder.toArgb())),
                        failure = placeholder(R.drawable.img_place_placeholder),
                        placeholder = ColorPainter(Color.Transparent),
                    )
                }
                // The title row and the save button share one item, so they scroll together as one
                // unit.
                item {
                    Spacer(
                        modifier = Modifier.height(DetailDimens.padding),
                    )
                    Row(
                        modifier = Modifier.padding(horizontal = DetailDimens.padding),
                        horizontalArrangement = Arrangement.spacedBy(DetailDimens.padding),
                    ) {
                        // Weight 1f lets the name take all width not used by the save button, so a
                        // long name wraps instead of pushing the button off screen.
                        Text(
                            text = place.name,
                            modifier = Modifier.weight(1f),
                            color = GohereTheme.colors.onBackground,
                            style = GohereTheme.typography.title,
                        )

                        // The save button is shown only when the state allows favourites; its
                        // filled or outlined look follows isInBucketList.
                        if (state.isAddingFavouritesAllowed) {
                            // Turning off minimum touch-target enforcement stops Material from
                            // padding the icon button out to the 48dp minimum, so it does not
                            // stretch the title row.
                            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                SavePlaceIconButton(
                                    state.isInBucketList,
                                    { onEvent(PlaceDetailEvent.SaveClick(place)) },
                                )
                            }
                        }
                    }
                }
                // Places without an average rating get no rating item and no 6dp spacer.
                if (place.averageRating != null) {
                    item {
                        Spacer(
                            modifier = Modifier.height(6.dp),
                        )

                        Rating(
                            starValue = place.averageRating,
                            modifier = Modifier
                                .height(12.dp)
                                .padding(horizontal = DetailDimens.padding),
                        )
                    }
                }

                // The item is always added, but it draws nothing when the place has no category,
                // so the distance text also disappears in that case.
                item {
                    val category = place.category
                    if (category != null) {
                        Row(
                            modifier = Modifier.padding(
                                start = DetailDimens.padding,
                                top = 15.dp,
                                end = DetailDimens.padding,
                            ),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The category object is the Glide model, tinted with onBackground so
                            // the icon matches the text colour.
                            GlideImage(
                                model = category,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                colorFilter = ColorFilter.tint(GohereTheme.colors.onBackground),
                                placeholder = painterResource(R.drawable.ic_category_placeholder),
                            )
                            Spacer(modifier = Modifier.width(2.dp))
                            Text(
                                text = category.getLocalizedName(LocalContext.current),
                                color = GohereTheme.colors.onBackground,
                                style = GohereTheme.typography.body,
                            )
                            Spacer(modifier = Modifier.width(4.dp))
                            // distanceFromUser is nullable, for example when the user's location
                            // is not known; the bullet-and-distance text appears only when a
                            // formatted value exists.
                            val distance = state.distanceFromUser?.formatDistance()
                            if (distance != null) {
                                Text(
                                    text = "\u2022 $distance",
                                    color = GohereTheme.colors.textTertiary,
                                    style = GohereTheme.typography.caption,
                                )
                            }
                        }
                    }
                }

                item {
                    // Opening hours are drawn by PlaceOpeningToggle with start and top padding
                    // only, so it keeps its own width on the right.
                    PlaceOpeningToggle(place, Modifier.padding(start = DetailDimens.padding, top = 8.dp))
                }

                // The row is added only when it will hold a child, so a place without an
                // affiliate gets no extra 8dp gap.
                if (place.affiliate != null) {
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier.padding(horizontal = DetailDimens.padding),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // Copied into a local val so the onClick lambda captures a smart-cast,
                            // non-null affiliate instead of reading the property again.
                            val affiliate = place.affiliate
                            if (affiliate != null) {
                                // The button label comes from the affiliate's own string resource,
                                // so each affiliate supplies its own call-to-action text.
                                GohereButton(
                                    onClick = { onEvent(PlaceDetailEvent.AffiliateClick(affiliate)) },
                                    style = ButtonStyle.Primary,
                                    size = ButtonSize.Small,
                                    content = {
                                        Text(
                                            text = stringResource(
                                                id = affiliate.ctaResId,
                                            ),
                                        )
                                    },
                                )
                            }
                        }
                    }
                }

                item {
                    // FlowRow moves buttons to a new line when the three do not fit the width,
                    // keeping 8dp between buttons on a line.
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = DetailDimens.padding),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Directions is always offered; call and website appear only when the
                        // place has a non-empty phone number or website.
                        ActionButton(
                            titleRes = R.string.place_action_directions,
                            iconRes = R.drawable.ic_directions,
                            onClick = { onEvent(PlaceDetailEvent.DirectionClick(place)) },
                        )
                        if (!place.phone.isNullOrEmpty()) {
                            ActionButton(
                                titleRes = R.string.place_action_call,
                                iconRes = R.drawable.ic_phone,
                                onClick = { onEvent(PlaceDetailEvent.PhoneClick(place)) },
                            )
                        }
                        if (!place.website.isNullOrEmpty()) {
                            ActionButton(
                                titleRes = R.string.place_action_website,
                                iconRes = R.drawable.ic_website,
                                onClick = { onEvent(PlaceDetailEvent.WebsiteClick(place)) },
                            )
                        }
                    }
                }

                // The map needs the category, which is smart-cast to non-null here, so places
                // without a category show no map and no 20dp gap before it.
                if (place.category != null) {
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                        PlaceLocationMap(place.location, place.category)
                    }
                }

                item {
                    Spacer(modifier = Modifier.height(20.dp))
                    // The string depends on both flags: only a signed-in user who is allowed to
                    // rate sees the first text, and every other case sees the all-fields text.
                    Text(
                        text = if (state.isRatingAllowed && (state.user != null)) {
                            stringResource(id = R.string.you_see_only_public)
                        } else {
                            stringResource(id = R.string.you_see_only_public_all_fields)
                        },
                        modifier = Modifier.padding(horizontal = DetailDimens.padding),
                        color = GohereTheme.colors.onBackground,
                        style = GohereTheme.typography.subtitle,
                    )
                    // Only the isRatingAllowed flag decides whether any rating control appears.
                    // a signed-in user then picks between the inline star bar and the write-review
                    // button.
                    if (state.isRatingAllowed) {
                        // This spacer and the 5dp one below appear only together with a rating
                        // control, so the gap under the subtitle collapses when rating is off.
                        Spacer(modifier = Modifier.height(12.dp))
                        if ((state.user != null)) {
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = DetailDimens.padding),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // state.user is smart-cast to non-null by the check above. With no
                                // avatar URL, a tinted local placeholder is shown and Glide is
                                // never called.
                                if (state.user.avatarUrl == null) {
                                    Image(
                                        painter = painterResource(R.drawable.ic_avatar_placeholder),
                                        contentDescription = null,
                                        modifier = Modifier.size(dimensionResource(R.dimen.avatar_size)),
                                        colorFilter = ColorFilter.tint(GohereTheme.colors.icon),
                                    )
                                } else {
                                    // The user object is the Glide model, clipped to a circle;
                                    // loading and failure both fall back to the same placeholder
                                    // drawable.
                                    GlideImage(
                                        model = state.user,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(dimensionResource(R.dimen.avatar_size))
                                            .clip(CircleShape),
                                        loading = placeholder(R.drawable.ic_avatar_placeholder),
                                        failure = placeholder(R.drawable.ic_avatar_placeholder),
                                        placeholder = ColorPainter(Color.Transparent),
                                    )
                                }
                                // Each tap on a star sends RatingClick with the chosen value
                                // straight away; this composable keeps no rating of its own.
                                InteractiveRating(
                                    onRate = { rating ->
                                        onEvent(PlaceDetailEvent.RatingClick(place, rating))
                                    },
                                    horizontalArrangement = Arrangement.spacedBy(
                                        dimensionResource(R.dimen.rating_star_spacing),
                                    ),
                                    modifier = Modifier.height(24.dp),
                                    color = GohereTheme.colors.ratingFilled,
                                )
                            }
                        } else {
                            // Without a user, the button sends the same RatingClick event with the
                            // fixed value 10 instead of a chosen rating.
                            PlaceReviewButton(
                                onClick = { onEvent(PlaceDetailEvent.RatingClick(place, 10)) },
                                modifier = Modifier.padding(horizontal = DetailDimens.padding),
                            )
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                    }
                }

                // Only refresh load state is checked here, so the spinner or retry row sits above
                // the review cards. Append states are handled after the cards.
                if (reviews.loadState.refresh == LoadState.Loading) {
                    item {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp)
                                .wrapContentSize(),
                        )
                    }
                } else if (reviews.loadState.refresh is LoadState.Error) {
                    // Retry is bound to the paging items, so it asks Paging to repeat the failed
                    // load rather than sending a screen event.
                    item {
                        Spacer(modifier = Modifier.height(20.dp))
                        ErrorTryAgain(
                            onRetry = reviews::retry,
                            modifier = Modifier.padding(horizontal = DetailDimens.padding),
                        )
                    }
                }

                // One list slot per paged review. Index 0 gets an extra top gap, and every slot
                // ends with a 20dp spacer.
                items(count = reviews.itemCount) { index ->
                    if (index == 0) {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                    // Indexing LazyPagingItems can also trigger loading of the next page. A null
                    // entry, which Paging uses for an item not yet loaded, draws only the spacers.
                    val review = reviews[index]
                    if (review != null) {
                        // Card events are wrapped together with their review, so the handler knows
                        // which review produced the event.
                        PlaceReviewCard(
                            review,
                            { event -> onEvent(PlaceDetailEvent.ReviewCardEvent(review, event)) },
                            Modifier.padding(horizontal = DetailDimens.padding),
                        )
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                }

                // Append covers pages loaded after the first, so its spinner or retry row follows
                // the last review card.
                if (reviews.loadState.append == LoadState.Loading) {
                    item {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(20.dp)
                                .wrapContentSize(),
                        )
                    }
                } else if (reviews.loadState.append is LoadState.Error) {
                    item {
                        ErrorTryAgain(
                            onRetry = reviews::retry,
                            modifier = Modifier.padding(horizontal = DetailDimens.padding),
                        )
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                }
            }
        } ?: let {
            // Reached only when the place value is null. If the place is neither fetching nor in
            // error, nothing is drawn here and only the app bar remains.
            if (state.place.fetching) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center).wrapContentSize(),
                )
            } else if (state.place.error) {
                // Unlike the reviews retry, this sends RetryClick to the screen's owner, which is
                // expected to fetch the place again.
                ErrorTryAgain(
                    onRetry = { onEvent(PlaceDetailEvent.RetryClick) },
                    modifier = Modifier.align(Alignment.Center).padding(20.dp),
                )
            }
        }

        // Placed last and aligned to the bottom so translation-error messages appear over the list
        // content.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
        )
    }
}

/**
 * Builds one small, Affiliate-styled button with a 16dp leading icon; both the label and the icon
 * come from resource ids given by the caller.
 */
@Composable
private fun ActionButton(
    titleRes: Int,
    iconRes: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    GohereButton(
        onClick = onClick,
        modifier = modifier,
        style = ButtonStyle.Affiliate,
        size = ButtonSize.Small,
        content = {
            Text(text = stringResource(titleRes))
        },
        leadingIcon = {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
        },
    )
}

/**
 * Draws a pill-shaped button that opens the write-review flow for users who are not signed in.
 * Minimum touch-target enforcement is off so the height is set only by the
 * review_button_min_height dimension, not the Material 48dp minimum, and the caller's modifier is
 * applied before that minimum height.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun PlaceReviewButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        Button(
            onClick = onClick,
            modifier = modifier.heightIn(min = dimensionResource(R.dimen.review_button_min_height)),
            shape = CircleShape,
        ) {
            Text(text = stringResource(R.string.place_write_review))
        }
    }
}
