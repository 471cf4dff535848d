/*
 * Holds fixed Compose content for a friend-request row and its dropdown menu: an icon, two menu
 * labels, a row text, and a preview that draws FriendRequestRow with a sample user. Each lambda is
 * a property of a single object, so every caller that passes one gets the same instance.
 */
package app.gohere.core.ui.friends

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.model.User
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Composable content used by [FriendRequestRow] and its dropdown menu.
 */
internal object FriendRequestRowSingletons {

    /**
     * The icon has a null content description, so accessibility services treat it as decoration.
     * Its tint comes from the theme, so it follows the theme's icon colour.
     */
    val iconRowContent: @Composable () -> Unit = {
        Icon(
            painter = painterResource(AppDrawables.friendRequestRowIcon),
            contentDescription = null,
            tint = GohereTheme.colors.icon,
        )
    }

    /**
     * The RowScope receiver lets this lambda go straight into a Row-based content slot, such as a
     * menu item. It shares its style and colour with the secondary label, so both entries look the
     * same.
     */
    val dropdownTextContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.friendRequestPrimaryAction),
            style = GohereTheme.typography.button,
            color = GohereTheme.colors.textPrimary,
        )
    }

    val dropdownMoreTextContent: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(AppStrings.friendRequestSecondaryAction),
            style = GohereTheme.typography.button,
            color = GohereTheme.colors.textPrimary,
        )
    }

    val textContent: @Composable () -> Unit = {
        Text(text = stringResource(AppStrings.friendRequestRowText))
    }

    /**
     * remember keeps one no-op handler across recompositions, so the preview row always gets the
     * same onEvent instance and ignores every FriendAction.
     */
    val previewContent: @Composable () -> Unit = {
        val previewData = User.sample
        FriendRequestRow(
            user = previewData,
            onEvent = remember { { _: FriendAction -> } },
        )
    }

}
