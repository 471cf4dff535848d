/*
 * Shows one themed row stating how many friend requests there are, followed by a trailing icon.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppPlurals
import app.gohere.core.ui.common.theme.GohereTheme

@Composable
fun FriendRequestsRow(count: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .heightIn(min = 74.dp)
            .background(GohereTheme.colors.background)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count goes in twice: once to pick the locale's plural form and once as the format
        // argument. Weight 1f gives the text all leftover width, so the icon stays at the row's
        // end.
        Text(
            text = pluralStringResource(AppPlurals.friendRequests, count, count),
            color = GohereTheme.colors.textPrimary,
            style = GohereTheme.typography.body,
            modifier = Modifier
                .weight(1f)
                .padding(end = 8.dp)
        )

        // A null content description marks the icon as decorative for accessibility services.
        Icon(
            painter = painterResource(AppDrawables.icon),
            contentDescription = null,
            tint = GohereTheme.colors.textPrimary
        )
    }
}
