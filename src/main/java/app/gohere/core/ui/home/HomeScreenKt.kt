/*
 * Builds the home feed as a two-column lazy grid with pull-to-refresh: a header image, a welcome
 * block with categories, then either a full-width retry error or the feed tiles followed by a
 * paged latest-reviews section. HomeScreen collects the paged reviews and owns the grid and
 * refresh states. homeGrid wraps grid into the grid's content lambda, and grid emits the items in
 * a fixed order. Span helpers decide how many of the two columns each item takes, and a refresh
 * calls retry before it refreshes the reviews paging data.
 */
package app.gohere.core.ui.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import app.gohere.core.AppDrawables
import app.gohere.core.AppFractions
import app.gohere.core.AppStrings
import app.gohere.core.model.FeedItem
import app.gohere.core.model.Resource
import app.gohere.core.model.ResourceStates
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import app.gohere.core.model.TopCategory
import app.gohere.core.ui.reviews.user.UserReviewItem
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.loadingPlaceholder

import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage


/**
 * Only isTextTile decides the result: text tiles get span 2 and fill the whole row of the
 * two-column grid, and every other tile gets span 1.
 */
private fun tileSpan(scope: LazyGridItemSpanScope, index: Int, tile: FeedItem): GridItemSpan {
    val span = if (tile.isTextTile) 2 else 1
    return GridItemSpan(span)
}

/**
 * Items are keyed by tile id so Compose keeps each tile's state when the list changes, which means
 * ids must be unique within one tiles list.
 */
private fun tileKey(index: Int, tile: FeedItem): Any = tile.id

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun HomeScreen(
    homeUiState: app.gohere.core.ui.home.HomeUiState,
    retry: () -> Unit,
    onTileClick: (FeedItem) -> Unit,
    onReviewClick: (Review) -> Unit,
    onSavePlaceToBucketList: (Place) -> Unit,
    onCategoryClicked: (TopCategory) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected once here so that the same LazyPagingItems instance is used both by the reviews
    // section and by the refresh callback.
    val reviews = homeUiState.latestReviews.collectAsLazyPagingItems()
    // The indicator follows showTilesRefresh from the UI state, not the gesture itself. onRefresh
    // runs retry first and then refreshes the reviews paging data.
    val pullRefreshState =
        rememberPullRefreshState(
            refreshing = homeUiState.showTilesRefresh,
            onRefresh = { retry().also { reviews.refresh() } },
        )
    // Remembered here and passed down to grid, because the error item reads its layout info to
    // size itself.
    val gridState = rememberLazyGridState()

    // The Box stacks the refresh indicator on top of the grid.
    Box {
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            state = gridState,
            content =
                homeGrid(
                    homeUiState,
                    onCategoryClicked,
                    gridState,
                    modifier,
                    retry,
                    onTileClick,
                    reviews,
                    onReviewClick,
                    onSavePlaceToBucketList,
                ),
            modifier =
                modifier
                    .fillMaxSize()
                    .background(GohereTheme.colors.scrim)
                    .pullRefresh(pullRefreshState),
        )

        // Declared after the grid inside the Box, so it draws above the grid at the top center.
        PullRefreshIndicator(
            modifier = Modifier.align(Alignment.TopCenter),
            refreshing = homeUiState.showTilesRefresh,
            state = pullRefreshState,
        )
    }
}

/**
 * The header, welcome, error and reviews items all take span 2, so each fills the full width of
 * the two-column grid.
 */
private fun headerSpan(item: LazyGridItemSpanScope) = GridItemSpan(2)

private fun welcomeSpan(item: LazyGridItemSpanScope) = GridItemSpan(2)

private fun errorSpan(item: LazyGridItemSpanScope) = GridItemSpan(2)

private fun reviewsSpan(item: LazyGridItemSpanScope) = GridItemSpan(2)

/**
 * Turns the arguments into the LazyGridScope.() -> Unit lambda that LazyVerticalGrid expects as
 * its content.
 */
