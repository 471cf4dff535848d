/*
 * Renders a paged friend list with pull-to-refresh, an error screen with retry, an empty-list
 * message and click events for each row. FriendListContent collects the state's paging flow and
 * picks the retry widget or the list from the refresh load state. It then hands the list to
 * friendListBody, which turns each entry into a friend row, a section header, a friend-request row
 * or a placeholder. Clicks leave as UserClickEvent values through onEvent.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemContentType
import androidx.paging.compose.itemKey
import app.gohere.core.extensions.appendItem
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ErrorTryAgain

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun FriendListContent(
    friendListContentState: FriendListContentState,
    onEvent: (UserClickEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Collecting here makes the composable recompose whenever pages load or load states change.
    val friendList = friendListContentState.friendList.collectAsLazyPagingItems()

    // Only the initial or refresh load counts, so appending further pages never shows the top
    // spinner.
    val isRefreshing = friendList.loadState.refresh == LoadState.Loading
    // The Refresh event is sent before the paging refresh starts, so the listener hears of it even
    // if the reload fails at once.
    val refreshFriendsAction = {
        onEvent(UserClickEvent.Refresh)
        friendList.refresh()
    }
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = refreshFriendsAction
    )

    Box(
        modifier = modifier
            .background(GohereTheme.colors.background)
            .fillMaxSize()
            .pullRefresh(pullRefreshState)
    ) {
        // A failed refresh replaces the whole list. Retry calls refresh rather than retry because
        // no page was ever loaded to resume from.
        if (friendList.loadState.refresh is LoadState.Error) {
            ErrorTryAgain(
                onRetry = friendList::refresh,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(vertical = 16.dp, horizontal = 30.dp)
            )
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                friendListBody(friendList, friendListContentState, onEvent)
            }
            PullRefreshIndicator(
                refreshing = isRefreshing,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}

/**
 * Emits nothing while a refresh is loading with zero items, so only the pull indicator shows. It
 * emits the empty message once loading ends with no items.
 */
private fun LazyListScope.friendListBody(
    friendList: LazyPagingItems<FriendListItem>,
    friendListContentState: FriendListContentState,
    onEvent: (UserClickEvent) -> Unit
) {
    when {
        friendList.itemCount == 0 && friendList.loadState.refresh != LoadState.Loading -> {
            item {
                Text(
                    text = friendListContentState.noResultsMessage,
                    color = GohereTheme.colors.onBackground,
                    style = GohereTheme.typography.body,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .fillParentMaxWidth()
                        .padding(20.dp)
                        .wrapContentWidth(Alignment.CenterHorizontally)
                )
            }
        }
        friendList.itemCount > 0 -> {
            // Item keys come from each item's id, and LazyColumn requires them to be unique across
            // headers, request rows and friends alike.
            items(
                count = friendList.itemCount,
                key = friendList.itemKey { item ->
                    item.id
                },
                contentType = friendList.itemContentType { item ->
                    item::class.java.simpleName
                }
            ) { index ->
                when (val item = friendList[index]) {
                    is FriendListItem.FriendItem -> {
                        // Actions inside the row arrive as FriendEvent values and are wrapped in
                        // FriendClicked, while a tap on the row itself opens the profile.
                        FriendRow(
                            item,
                            { onEvent(UserClickEvent.FriendClicked(it)) },
                            Modifier.clickable {
                                onEvent(UserClickEvent.FriendClicked(FriendEvent.OpenProfile(item)))
                            }
                        )
                        // Dividers follow friend rows and placeholders only, so headers and the
                        // request row sit flush.
                        Divider()
                    }
                    is FriendListItem.HeaderItem -> {
                        Text(
                            text = stringResource(id = item.title),
                            color = GohereTheme.colors.textPrimary,
                            style = GohereTheme.typography.subtitle,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .padding(top = 20.dp, bottom = 4.dp)
                        )
                    }
                    is FriendListItem.FriendRequestsItem -> {
                        FriendRequestsRow(
                            item.requestCount,
                            Modifier.clickable { onEvent(UserClickEvent.OpenFriendRequests) }
                        )
                    }
                    // Indexing a LazyPagingItems gives null for a slot whose page has not loaded
                    // yet.
                    null -> {
                        // Render Placeholder
                        PlaceholderFriendRow()
                        Divider()
                    }
                }
            }

            // The append footer is added only when items exist, and retry resumes the failed
            // next-page load.
            appendItem(
                loadState = friendList.loadState.append,
                retry = friendList::retry
            )
        }
    }
}
