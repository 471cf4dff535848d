/*
 * Builds one friend-list row (an avatar, a name and an optional action button) through the shared
 * BasicFriendRow layout. FriendRow fills the three slots from a FriendItem and turns button taps
 * into follow or unfollow events for the caller's onEvent. PlaceholderFriendRow fills them with a
 * placeholder avatar, a fixed string and an empty 56dp space. BasicFriendRow owns the sizing,
 * spacing and background, so each slot only decides what it draws.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gohere.core.AppStrings
import app.gohere.core.R
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.AvatarImage
import app.gohere.core.ui.common.widgets.PlaceholderAvatarImage
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.friends.data.FriendStatusInfo

@Composable
fun PlaceholderFriendRow(modifier: Modifier = Modifier) {
	// The button slot gets a 56dp spacer instead of nothing, so the placeholder name does not
	// widen into the space at the row's end.
	BasicFriendRow({
		PlaceholderAvatarImage(modifier = Modifier
			.size(dimensionResource(AppStrings.iconRes)))
	}, { Text(stringResource(R.string.friends_tab_title)) }, { Spacer(modifier = Modifier.size(56.dp)) }, modifier = modifier)
}

@Composable
fun FriendRow(friend: FriendListItem.FriendItem, onEvent: (FriendEvent) -> Unit, modifier: Modifier = Modifier) {
	// The avatar fills its Box, and BasicFriendRow fixes that Box's size to the icon dimension.
	BasicFriendRow(
		avatar = {	AvatarImage(friend.user,
			modifier = Modifier.fillMaxSize()
			)
					 },
		name = { FriendRowText(friend.user.fullName) },
		button = {
			if (!friend.isCurrentUser) {
				// No button is drawn on the current user's own row; the button slot then emits
				// nothing and the weighted name box takes the freed width.
				GohereButton(
					content = { Text(stringResource(friend.statusInfo.getTitleRes())) },
					onClick = {
						if (friend.statusInfo == FriendStatusInfo.NOT_FOLLOWING) {
							// Only NOT_FOLLOWING sends a follow event; every other
							// FriendStatusInfo value sends UnfollowEvent.
							onEvent(FriendEvent.FollowEvent(friend))
						} else {
							onEvent(FriendEvent.UnfollowEvent(friend))
						}
					},
					style = friend.statusInfo.getStatusIcon(),
					size = ButtonSize.Small)
				}
		},
		modifier = modifier)
	}

@Composable
fun BasicFriendRow(
	avatar: @Composable (BoxScope.() -> Unit),
	name: @Composable (BoxScope.() -> Unit),
	button: @Composable (RowScope.() -> Unit),
	modifier: Modifier = Modifier) {
	// Row is at least 74dp tall, so taller content can grow it, and spacedBy puts 12dp only
	// between children that are actually placed.
	Row(modifier = modifier
		.heightIn(min = 74.dp)
		.background(GohereTheme.colors.background)
		.padding(horizontal = 20.dp),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically) {
		Box(modifier = Modifier
				.size(dimensionResource(AppStrings.iconRes)),
		) { avatar() }
		// weight(1f) gives the name all the width left after the fixed-size avatar and the button,
		// so a long name stays in this box instead of pushing the button off the row.
		Box(modifier = Modifier
			.weight(1f)
		) { name() }
		button()
	}
}

@Composable
private fun FriendRowText(text: String, modifier: Modifier = Modifier) {
	// fillMaxWidth is chained onto the caller's modifier, so any modifiers passed in are kept.
	Text(text,
		modifier.fillMaxWidth(),
		color = GohereTheme.colors.textPrimary,
		style = GohereTheme.typography.body);
}
