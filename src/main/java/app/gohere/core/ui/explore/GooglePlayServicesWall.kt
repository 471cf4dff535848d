/*
 * Gates composable content behind a Google Play Services check: content renders only on Success.
 * Otherwise a dialog shows until the user confirms or dismisses it, after which nothing renders.
 */
package app.gohere.core.ui.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.gohere.core.model.DataStatus
import app.gohere.core.ui.common.widgets.GooglePlayServicesDialog

@Composable
internal fun GooglePlayServicesWall(
    status: DataStatus,
    onConfirm: () -> Unit,
    content: @Composable () -> Unit
) {
    // Keyed on status, so any change of status recreates the flag and brings the dialog back.
    val wallVisible = remember(status) {
        mutableStateOf(status != DataStatus.Success)
    }

    if (status == DataStatus.Success) {
        content()
    } else if (wallVisible.isWallVisible()) {
        GooglePlayServicesDialog(
            status,
            { wallVisible.dismissAndConfirm(onConfirm) },
            { wallVisible.hideWall() }
        )
    }
}

/**
 * Runs the caller's action before hiding the dialog, whereas hideWall hides it without calling
 * onConfirm.
 */
private fun MutableState<Boolean>.dismissAndConfirm(onConfirm: () -> Unit) {
    onConfirm()
    setWallVisible(false)
}

private fun MutableState<Boolean>.setWallVisible(visible: Boolean) { value = visible }

private fun MutableState<Boolean>.isWallVisible() = value

private fun MutableState<Boolean>.hideWall() = setWallVisible(false)
