/*
 * Lays out one friend request as a row of avatar, name, an overflow menu and an accept button, and
 * turns each tap into a FriendAction sent through onEvent. The row holds no request state of its
 * own: the caller receives the user together with the chosen FriendStatus and decides what happens
 * next. Only the menu's open flag is kept locally.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gohere.core.R
import app.gohere.core.model.User
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.AvatarImage
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.friends.data.FriendStatus

/**
 * A row showing a pending friend request, with an accept button and a menu to ignore or block.
 */
@Composable
fun FriendRequestRow(
    user: User,
    onEvent: (FriendAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saved with rememberSaveable, so an open menu stays open across configuration changes such as
    // rotation.
    var expanded by rememberSaveable { mutableStateOf(false) }

    // Background and clickable come before padding, so the tint and the profile tap area span the
    // full width including the 20dp side insets. heightIn sets a 74dp minimum but lets taller
    // content grow.
    Row(
        modifier = modifier
            .heightIn(min = 74.dp)
            .background(GohereTheme.colors.surface)
            .clickable { onEvent(FriendAction.ViewProfile(user)) }
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // AvatarImage receives the whole User as its model, sized from a dimension resource rather
        // than a fixed dp value.
        AvatarImage(
            model = user,
            modifier = Modifier.size(dimensionResource(R.dimen.friend_avatar_size)),
        )

        // weight(1f) makes the name take all the space left over, which pushes the menu and the
        // accept button to the end of the row.
        Text(
            text = user.fullName,
            modifier = Modifier
                .padding(start = 12.dp)
                .weight(1f),
            color = GohereTheme.colors.onSurface,
            style = GohereTheme.typography.body,
        )

        // The Box anchors the DropdownMenu to the icon button, so the menu opens next to it rather
        // than at the start of the row.
        Box {
            IconButton(onClick = { expanded = true }) {
                Icon(
                    painter = painterResource(R.drawable.ic_more),
                    contentDescription = null,
                )
            }

            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
            ) {
                // Ignore and block both use UpdateFriendRequest and differ only in status, IGNORE
                // versus BLOCKED.
                DropdownMenuItem(
                    onClick = {
                        onEvent(
                            FriendAction.UpdateFriendRequest(
                                user = user,
                                status = FriendStatus.IGNORE,
                            )
                        )
                    }
                ) {
                    Text(text = stringResource(R.string.friend_request_ignore))
                }
                DropdownMenuItem(
                    onClick = {
                        onEvent(
                            FriendAction.UpdateFriendRequest(
                                user = user,
                                status = FriendStatus.BLOCKED,
                            )
                        )
                    }
                ) {
                    Text(text = stringResource(R.string.friend_request_block))
                }
            }
        }

        // Accepting sends the same action with status ACTIVE, so one action type carries all three
        // outcomes of a request.
        GohereButton(
            onClick = {
                onEvent(
                    FriendAction.UpdateFriendRequest(
                        user = user,
                        status = FriendStatus.ACTIVE,
                    )
                )
            },
            size = ButtonSize.Small,
            style = ButtonStyle.Primary,
        ) {
            Text(text = stringResource(R.string.friend_request_accept))
        }
    }
}
