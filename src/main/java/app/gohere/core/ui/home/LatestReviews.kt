/*
 * Draws the latest-reviews section of the home screen: a titled, elevated card whose body is
 * either a retry prompt or a horizontal, paged row of review cards. The paging items drive
 * everything: their refresh load state picks the branch, their item count sizes the row, and
 * reviews not yet loaded appear as placeholder cards. Clicks and bucket-list saves are passed
 * straight up through the callbacks.
 */
package app.gohere.core.ui.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import app.gohere.core.AppStrings
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.places.PlaceWithReviewCard
import app.gohere.core.ui.reviews.user.UserReviewItem

@Composable
fun LatestReviews(
    reviewItems: LazyPagingItems<UserReviewItem>,
    onClick: (Review) -> Unit,
    onSavePlaceToBucketList: (Place) -> Unit,
    isAddingFavoritesAllowed: Boolean,
    modifier: Modifier = Modifier,
) {
    Surface(
        modifier = modifier,
        elevation = 2.dp,
    ) {
        Column(
            modifier = Modifier.padding(vertical = 20.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            Text(
                text = stringResource(AppStrings.latestReviewsTitle),
                style = GohereTheme.typography.subtitle,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // Only a failed refresh swaps the row for the retry prompt, so a failed append leaves
            // the loaded cards in place, and retrying reloads from the start.
            if (reviewItems.loadState.refresh is LoadState.Error) {
                ErrorTryAgain(
                    onRetry = reviewItems::refresh,
                    modifier = Modifier.padding(vertical = 16.dp, horizontal = 30.dp)
                )
            } else {
                LazyRow(
                    contentPadding = PaddingValues(16.dp, 0.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    items(
                        count = reviewItems.itemCount,
                        key = reviewItems.itemKey { it.review.id }
                    ) { index ->
                        val item = reviewItems[index]
                        val placeholder = UserReviewItem(Review.UserDefaults.placeholder(), false)
                        PlaceWithReviewCard(
                            reviewItem = item ?: placeholder,
                            isLoading = item == null,
                            onClick = onClick,
                            onSavePlaceToBucketList = onSavePlaceToBucketList,
                            isAddingFavoritesAllowed = isAddingFavoritesAllowed,
                            modifier = Modifier.width(250.dp)
                        )
                    }
                }
            }
        }
    }
}
