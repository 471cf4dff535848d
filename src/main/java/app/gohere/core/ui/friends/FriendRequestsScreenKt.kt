/*
 * Shows a user's pending friend requests as a paged list under a top bar, with pull-to-refresh.
 * The flow is collected into lazy paging items, and their refresh load state drives both the
 * pull-refresh state and the indicator. Pulling the list calls refresh() on those same items. Each
 * loaded user becomes a FriendRequestRow, and its events reach the caller only through onEvent, as
 * does the back button.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.lazy.LazyColumn
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import app.gohere.core.AppStrings
import app.gohere.core.extensions.appendItem
import app.gohere.core.model.User
import app.gohere.core.ui.common.appbar.AppBarNavigation
import app.gohere.core.ui.common.appbar.GohereTopAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import kotlinx.coroutines.flow.Flow
import androidx.paging.PagingData

/**
 * The opt-in is needed for the pull-refresh APIs (rememberPullRefreshState, pullRefresh,
 * PullRefreshIndicator).
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FriendRequestsScreen(
    friendRequestsFlow: Flow<PagingData<User>>,
    onEvent: (FriendRequestsScreenEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // A new PagingData emitted by the flow replaces the items shown here.
    val friendRequests = friendRequestsFlow.collectAsLazyPagingItems()

    // This is true only while the first-page (refresh) load runs, so the spinner stays hidden
    // while more pages are being appended.
    val isRefreshing = friendRequests.loadState.refresh == LoadState.Loading

    // A pull reloads the paged list from its start, and the indicator clears once the refresh
    // state leaves Loading.
    val pullRefreshState = rememberPullRefreshState(
        refreshing = isRefreshing,
        onRefresh = { friendRequests.refresh() }
    )

    // The back arrow sends FriendRequestsScreenEvent.Back rather than navigating directly.
    Scaffold(
        topBar = {
            GohereTopAppBar(
                title = stringResource(AppStrings.friendRequestsTitle),
                onBack = { onEvent(FriendRequestsScreenEvent.Back) },
                navigation = AppBarNavigation.Back
            )
        }
    ) { padding ->
        Box(
            modifier = modifier
                .padding(padding)
                .background(GohereTheme.colors.background)
                .fillMaxSize()
                .pullRefresh(pullRefreshState)
        ) {
            // This list is drawn first inside the Box, so the indicator declared after it sits on
            // top.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Keying rows by user id keeps each row's identity and state when pages reload or
                // shift.
                items(
                    count = friendRequests.itemCount,
                    key = friendRequests.itemKey { friendRequestUser -> friendRequestUser.id }
                ) { index ->
                    val friendRequestUser = friendRequests[index]

                    // Unloaded placeholder slots are null and render nothing until their page
                    // arrives.
                    friendRequestUser?.let { requestUser ->
                        FriendRequestRow(
                            user = requestUser,
                            onEvent = { event -> onEvent(FriendRequestsScreenEvent.ActionEvent(event)) }
                        )
                    }
                }

                // This footer reflects the append (next-page) load state and retries the failed
                // load when asked.
                appendItem(
                    loadState = friendRequests.loadState.append,
                    retry = friendRequests::retry
                )
            }

            // The indicator is pinned to the top centre of the list area.
            PullRefreshIndicator(
                refreshing = friendRequests.loadState.refresh == LoadState.Loading,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }

}
