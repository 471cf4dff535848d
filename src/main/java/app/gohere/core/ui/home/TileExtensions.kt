/*
 * Maps each FeedItem variant to how its tile is drawn: content alignment, a title, and whether it
 * counts as a text tile in the home grid layout.
 */
package app.gohere.core.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.gohere.core.AppStrings
import app.gohere.core.model.FeedItem

val FeedItem.alignment: Alignment
    get() {
        // With no else branch, a new FeedItem type fails to compile until it is placed here.
        return when (this) {
            is FeedItem.AddReview, is FeedItem.FindFriends, is FeedItem.Nearby -> Alignment.Center
            is FeedItem.Advertorial,
            is FeedItem.ListItem,
            is FeedItem.Article,
            is FeedItem.PlaceDetail,
            is FeedItem.Placeholder,
            is FeedItem.SharedUrl -> Alignment.BottomStart
        }
    }

val FeedItem.title: String
    /**
     * The getter is composable because stringResource needs a composition.
     */
    @Composable get() {
        return when (this) {
            is FeedItem.FindFriends -> stringResource(AppStrings.findFriendsTitle)
            is FeedItem.Nearby -> stringResource(AppStrings.nearbyTitle)
            is FeedItem.AddReview -> stringResource(AppStrings.addReviewTitle)
            is FeedItem.Advertorial -> title ?: ""
            is FeedItem.ListItem -> this.title
            is FeedItem.Placeholder -> ""
            is FeedItem.PlaceDetail -> this.title
            is FeedItem.SharedUrl -> this.sharedUrl
            is FeedItem.Article -> this.title
        }
    }

@Composable
fun FeedItem.getLocalizedCategory(): String = title

val FeedItem.isTextTile: Boolean
    get() = this is FeedItem.Advertorial
