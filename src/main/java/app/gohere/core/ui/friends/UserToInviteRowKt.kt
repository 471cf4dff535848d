/*
 * Draws one row for a user who can be invited: an avatar, a name and an Invite button. The button
 * calls onInvite with no argument, so the caller's lambda must already know which user it is for.
 * Its layout values match BasicFriendRow's (74dp minimum height, 20dp side padding, 12dp gaps),
 * but it places its children directly in the Row instead of using slots.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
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
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.friends.data.UserToInvite

@Composable
fun UserToInviteRow(userToInvite: UserToInvite, onInvite: () -> Unit, modifier: Modifier = Modifier) {
	Row(modifier = modifier
		.heightIn(min = 74.dp)
		.background(GohereTheme.colors.background)
		.padding(horizontal = 20.dp),
		horizontalArrangement = Arrangement.spacedBy(12.dp),
		verticalAlignment = Alignment.CenterVertically) {
		// The avatar is sized directly here, not wrapped in a Box as in BasicFriendRow.
		AvatarImage(userToInvite, modifier = Modifier
			.size(dimensionResource(AppStrings.iconRes)))
		// weight(1f) lets the name take all the width left after the avatar and the button.
		Text(userToInvite.name,
			Modifier
				.weight(1f),
			color = GohereTheme.colors.textPrimary,
			style = GohereTheme.typography.body);
		// The button always shows, with the Quaternary style and a fixed invite label, whatever
		// the user's state.
		GohereButton(
			content = { Text(stringResource(R.string.friends_invite)) },
			onClick = onInvite,
			style = ButtonStyle.Quaternary,
			size = ButtonSize.Small,
		)
	}
}