private fun homeGrid(
    homeUiState: app.gohere.core.ui.home.HomeUiState,
    onCategoryClicked: (TopCategory) -> Unit,
    gridState: LazyGridState,
    modifier: Modifier,
    retry: () -> Unit,
    onTileClick: (FeedItem) -> Unit,
    reviews: LazyPagingItems<UserReviewItem>,
    onReviewClick: (Review) -> Unit,
    onSavePlaceToBucketList: (Place) -> Unit,
): LazyGridScope.() -> Unit = {
    grid(homeUiState, onCategoryClicked, gridState, modifier, retry, onTileClick, reviews, onReviewClick, onSavePlaceToBucketList)
}

/**
 * Emits the header, then the welcome block, then one tiles branch. If tiles failed, only the error
 * item follows. If tiles hold a value, the tiles and then the reviews section follow. If tiles are
 * not failed but have no value yet, nothing follows the welcome block.
 */
private fun LazyGridScope.grid(
    homeUiState: app.gohere.core.ui.home.HomeUiState,
    onCategoryClicked: (TopCategory) -> Unit,
    gridState: LazyGridState,
    modifier: Modifier,
    retry: () -> Unit,
    onTileClick: (FeedItem) -> Unit,
    reviews: LazyPagingItems<UserReviewItem>,
    onReviewClick: (Review) -> Unit,
    onSavePlaceToBucketList: (Place) -> Unit,
) {
    // Header
    item(key = "header_key", span = ::headerSpan) { HomeHeader(backgroundRes = homeUiState.headerBackgroundRes) }

    // Welcome Text & Categories
    item(key = "welcome_key", span = ::welcomeSpan) {
        Welcome(
            welcomeText = homeUiState.welcomeText,
            topCategories = homeUiState.topCategories,
            onCategoryClicked = onCategoryClicked,
            introText = homeUiState.introText,
        )
    }

    // Tiles
    if (ResourceStates.isFailure(homeUiState.tiles)) {
        // Span full width for error
        item(key = "tile_error_key", span = ::errorSpan) {
            // The minimum height stretches the error box from the item's top to the end of the
            // viewport. For example, with viewportEndOffset 1800px and item offset.y 1200px, it
            // gets 600px, which is 200.dp at density 3. While the item is not among the visible
            // items, as on its first layout, the minimum is 0.dp.
            Box(
                contentAlignment = Alignment.Center,
                modifier =
                    Modifier
                        .defaultMinSize(
                            // Stretch to the rest of the viewport so the error sits centered
                            minHeight =
                                with(LocalDensity.current) {
                                    gridState.layoutInfo.visibleItemsInfo
                                        .firstOrNull { it.key == "tile_error_key" }
                                        ?.let { (gridState.layoutInfo.viewportEndOffset - it.offset.y).toDp() }
                                        ?: 0.dp
                                },
                        ),
            ) {
                // Uses the same retry as pull-to-refresh, but pressing it does not refresh the
                // reviews paging data.
                ErrorTryAgain(
                    onRetry = retry,
                    modifier = modifier.padding(horizontal = 16.dp),
                )
            }
        }
    } else {
        // This branch also runs while tiles are loading. In that case value may be null, and then
        // neither tiles nor reviews are shown.
        val tiles = homeUiState.tiles.value
        if (tiles != null) {
            // Text tiles span both columns, all others one
            itemsIndexed(
                items = tiles,
                key = ::tileKey,
                span = { index, tile -> tileSpan(this, index, tile) },
            ) { index, tile ->
                if (tile is FeedItem.Advertorial) {
                    // Only an advertorial at list index 0 gets top padding. Every advertorial gets
                    // bottom padding.
                    val topSpacing = if (index == 0) HomeDimens.padding else 0.dp
                    AdTile(
                        advertorial = tile,
                        onActionButtonClicked = onTileClick,
                        modifier =
                            Modifier.padding(
                                top = topSpacing,
                                bottom = HomeDimens.padding, // Spacing
                            ),
                    )
                } else {
                    // This is the tile's position in the whole list, ads included, not a visual
                    // row. Colors alternate by that index: 0 and 2 get surfaceContainerLow, 1 and
                    // 3 get secondaryBackground.
                    val rowIndex = index

                    val tileBackgroundColor =
                        if (rowIndex % 2 == 0) {
                            GohereTheme.colors.surfaceContainerLow
                        } else {
                            GohereTheme.colors.secondaryBackground
                        }

                    // selected is true while tiles reload with an old value still shown.
                    // getTileLayout receives the index, the column count 2 and the base padding.
                    // Because clickable comes after padding, the touch area excludes the padding.
                    Tile(
                        tile = tile,
                        bgColor = tileBackgroundColor,
                        selected = ResourceStates.isLoadingWithValue(homeUiState.tiles),
                        modifier =
                            Modifier
                                .padding(
                                    homeUiState.getTileLayout(index, 2, HomeDimens.padding),
                                ).clickable { onTileClick(tile) },
                        alignment = tile.alignment,
                    )
                }
            }

            // Latest Reviews
            item(key = "latest_reviews_key", span = ::reviewsSpan) {
                // The reviews section only exists when tiles loaded with a value, so a failed
                // tiles load also hides the reviews.
                Spacer(modifier = Modifier.height(20.dp))
                LatestReviews(
                    reviewItems = reviews,
                    onClick = onReviewClick,
                    onSavePlaceToBucketList = onSavePlaceToBucketList,
                    isAddingFavoritesAllowed = homeUiState.isAddingFavoritesAllowed,
                )
            }
        }
    }
}

