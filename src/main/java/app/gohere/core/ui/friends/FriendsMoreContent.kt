/*
 * Renders a friend-finding screen with a search field on top and, below it, either suggestion
 * lists or search results, depending on which FriendSearchState the incoming state holds. Every
 * user action goes up as a FriendSuggestionEvent through the single onEvent callback, and the
 * parent is expected to send back an updated FriendsMoreContentState. Each body composable
 * switches on a Resource. Loading shows a centered spinner, Failure shows ErrorTryAgain wired to a
 * Retry event, and Success shows a LazyColumn. Invite buttons appear only for sources not yet
 * connected: contacts when read permission is missing, Facebook when no token is held.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.model.Resource
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.NoResultsContent
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.friends.data.UserToInvite

/**
 * Stacks the search bar above a body that gets weight(1f), so the body fills whatever height the
 * padded bar leaves. Child callbacks are mapped to event types here, so the private composables
 * below never see FriendSuggestionEvent.
 */
@Composable
internal fun FriendsMoreContent(
    friendsMoreContentState: FriendsMoreContentState,
    onEvent: (FriendSuggestionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // fillMaxSize plus the surface background makes the whole area, including empty space under a
    // short list, share one color.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(color = GohereTheme.colors.surface),
    ) {
        // The query shown comes from the state, and each edit is reported as a Search event. The
        // field therefore only stays in sync if the parent feeds the new query back.
        SearchBar(
            searchQuery = friendsMoreContentState.searchQuery,
            onSearchQueryChange = { query -> onEvent(FriendSuggestionEvent.Search(query)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp)
        )

        // Binding uiState to a val lets each branch read subtype fields such as allSuggestions or
        // results without explicit casts.
        when(val uiState = friendsMoreContentState.uiState) {
            is FriendSearchState.Suggestions -> {
                // Both flags are inverted from what is already connected. For example, if contacts
                // permission is granted and facebookToken is null, only the Facebook button shows.
                // Retry carries the uiState of the state object captured in this composition, and
                // each invite carries appInviteUrl along with the chosen user.
                FriendSuggestionsContent(
                    allSuggestions = uiState.allSuggestions,
                    usersToInvite = uiState.usersToInvite,
                    showPrimaryInvite = !friendsMoreContentState.hasReadContactsPermission,
                    showFacebookInvite = friendsMoreContentState.facebookToken == null,
                    onRetry = { onEvent(FriendSuggestionEvent.Retry(friendsMoreContentState.uiState)) },
                    onFriendEvent = { event -> onEvent(FriendSuggestionEvent.FriendRowSelected(event)) },
                    onFacebookInvite = { onEvent(FriendSuggestionEvent.LoadFacebookSuggestions) },
                    onPrimaryInvite = { onEvent(FriendSuggestionEvent.LoadContactSuggestions) },
                    onInvite = { userToInvite ->
                        onEvent(FriendSuggestionEvent.InviteUser(userToInvite, friendsMoreContentState.appInviteUrl))
                    },
                    modifier = Modifier.weight(1f)
                )
            }

            is FriendSearchState.Search -> {
                // Search mode has no invite sections or find-more footer; only matching friends,
                // loading or error are shown.
                FriendSearchContent(
                    result = uiState.results,
                    onRetry = { onEvent(FriendSuggestionEvent.Retry(friendsMoreContentState.uiState)) },
                    onFriendEvent = { event -> onEvent(FriendSuggestionEvent.FriendRowSelected(event)) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Shows suggestions, invitable users and the find-more footer, but only once allSuggestions has
 * loaded. While it is loading or failed, usersToInvite and the invite flags are ignored even if
 * non-empty.
 */
@Composable
private fun FriendSuggestionsContent(
    allSuggestions: Resource<List<FriendListItem.FriendItem>>,
    usersToInvite: List<UserToInvite>,
    showPrimaryInvite: Boolean,
    showFacebookInvite: Boolean,
    modifier: Modifier = Modifier,
    onRetry: () -> Unit,
    onFriendEvent: (FriendEvent) -> Unit,
    onInvite: (UserToInvite) -> Unit,
    onPrimaryInvite: () -> Unit,
    onFacebookInvite: () -> Unit,
) {
    when (allSuggestions) {
        is Resource.Loading -> {
            // The Box centers the spinner vertically within the weighted area. fillMaxWidth
            // followed by wrapContentWidth centers it horizontally.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                )
            }
        }
        is Resource.Success -> {
            // On Success the list value is read; it may be empty, which is handled section by
            // section below rather than with a no-results view.
            val allSuggestionsList = allSuggestions.value

            LazyColumn(
                modifier = modifier,
            ) {
                // The header and rows are added only for a non-empty list. If suggestions and
                // invitees are both empty and both flags are false, the LazyColumn renders
                // nothing.
                if (allSuggestionsList.isNotEmpty()) {
                    // LazyColumn keys must be unique across all items in the list. This fixed
                    // header key must therefore never equal any user.id or UserToInvite.id used
                    // below.
                    item(key = "Suggestion header ${AppStrings.suggestedFriendsHeader}") {
                        Text(
                            text = stringResource(AppStrings.suggestedFriendsHeader),
                            style = GohereTheme.typography.button.copy(fontSize = 13.sp),
                            color = GohereTheme.colors.textPrimary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = GohereTheme.colors.surfaceContainerLow)
                                .padding(horizontal = 20.dp, vertical = 18.dp),
                        )
                    }

                    // Rows are keyed by user.id so each row's state follows its user when the list
                    // reorders. Two suggestions with the same id would break the unique-key rule.
                    items(
                        items = allSuggestionsList,
                        key = { it.user.id },
                    ) { nearbyFriend ->
                        FriendRow(
                            friend = nearbyFriend,
                            onEvent = onFriendEvent,
                        )
                    }
                }

                // The invite section is independent of the suggestion section, so it can appear
                // even when no suggestions exist.
                if (usersToInvite.isNotEmpty()) {
                    // The header text is the same style as the suggestions header; its key differs
                    // by prefix so the two headers never collide.
                    item(key = "User To Invite ${AppStrings.usersToInviteHeader}") {
                        Text(
                            text = stringResource(AppStrings.usersToInviteHeader),
                            style = GohereTheme.typography.button.copy(fontSize = 13.sp),
                            color = GohereTheme.colors.textPrimary,
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(color = GohereTheme.colors.surfaceContainerLow)
                                .padding(horizontal = 20.dp, vertical = 18.dp),
                        )
                    }

                    // Each row's onInvite closes over its own userToInvite, so tapping a row
                    // reports exactly that user.
                    items(
                        items = usersToInvite,
                        key = { it.id },
                    ) { userToInvite ->
                        UserToInviteRow(
                            userToInvite = userToInvite,
                            onInvite = { onInvite(userToInvite) },
                        )
                    }
                }

                // The footer item is added only when at least one button would be shown, which
                // avoids a title and description with no actions beneath them.
                if (showPrimaryInvite || showFacebookInvite) {
                    item {
                        FindMoreFriendsColumn(
                            showPrimaryInvite = showPrimaryInvite,
                            showFacebookInvite = showFacebookInvite,
                            onPrimaryInvite = onPrimaryInvite,
                            onFacebookInvite = onFacebookInvite,
                        )
                    }
                }
            }
        }
        is Resource.Failure -> {
            // The error view fills the same weighted area so the search bar stays in place, and
            // retrying goes through the Retry event.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center
            ) {
                ErrorTryAgain(
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    onRetry = onRetry,
                )
            }
        }
    }
}

/**
 * Same Loading, Success and Failure switch as the suggestions view. Because search happens while
 * typing, the inner views carry imePadding to stay above the on-screen keyboard.
 */
@Composable
private fun FriendSearchContent(
    result: Resource<List<FriendListItem.FriendItem>>,
    onRetry: () -> Unit,
    onFriendEvent: (FriendEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (result) {
        is Resource.Loading -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .imePadding()
                        .fillMaxWidth()
                        .wrapContentWidth(Alignment.CenterHorizontally),
                )
            }
        }
        is Resource.Success -> {
            val searchResults = result.value

            // An empty successful result is treated as a no-match case and shows NoResultsContent
            // instead of an empty list.
            if (searchResults.isEmpty()) {
                Box(
                    modifier = modifier,
                    contentAlignment = Alignment.Center
                ) {
                    NoResultsContent(
                        modifier = modifier
                            .imePadding()
                            .fillMaxWidth()
                    )
                }
            } else {
                // Results use the same user.id keys and FriendRow as suggestions, so row events
                // look identical to the parent in both modes.
                LazyColumn(
                    modifier = modifier,
                ) {
                    items(
                        items = searchResults,
                        key = { it.user.id },
                    ) { nearbyFriend ->
                        FriendRow(
                            friend = nearbyFriend,
                            onEvent = onFriendEvent,
                        )
                    }
                }
            }
        }
        is Resource.Failure -> {
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                ErrorTryAgain(
                    modifier = Modifier
                        .imePadding()
                        .padding(horizontal = 20.dp),
                    onRetry = onRetry,
                )
            }
        }
    }
}

/**
 * Text field that echoes edits locally for immediate display and reports each one to the caller.
 * The caller's searchQuery stays the source of truth: a different value from the parent replaces
 * whatever was typed.
 */
@Composable
private fun SearchBar(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Local copy of the query, reset whenever the caller passes a new one
    var query by remember(searchQuery) { mutableStateOf(searchQuery) }

    // Traced example: the user types "an", the local query and the parent both get "an", and the
    // parent returns "an". Because the remember key then equals the local text, the field does not
    // jump or reset.
    TextField(
        value = query,
        modifier = modifier.heightIn(min = 48.dp),
        textStyle = GohereTheme.typography.body,
        shape = MaterialTheme.shapes.medium,
        colors = TextFieldDefaults.textFieldColors(
            textColor = GohereTheme.colors.surface,
            backgroundColor = GohereTheme.colors.surfaceContainerHighest,
            unfocusedIndicatorColor = Color.Transparent,
            focusedIndicatorColor = GohereTheme.colors.primary,
            errorIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
        ),
        onValueChange = { newQuery ->
            query = newQuery
            onSearchQueryChange(newQuery)
        },
        placeholder = {
            Text(
                text = stringResource(AppStrings.searchFriendsHint),
                style = GohereTheme.typography.button,
                color = GohereTheme.colors.textSecondary,
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 8.dp),
                tint = GohereTheme.colors.surface,
            )
        },
        trailingIcon = {
            if (searchQuery.isNotEmpty()) {
                // The clear icon only reports an empty query and does not touch the local copy.
                // The field empties once the parent passes "" back, which changes the remember
                // key. Its visibility follows the parent's searchQuery, not the local text, and
                // indication = null suppresses the ripple.
                Icon(
                    painter = painterResource(id = AppDrawables.close),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = {
                                onSearchQueryChange("")
                            }
                        ),
                    tint = GohereTheme.colors.textSecondary,
                )
            }
        },
        singleLine = true,
    )
}

