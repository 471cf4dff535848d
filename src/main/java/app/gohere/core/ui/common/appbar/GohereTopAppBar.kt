/*
 * Wraps the Material TopAppBar with the app's theme colours and title style and draws the
 * navigation icon through AppBarNavigationIcon. Both functions check AppBarNavigation. For None,
 * the bar drops the navigation slot entirely and the icon function returns early, so None shows no
 * button and takes no click.
 */
package app.gohere.core.ui.common.appbar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.gohere.core.AppDrawables
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * The screens' top bar: a title, the [navigation] button (none, close or back) calling [onBack],
 * and optional actions.
 */
@Composable
fun GohereTopAppBar(
    modifier: Modifier = Modifier,
    title: String = "",
    maxLines: Int = Int.MAX_VALUE,
    navigation: AppBarNavigation = AppBarNavigation.Back,
    onBack: () -> Unit = {},
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Ellipsis shortens a title longer than maxLines, which by default never cuts. For None, the
    // navigation slot gets null instead of a lambda, so there is no IconButton and no touch
    // target.
    TopAppBar(
        title = {
            Text(text = title, style = GohereTheme.typography.title, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
        },
        modifier = modifier,
        navigationIcon = if (navigation == AppBarNavigation.None) null else {
            { IconButton(onClick = onBack) { AppBarNavigationIcon(navigation, tint = GohereTheme.colors.onSurface) } }
        },
        actions = actions,
        backgroundColor = GohereTheme.colors.appBarBackground,
        contentColor = GohereTheme.colors.onSurface,
        elevation = elevation,
    )
}

/**
 * The icon for [navigation]: an arrow for Back, a cross for Close, nothing for None.
 */
@Composable
fun AppBarNavigationIcon(navigation: AppBarNavigation, tint: Color) {
    val icon = when (navigation) {
        // The return exits the composable before any Icon is emitted.
        AppBarNavigation.None -> return
        AppBarNavigation.Close -> AppDrawables.CLOSE_ICON
        AppBarNavigation.Back -> AppDrawables.BACK_ICON
    }
    // contentDescription is null, so accessibility services announce nothing for the icon.
    Icon(painter = painterResource(icon), contentDescription = null, tint = tint)
}
