/*
 * Builds the app's confirmation dialogs on top of the Material AlertDialog. The public wrappers
 * choose the strings and callbacks, then pass them to one private builder that centres the
 * optional title and the body text and lays the buttons out in a padded row. The Play services
 * dialog turns a DataStatus into a message that includes the app's own label. The settings dialog
 * opens this app's system details page. In every dialog, dismissing from outside (back press or
 * tapping the scrim) runs the same callback as the cancel button.
 */
package app.gohere.core.ui.common.widgets

import android.content.Intent
import android.provider.Settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri

import app.gohere.core.model.DataStatus
import app.gohere.core.ui.common.theme.GohereTheme

@Composable
fun GooglePlayServicesDialog(status: DataStatus, onConfirm: () -> Unit, onCancel: () -> Unit) {
    // Success and Unknown share the unrecognized message. Because this when is an expression with
    // no else branch, adding a new DataStatus value stops compiling until it is mapped here.
    val text = when (status) {
        DataStatus.VersionUpdateRequired -> app.gohere.core.R.string.play_services_update_required
        DataStatus.Missing -> app.gohere.core.R.string.play_services_missing
        DataStatus.Updating -> app.gohere.core.R.string.play_services_updating
        DataStatus.Disabled -> app.gohere.core.R.string.play_services_disabled
        DataStatus.Unknown -> app.gohere.core.R.string.play_services_unrecognized
        DataStatus.Success -> app.gohere.core.R.string.play_services_unrecognized
    }
    val title = stringResource(app.gohere.core.R.string.play_services_title)
    // The app label from the package manager is passed as the format argument of the chosen
    // string, so it fills that string's placeholder.
    val context = LocalContext.current
    GohereDialog(
        title = title,
        text = stringResource(
            text,
            context.applicationInfo.loadLabel(context.packageManager)
                .toString(),
        ),
        confirmText = stringResource(app.gohere.core.R.string.continue_),
        onConfirm = onConfirm,
        cancelText = stringResource(app.gohere.core.R.string.cancel),
        onCancel = onCancel,
    )
}

@Composable
internal fun SettingsDialog(message: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val confirm = stringResource(app.gohere.core.R.string.settings)
    val cancel = stringResource(app.gohere.core.R.string.settings_dialog_cancel)

    // Builds a "package:<packageName>" URI so the system opens the details page for this app only,
    // then calls onDismiss so the caller can hide the dialog.
    val settings = {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            "package:${context.packageName}".toUri(),
        )

        context.startActivity(intent)
        onDismiss()
    }

    // The arguments are positional: a null title, the message as text, then confirm, settings,
    // cancel and onDismiss in the order GohereDialog declares them.
    GohereDialog(null, message, confirm, settings, cancel, onDismiss)
}

@Composable
fun GohereDialog(
    title: String?,
    text: String,
    confirmText: String,
    onConfirm: () -> Unit,
    cancelText: String,
    onCancel: () -> Unit,
) {
    // onCancel serves as both the cancel button and onDismissRequest, so dismissing from outside
    // counts as cancelling. Cancel comes first in the row, and weight(1f) on each button gives the
    // two an equal share of the width.
    GohereDialogContent(
        title = title,
        text = text,
        onDismiss = onCancel,
        dismissButton = {
            GohereButton(
                onCancel,
                Modifier.weight(1f),
                style = ButtonStyle.Quaternary,
                content = { Text(cancelText) },
            )
            GohereButton(
                onConfirm,
                Modifier.weight(1f),
                content = { Text(confirmText) },
            )
        },
    )
}

/**
 * Same layout as GohereDialog, but the title is required and the confirm button uses the
 * Destructive style.
 */
@Composable
fun GohereDestructiveDialog(
    title: String,
    text: String,
    confirmText: String,
    onConfirm: () -> Unit,
    cancelText: String,
    onCancel: () -> Unit,
) {
    GohereDialogContent(
        title = title,
        text = text,
        onDismiss = onCancel,
        dismissButton = {
            GohereButton(
                onCancel,
                Modifier.weight(1f),
                style = ButtonStyle.Quaternary,
                content = { Text(cancelText) },
            )

            GohereButton(
                onConfirm,
                Modifier.weight(1f),
                style = ButtonStyle.Destructive,
                content = { Text(confirmText) },
            )
        },
    )
}

/**
 * @param dismissButton Content which will be placed in a horizontal row at the bottom.
 */
@Composable
private fun GohereDialogContent(
    text: String,
    onDismiss: () -> Unit,
    dismissButton: @Composable (RowScope.() -> Unit),
    title: String? = null,
) {
    // The button row gets 16dp padding on the sides and bottom and 16dp spacing between its
    // children, which the caller supplies through dismissButton in RowScope.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = if (title != null) {
            {
                Text(
                    title,
                    Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = GohereTheme.typography.headline,
                )
            }
        } else {
            // Passing null instead of an empty lambda leaves out the dialog's title slot entirely.
            null
        },
        text = {
            Text(
                text,
                Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = GohereTheme.typography.body,
            )
        },
        buttons = {
            Row(
                Modifier
                    .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                Arrangement.spacedBy(16.dp),
                content = dismissButton,
            )
        },
    )
}
