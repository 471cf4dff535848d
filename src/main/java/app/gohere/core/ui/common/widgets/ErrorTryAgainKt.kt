/*
 * Shows an error state as a centred column: an error icon, a message and a full-width quaternary
 * button labelled with the try-again string that calls onRetry.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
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
public fun ErrorTryAgain(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    message: String = stringResource(AppStrings.errorMessage),
) {
    // The 16dp spacing applies between each child, and the modifier is set only on this column, so
    // callers size and place the whole block.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier,
    ) {
        // The null content description keeps screen readers off the icon, leaving the message text
        // to carry the meaning.
        Icon(
            painter = painterResource(AppDrawables.icError),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
            tint = GohereTheme.colors.icon,
        )

        // Centre alignment matters for wrapped, multi-line messages, since the column only centres
        // the text box itself.
        Text(
            text = message,
            style = GohereTheme.typography.body,
            color = GohereTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
        )
        // Every tap calls onRetry directly; the button is never disabled, so repeated taps each
        // trigger a retry.
        GohereButton(
            onClick = onRetry,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Quaternary,
            content = {
                Text(
                    text = stringResource(AppStrings.tryAgain),
                    style = GohereTheme.typography.button,
                )
            },
        )
    }
}
