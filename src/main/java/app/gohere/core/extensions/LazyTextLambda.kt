/*
 * Shared composable lambda that shows the list_item_text string resource as plain text.
 */
package app.gohere.core.extensions

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.gohere.core.AppStrings

internal val LazyTextLambda: @Composable () -> Unit = {
    Text(
        text = stringResource(AppStrings.list_item_text)
    )
}
