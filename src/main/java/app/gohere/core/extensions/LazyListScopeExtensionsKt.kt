/*
 * Adds a footer item to a lazy list that reflects a paging LoadState: a shimmer placeholder while
 * loading, and an error message with a retry button on error. Every other state adds nothing.
 * appendLoadState only forwards to appendItem under another name.
 */
package app.gohere.core.extensions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ButtonSize
import app.gohere.core.ui.common.widgets.ButtonStyle
import app.gohere.core.ui.common.widgets.GohereButton
import app.gohere.core.ui.common.widgets.GohereShimmerListItem

fun LazyListScope.appendItem(
    loadState: LoadState,
    retry: () -> Unit,
) {
    // Only Loading and Error add an item. Any NotLoading state falls to the else branch, so the
    // footer disappears once loading settles.
    when (loadState) {
        LoadState.Loading -> {
            item {
                GohereShimmerListItem()
            }
        }
        is LoadState.Error -> {
            // The Error's cause is not read here, so every failure shows the same generic message.
            item {
                // Padding comes before fillMaxSize, so the content is inset 20dp at each side and
                // 8dp at the top, with no bottom inset.
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier =
                        Modifier
                            .padding(
                                start = 20.dp,
                                top = 8.dp,
                                end = 20.dp,
                            ).fillMaxSize(),
                ) {
                    Text(
                        text = stringResource(AppStrings.loadError),
                        style = GohereTheme.typography.body,
                        color = GohereTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                    )
                    // retry goes straight to the button's click handler, so the caller decides
                    // what retrying does.
                    GohereButton(
                        onClick = retry,
                        style = ButtonStyle.Primary,
                        size = ButtonSize.Small,
                        content = {
                            Text(text = stringResource(AppStrings.retry))
                        },
                    )
                }
            }
        }
        else -> Unit
    }
}

fun LazyListScope.appendLoadState(loadState: LoadState, onRetry: () -> Unit) = appendItem(loadState, onRetry)