/**
 * Draws a full-width box at a 2:1 width-to-height ratio. The drawable is cropped to fill the box,
 * and the Glide-loaded header image is fitted and centered on top of it. The high zIndex draws the
 * header above sibling grid items that overlap it.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun HomeHeader(
    @DrawableRes backgroundRes: Int,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .background(GohereTheme.colors.headerBackground)
                .zIndex(1000f),
    ) {
        Image(
            painter = painterResource(id = backgroundRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        GlideImage(
            model = AppDrawables.HOME_HEADER,
            contentDescription = null,
            modifier =
                Modifier
                    .fillMaxWidth(
                        LocalContext.current.resources.getFraction(AppFractions.HEADER_ASPECT, 1, 1),
                    ).align(Alignment.Center),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Shows a headline of at most two lines, an optional intro paragraph and the top categories, all
 * inside an elevated Surface with 16.dp side padding.
 */
@Composable
private fun Welcome(
    welcomeText: Resource<String>,
    topCategories: Resource<List<TopCategory>>,
    onCategoryClicked: (TopCategory) -> Unit,
    introText: String?,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        elevation = 2.dp,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(vertical = 20.dp),
        ) {
            val padding = 16.dp
            // Falls back to the default welcome string whenever welcomeText has no value. While
            // welcomeText is loading with no value, the placeholder covers the text.
            Text(
                text = welcomeText.value ?: stringResource(AppStrings.WELCOME_DEFAULT),
                modifier =
                    Modifier
                        .padding(horizontal = padding)
                        .fillMaxWidth()
                        .loadingPlaceholder(ResourceStates.isEmptyLoading(welcomeText)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = GohereTheme.typography.headline,
            )
            // The intro is only shown when introText is non-null. Its placeholder follows
            // welcomeText's loading state, not a state of its own.
            if (introText != null) {
                Text(
                    text = introText,
                    modifier =
                        Modifier
                            .padding(
                                start = padding,
                                top = 4.dp,
                                end = padding,
                            ).fillMaxWidth()
                            .loadingPlaceholder(ResourceStates.isEmptyLoading(welcomeText)),
                    style = GohereTheme.typography.body,
                )
            }
            // Receives the whole categories Resource and handles its loading and empty states
            // itself.
            TopCategories(
                topCategories = topCategories,
                onCategoryClicked = onCategoryClicked,
                modifier =
                    Modifier
                        .padding(top = 16.dp),
            )
        }
    }
}