/**
 * Footer card shown at the end of the suggestions list, offering ways to connect more friend
 * sources. It has no state; which buttons appear is decided entirely by the two flags.
 */
@Composable
private fun FindMoreFriendsColumn(
    showPrimaryInvite: Boolean,
    showFacebookInvite: Boolean,
    onPrimaryInvite: () -> Unit,
    onFacebookInvite: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = GohereTheme.colors.secondaryContainer)
            .padding(20.dp),
    ) {
        Text(
            text = stringResource(AppStrings.findMoreFriendsTitle),
            style = GohereTheme.typography.button,
            color = GohereTheme.colors.textPrimary,
        )

        Text(
            text = stringResource(AppStrings.findMoreFriendsDescription),
            modifier = Modifier.padding(top = 8.dp, bottom = 20.dp),
            style = GohereTheme.typography.bodySmall,
            color = GohereTheme.colors.textPrimary,
        )

        // Shown when contacts permission is missing; pressing it emits LoadContactSuggestions
        // through onPrimaryInvite.
        if (showPrimaryInvite) {
            GohereButton(
                onClick = onPrimaryInvite,
                modifier = Modifier.padding(top = 16.dp),
                style = ButtonStyle.Primary,
                size = ButtonSize.Large,
                content = { Text(text = stringResource(AppStrings.inviteContacts)) },
            )
        }

        // Shown when no Facebook token exists. Each button adds 16.dp top padding, so with both
        // present they are spaced apart.
        if (showFacebookInvite) {
            GohereButton(
                onClick = onFacebookInvite,
                modifier = Modifier.padding(top = 16.dp),
                style = ButtonStyle.Facebook,
                size = ButtonSize.Large,
                content = { Text(text = stringResource(AppStrings.inviteFacebook)) },
            )
        }
    }
}
