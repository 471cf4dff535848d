package app.gohere.core.ui.common.widgets

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.gohere.core.AppDrawables
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Icon only, with no content description, so the caller must describe the control for
 * accessibility.
 */
@Composable
fun SavePlaceIconButton(
    isSaved: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        // The drawable follows isSaved on every recomposition; onClick is fired without the current
        // value, so toggling is the caller's job.
        Icon(
            painter = painterResource(if(isSaved) AppDrawables.ic_place_saved else AppDrawables.ic_place_unsaved),
            contentDescription = null,
            tint = GohereTheme.colors.textPrimary,
        )
    }
}
