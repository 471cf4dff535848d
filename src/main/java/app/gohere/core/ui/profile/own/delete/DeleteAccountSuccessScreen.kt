/*
 * Shows the confirmation after an account has been deleted: an icon, a headline message and one
 * full-width button. It holds no state of its own, and pressing the button only calls
 * onAcknowledge, so the caller decides where the user goes next.
 */
package app.gohere.core.ui.profile.own.delete

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.GohereButton

@Composable
fun DeleteAccountSuccessScreen(
    onAcknowledge: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column aligns children to the start. The icon centres itself with align, and the text
    // centres by filling the width and using centred text alignment.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Icon(
            modifier = Modifier
                .size(64.dp)
                .align(Alignment.CenterHorizontally),
            painter = painterResource(AppDrawables.deleteAccountSuccessIcon),
            contentDescription = null,
            tint = GohereTheme.colors.icon,
        )
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(AppStrings.deleteAccountSuccessMessage),
            textAlign = TextAlign.Center,
            style = GohereTheme.typography.headline,
        )
        // This gap separates the button from the message. The icon and text sit directly against
        // each other.
        Spacer(modifier = Modifier.size(16.dp))
        GohereButton(
            onClick = onAcknowledge,
            modifier = Modifier.fillMaxWidth(),
            style = ButtonStyle.Quaternary,
            content = { Text(stringResource(AppStrings.deleteAccountSuccessText)) },
        )
    }
}
