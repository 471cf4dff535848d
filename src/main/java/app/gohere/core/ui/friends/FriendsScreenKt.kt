/*
 * Draws the friends screen: a top app bar with a back action, a tab row when there is more than
 * one tab, and a horizontal pager with one page per entry in state.tabs. The tab row and the pager
 * share one pager state, so a tab click scrolls the pager and a swipe moves the selected tab.
 * Follower and following counts are collected from flows and shown in their tab labels. Every user
 * action leaves through onEvent, with page events wrapped so the caller can tell which list or
 * section they came from.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch

import app.gohere.core.AppStrings
import app.gohere.core.ui.common.appbar.AppBarNavigation
import app.gohere.core.ui.common.appbar.GohereTopAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.friends.data.FollowDirection
import app.gohere.core.ui.friends.data.FriendTab

/**
 * Stateless: everything comes from state, and every action goes out through onEvent.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun FriendsScreen(
    state: FriendsScreenState,
    onEvent: (FriendsEvent) -> Unit,
) {
    // Page i always shows state.tabs[i], so initialTabIndex picks the starting tab by its position
    // in that list; pageCount is a lambda, so it is read when the pager asks for it.
    val pagerState = rememberPagerState(
        initialPage = state.initialTabIndex,
        pageCount = { state.tabs.size },
    )
    // The scope is tied to this composition and is needed because scrollToPage suspends; pending
    // scrolls are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Both counts show 0 until their flow first emits, and collection pauses while the lifecycle
    // is below STARTED.
    val followersCount = state.followers.count.collectAsStateWithLifecycle(initialValue = 0)
    val followingCount = state.following.count.collectAsStateWithLifecycle(initialValue = 0)
    Column {
        GohereTopAppBar(
            title = stringResource(AppStrings.friends_title),
            navigation = AppBarNavigation.Back,
            onBack = { onEvent(FriendsEvent.Back) },
        )
        // The tab row is only shown when there is more than one tab to switch between
        if (state.tabs.size > 1) {
            // Turning off minimum touch-target enforcement lets each tab's height follow its
            // content, here the 16dp vertical text padding.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                TabRow(
                    selectedTabIndex = pagerState.currentPage,
                    contentColor = GohereTheme.colors.onSurface,
                    backgroundColor = GohereTheme.colors.surface,
                ) {
                    // Tabs and pages iterate the same list, so a tab's index is also its page
                    // index.
                    state.tabs.forEachIndexed { index, tab ->
                        val selected = pagerState.currentPage == index
                        Tab(
                            selected = selected,
                            onClick = {
                                coroutineScope.launch {
                                    // scrollToPage jumps straight to the page without animating
                                    // through the pages in between.
                                    pagerState.scrollToPage(
                                        page = index,
                                    )
                                }
                            },
                            selectedContentColor = GohereTheme.colors.primary,
                        ) {
                            // The `when` is exhaustive over FriendTab, so a new tab value must be
                            // handled both here and in the pager below; MORE_FRIENDS passes null
                            // because it has no count.
                            val label = when (tab) {
                                FriendTab.FOLLOWERS -> tab.title(followersCount.value)
                                FriendTab.FOLLOWING -> tab.title(followingCount.value)
                                FriendTab.MORE_FRIENDS -> tab.title(null)
                            }
                            Text(
                                text = label,
                                modifier = Modifier.padding(vertical = 16.dp),
                                style = GohereTheme.typography.bodySmall,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }

        // Keeping size - 1 pages composed beyond the viewport keeps every tab alive; with three
        // tabs, the two off-screen pages keep their state while the user switches.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = state.tabs.size - 1,
        ) { index ->
            val tab = state.tabs[index]
            when (tab) {
                // Both list pages use the same empty-state message, and each tags its events with
                // a FollowDirection so one handler can tell followers from following.
                FriendTab.FOLLOWERS -> FriendListContent(
                    friendListContentState = FriendListContentState(
                        noResultsMessage = stringResource(state.emptyStateResId),
                        friendList = state.followers.flow,
                    ),
                    onEvent = { event ->
                        onEvent(FriendsEvent.FriendListEvent(event, FollowDirection.FOLLOWERS))
                    },
                    modifier = Modifier.fillMaxSize(),
                )

                FriendTab.FOLLOWING -> FriendListContent(
                    friendListContentState = FriendListContentState(
                        noResultsMessage = stringResource(state.emptyStateResId),
                        friendList = state.following.flow,
                    ),
                    onEvent = { event ->
                        onEvent(FriendsEvent.FriendListEvent(event, FollowDirection.FOLLOWING))
                    },
                    modifier = Modifier.fillMaxSize(),
                )

                // This page receives its state ready-made from the screen state, and its events
                // are wrapped in FriendsMoreEvent.
                FriendTab.MORE_FRIENDS -> FriendsMoreContent(
                    friendsMoreContentState = state.friendsMoreContentState,
                    onEvent = { event ->
                        onEvent(FriendsEvent.FriendsMoreEvent(event))
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}
