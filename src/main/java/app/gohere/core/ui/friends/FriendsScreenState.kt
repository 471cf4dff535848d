/*
 * Derives the friends screen's title, empty-state text, visible tabs and starting tab from whose
 * list is shown and how the screen was opened. It carries the followers, following and
 * more-content data through unchanged.
 */
package app.gohere.core.ui.friends

import app.gohere.core.AppStrings
import app.gohere.core.repositories.pagingsource.PageResult
import app.gohere.core.ui.friends.data.FriendTab

data class FriendsScreenState(
    private val userId: String,
    private val friendUserId: String,
    private val initialTab: FriendTab,
    private val showOneTab: Boolean,
    val followers: PageResult<FriendListItem>,
    val following: PageResult<FriendListItem>,
    val friendsMoreContentState: FriendsMoreContentState
) {
    /**
     * True when viewing one's own list, which selects the "own" strings and adds the more-friends
     * tab.
     */
    private val isSelf: Boolean = userId == friendUserId

    val titleResId = if (isSelf) AppStrings.ownFriendsTitle else AppStrings.otherFriendsTitle

    val emptyStateResId = if (isSelf) AppStrings.ownFriendsEmptyState else AppStrings.otherFriendsEmptyState

    /**
     * Example: another user's list opened on MORE_FRIENDS gives [FOLLOWERS, FOLLOWING], so indexOf
     * returns -1.
     */
    val tabs = when {
        // A single-tab screen shows only the tab it was opened on, whoever the user is.
        showOneTab -> listOf(initialTab)
        isSelf -> listOf(
            FriendTab.FOLLOWERS,
            FriendTab.FOLLOWING,
            FriendTab.MORE_FRIENDS
        )

        else -> listOf(
            FriendTab.FOLLOWERS,
            FriendTab.FOLLOWING
        )
    }

    // Falls back to the first tab when the initial tab is not shown
    val initialTabIndex = tabs.indexOf(initialTab).takeIf { it != -1 } ?: 0
}
