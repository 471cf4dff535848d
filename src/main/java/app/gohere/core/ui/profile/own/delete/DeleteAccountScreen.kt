/*
 * Draws the account-deletion confirmation page: a top app bar, a headline, three icon-and-text
 * info rows, then a destructive button and a cancel button at the bottom. Nothing is deleted here;
 * the screen only reports DeleteAccountChoice values through its single callback. The destructive
 * button just opens a local confirmation dialog, and Confirm is emitted only from that dialog's
 * confirm action. The back arrow and the cancel button emit Cancel directly. Whether the dialog is
 * open is held in local remembered state, not passed in by the caller.
 */
package app.gohere.core.ui.profile.own.delete

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.appbar.AppBarNavigation
import app.gohere.core.ui.common.appbar.GohereTopAppBar
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.GohereDestructiveDialog

@Composable
internal fun DeleteAccountScreen(
    onDeleteAccountEvent: (DeleteAccountChoice) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Plain remember, not rememberSaveable, so an open dialog is not restored if this composition
    // is recreated.
    var dialogOpen by remember { mutableStateOf(false) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .systemBarsPadding()
    ) {
        // The back arrow reports the same Cancel choice as the bottom cancel button, so callers
        // handle both alike.
        GohereTopAppBar(
            title = stringResource(AppStrings.deleteAccountTitle),
            onBack = { onDeleteAccountEvent(DeleteAccountChoice.Cancel) },
            navigation = AppBarNavigation.Back,
        )

        Column(
            modifier = Modifier
                .padding(32.dp)
        ) {
            Text(
                text = stringResource(AppStrings.deleteAccountDescription),
                style = GohereTheme.typography.headline,
            )

            Spacer(modifier = Modifier.height(32.dp))

            Info(
                drawableId = AppDrawables.deleteAccountInfoTopIcon,
                infoId = AppStrings.deleteAccountInfoTop,
            )

            Spacer(modifier = Modifier.height(32.dp))

            Info(
                drawableId = AppDrawables.deleteAccountInfoMiddleIcon,
                infoId = AppStrings.deleteAccountInfoMiddle,
            )

            Spacer(modifier = Modifier.height(32.dp))

            Info(
                drawableId = AppDrawables.deleteAccountInfoBottomIcon,
                infoId = AppStrings.deleteAccountInfoBottom,
            )

            // Takes the height left over in the inner Column, which pushes the two buttons to the
            // bottom of the available space.
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )

            // Sends nothing to the caller; it only flips dialogOpen so the confirmation dialog
            // appears.
            GohereButton(
                content = { Text(text = stringResource(AppStrings.deleteAccount)) },
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Destructive,
                onClick = {
                    dialogOpen = true
                },
            )

            Spacer(modifier = Modifier.height(16.dp))

            GohereButton(
                content = { Text(text = stringResource(AppStrings.cancel)) },
                modifier = Modifier.fillMaxWidth(),
                style = ButtonStyle.Quaternary,
                onClick = {
                    onDeleteAccountEvent(DeleteAccountChoice.Cancel)
                },
            )
        }

        // On confirm, the dialog closes itself before emitting Confirm. It therefore disappears
        // even though the caller keeps this screen composed until its state changes.
        if (dialogOpen) {
            GohereDestructiveDialog(
                title = stringResource(AppStrings.deleteAccountDialogTitle),
                text = stringResource(AppStrings.deleteAccountDialogMessage),
                cancelText = stringResource(AppStrings.cancel),
                confirmText = stringResource(AppStrings.deleteAccount),
                onConfirm = {
                    dialogOpen = false
                    onDeleteAccountEvent(DeleteAccountChoice.Confirm)
                },
                onCancel = { dialogOpen = false },
            )
        }
    }
}

/**
 * Renders one info row. The same infoId string serves as both the icon's contentDescription and
 * the visible text.
 */
@Composable
private fun Info(
    drawableId: Int,
    infoId: Int,
) {
    Row {
        Icon(
            painter = painterResource(drawableId),
            contentDescription = stringResource(infoId),
            tint = GohereTheme.colors.icon,
        )

        Text(
            text = stringResource(infoId),
            modifier = Modifier.padding(start = 16.dp),
            style = GohereTheme.typography.body,
        )
    }
}

/**
 * Uses a no-op callback, so the layout and dialog can be previewed without any navigation or view
 * model.
 */
@Preview(
    name = "DeleteAccountScreen",
    showBackground = true
)
@Composable
private fun DeleteAccountScreenPreview() {
    GohereTheme {
        DeleteAccountScreen(onDeleteAccountEvent = { })
    }
}
