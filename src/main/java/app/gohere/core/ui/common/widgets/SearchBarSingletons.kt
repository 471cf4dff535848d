/*
 * Holds four fixed composable lambdas. The first shows the search bar hint from app strings in the
 * theme's body style. The other three show the floating, plain and input search bars with fixed
 * sample text. Each lambda is created once in the object and reused.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme

internal object SearchBarSingletons {
    val lambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(AppStrings.searchBarHint),
            style = GohereTheme.typography.body
        )
    }
    /**
     * The floating bar is inactive here and the plain bar in lambda3 is active; both have empty
     * click handlers, so taps do nothing.
     */
    val lambda2: @Composable () -> Unit = {
        SearchFilterFloatingBar(
            text = "Malaga",
            showIcon = true,
            isActive = false,
            onClick = { },
            onFilterClick = { })
    }
    val lambda3: @Composable () -> Unit = {
        SearchFilterBar(
            text = "Malaga",
            isActive = true,
            showIcon = true,
            onClick = { },
            onFilterClick = { })
    }
    val lambda4: @Composable () -> Unit = {
        SearchFilterInputBar(
            query = "Malaga",
            onQueryChange = { },
            onCancel = { })
    }
}
