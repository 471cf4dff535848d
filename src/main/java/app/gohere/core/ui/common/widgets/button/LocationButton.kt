/*
 * Renders a round icon button that requests fine and coarse location access at runtime and reports
 * success through a callback. A click launches the request. The result either goes to
 * onLocationPermissionGranted or, when every permission is denied with no rationale left to show,
 * opens a settings dialog controlled by local state. The private LocationIcon picks one of three
 * drawables from the permission state and the caller's flag.
 */
package app.gohere.core.ui.common.widgets.button

import android.Manifest
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.GohereColors
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.permissions.isGranted
import app.gohere.core.permissions.rememberMultiplePermissionsState
import app.gohere.core.permissions.shouldShowRationale
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.SettingsDialog

@Composable
fun LocationButton(
    enabled: Boolean,
    permissionsTracker: PermissionsTracker,
    onLocationPermissionGranted: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept in remember so the flag survives recomposition; only the dialog's dismiss callback
    // resets it.
    var showSettingsDialog by remember { mutableStateOf(false) }
    val permissions = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    )
    val launcher =
        rememberMultiplePermissionsState(permissions, permissionsTracker) { result ->
            if (result.values.any { it.isGranted() }) {
                onLocationPermissionGranted()
            } else if (result.values.none { it.shouldShowRationale() }) {
                // Denied and no rationale can be shown: offer the settings dialog instead
                showSettingsDialog = true
            }
        }

    // Every click launches a new request; the button has no shortcut for access that is already
    // granted.
    IconButton(
        onClick = launcher::launchPermissionRequest,
        modifier = modifier
            .padding(end = 16.dp, bottom = 16.dp)
            .size(48.dp)
            .background(GohereTheme.colors.background, CircleShape),
    ) {
        // The launcher state decides whether the icon looks enabled, while the caller's enabled
        // flag is passed through as active.
        LocationIcon(enabled = launcher.allPermissionsGranted || !launcher.shouldShowRationale, active = enabled)
    }

    if (showSettingsDialog) {
        SettingsDialog(
            message = stringResource(AppStrings.locationPermissionDeniedMessage),
            onDismiss = { showSettingsDialog = false },
        )
    }
}

@Composable
private fun LocationIcon(
    enabled: Boolean,
    active: Boolean,
) {
    // Example: enabled true with active false gives the location-off icon in the text color;
    // enabled false gives the disabled icon whatever active is.
    val (icon, tint) = when {
        enabled && active -> AppDrawables.locationOn to colorResource(GohereColors.primary)
        enabled -> AppDrawables.locationOff to GohereTheme.colors.textPrimary
        else -> AppDrawables.locationDisabled to GohereTheme.colors.textPrimary
    }
    Icon(
        painter = painterResource(icon),
        contentDescription = stringResource(AppStrings.locationIconDescription),
        tint = tint,
    )
}
