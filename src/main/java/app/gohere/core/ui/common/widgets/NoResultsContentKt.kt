/*
 * Empty-state block showing a no-results icon above a centred message, in the same column layout
 * as ErrorTryAgain but with no action.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme

@Composable
public fun NoResultsContent(modifier: Modifier = Modifier) {
    // The 16dp spacing sits between icon and text, and the caller's modifier applies to the whole
    // column.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The icon is fixed at 56dp and tinted with the theme icon colour. With no content
        // description, screen readers skip it.
        Icon(
            painter = painterResource(AppDrawables.icNoResults),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = GohereTheme.colors.icon,
        )

        // The text always comes from the no-results string and is centred so wrapped lines stay
        // balanced.
        Text(
            text = stringResource(AppStrings.noResults),
            style = GohereTheme.typography.body,
            color = GohereTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}
