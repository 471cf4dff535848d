/*
 * Holds what the home screen renders: a paged flow of latest reviews, welcome text, tiles and top
 * categories as Resources, and flags for refresh and favorites. By default those three Resources
 * are loading, and tiles and categories already hold placeholder items to draw. getTileLayout
 * walks the tile list to find one tile's grid column and returns padding that places it.
 */
package app.gohere.core.ui.home

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import app.gohere.core.model.FeedItem
import app.gohere.core.model.Resource
import app.gohere.core.model.TopCategory
import app.gohere.core.model.isLoading
import app.gohere.core.ui.reviews.user.UserReviewItem
import kotlinx.coroutines.flow.Flow

data class HomeUiState(
    val latestReviews: Flow<PagingData<UserReviewItem>>,
    val welcomeText: Resource<String> = defaultWelcomeText,
    val tiles: Resource<List<FeedItem>> = defaultTiles,
    val topCategories: Resource<List<TopCategory>> = defaultTopCategories,
    val userId: String? = null,
    @DrawableRes val headerBackgroundRes: Int,
    val introText: String?,
    val showRefreshIndicator: Boolean = false,
    val isAddingFavoritesAllowed: Boolean = false,
    val tileNavigation: TileNavigation? = null,
) {

    companion object {
        private val defaultWelcomeText = Resource.Loading<String>(null)

        /**
         * Ten placeholders with ids 0 to 9 give the grid a loading skeleton before real tiles
         * arrive.
         */
        private val defaultTiles = Resource.Loading(
            data = List(10) { index -> FeedItem.Placeholder(index.toLong()) }
        )

        private val defaultTopCategories = Resource.Loading(
            data = List(5) { TopCategory.createDefault() }
        )
    }

    val hasUserId = userId != null

    /**
     * True only while tiles are loading and a refresh indicator was requested.
     */
    val showTilesRefresh = tiles.isLoading and showRefreshIndicator

    fun getTileLayout(index: Int, columnCount: Int, width: Dp): PaddingValues {
        if (tiles.value !is List<FeedItem>) return PaddingValues(0.dp, 0.dp)
        val tiles = tiles.value as List<FeedItem>
        // Column of each tile; a new row starts after a text tile or a full row
        val columnIndexes = mutableMapOf<Int, Int>()
        // Example with columnCount 2 and tiles A, B, Advertorial, C: the columns are 0, 1, 0 (B
        // filled the row) and 0 (after the text tile).
        tiles.forEachIndexed { i, _ ->
            if (i == 0) {
                columnIndexes[i] = 0
            } else if (!tiles[i - 1].isTextTile) {
                if (columnIndexes[i - 1] != columnCount - 1) {
                    columnIndexes[i] = columnIndexes[i - 1]!! + 1
                } else {
                    columnIndexes[i] = 0
                }
            } else {
                columnIndexes[i] = 0
            }
        }

        var colSpan = columnIndexes[index]!!
        val tileBaseSize = width / columnCount
        val paddingTop =
            if (index < columnCount) {
                if (tiles.subList(0, index).any { it.isTextTile }) 0.dp else width
            } else {
                0.dp
            }
        // For width 300dp, columnCount 3 and column 1: base 100dp, start 200dp, end 200dp; the
        // prefix ++ raises colSpan, so end also covers the tile's own column.
        return PaddingValues(
            start = width - (tileBaseSize * colSpan),
            top = paddingTop,
            end = (tileBaseSize * ++colSpan),
            bottom = width
        )
    }
}
