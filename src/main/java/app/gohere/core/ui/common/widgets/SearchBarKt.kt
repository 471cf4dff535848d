/*
 * Builds the search header for a screen out of Compose widgets: two tap-to-open label bars and one
 * text input bar. SearchFilterBar and SearchFilterFloatingBar both draw their content through the
 * private LabelRow. They differ in their container: one uses a neutral full-width Surface around a
 * rounded pill, the other uses a bare elevated Card. SearchFilterInputBar keeps no state; the
 * caller owns the query and gets every edit through onQueryChange. Colors, type, elevation and
 * padding come from GohereTheme and SearchBarDefaults.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.theme.GohereTheme

/**
 * Modifier order matters here: status-bar and content padding come before background, so the
 * neutral Surface shows around a rounded surface-colored pill. Clickable is applied last, so only
 * the pill, not the padding, responds to onClick.
 */
@Composable
internal fun SearchFilterBar(
    text: String,
    isActive: Boolean,
    showIcon: Boolean,
    onClick: () -> Unit,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = GohereTheme.colors.neutral,
        elevation = SearchBarDefaults.elevation,
    ) {
        LabelRow(
            text = text,
            showIcon = showIcon,
            onFilterClick = onFilterClick,
            isActive = isActive,
            modifier = Modifier.statusBarsPadding()
                .padding(SearchBarDefaults.contentPadding)
                .background(
                    color = GohereTheme.colors.surface,
                    shape = MaterialTheme.shapes.medium
                )
                .clickable(onClick = onClick)
        )
    }
}

/**
 * Without the neutral Surface, the Card itself forms the pill. The padding sits in the Card's
 * modifier, outside its shape, and the elevation shadow falls directly on whatever lies beneath
 * the bar.
 */
@Composable
internal fun SearchFilterFloatingBar(
    text: String,
    showIcon: Boolean,
    isActive: Boolean,
    onClick: () -> Unit,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.statusBarsPadding()
            .padding(SearchBarDefaults.contentPadding)
            .clickable(onClick = onClick),
        backgroundColor = GohereTheme.colors.surface,
        elevation = SearchBarDefaults.elevation,
    ) {
        LabelRow(text = text, showIcon = showIcon, isActive = isActive, onFilterClick = onFilterClick)
    }
}

/**
 * Lays out the shared contents of both label bars; the caller's modifier decides whether the row
 * carries its own background and tap handling.
 */
@Composable
private fun LabelRow(
    text: String,
    showIcon: Boolean,
    isActive: Boolean,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // The weight(1f) lets the text take all the leftover width, which pushes the filter column
        // to the end. A minimum height of 48dp combined with wrapContentHeight keeps short text
        // vertically centered in that space.
        Text(
            text = text,
            style = GohereTheme.typography.singleLine,
            color = GohereTheme.colors.onNeutral,
            modifier = Modifier
                .defaultMinSize(minHeight = 48.dp)
                .wrapContentHeight()
                .weight(1f)
        )
        // The filter column has its own clickable. A tap on it is handled by that inner clickable
        // and fires onFilterClick, not the outer bar's onClick.
        if (showIcon) {
            Column(
                modifier = Modifier.clickable(onClick = onFilterClick),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box {
                    Image(
                        painter = painterResource(AppDrawables.iconFilterFill),
                        contentDescription = stringResource(AppStrings.theme),
                        colorFilter = ColorFilter.tint(GohereTheme.colors.onNeutral)
                    )
                    // Dot marking that a filter is active
                    if (isActive) {
                        // This dot is drawn after the Image inside the same Box, so it overlays
                        // the icon's top-end corner as an 8dp circle.
                        Box(
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .size(8.dp)
                                .background(
                                    color = GohereTheme.colors.error,
                                    shape = CircleShape
                                )
                        )
                    }
                }
                Text(
                    text = stringResource(AppStrings.theme),
                    style = GohereTheme.typography.footnote,
                    color = GohereTheme.colors.onNeutral,
                )
            }
        }
    }
}

/**
 * The field shows exactly the query passed in. If the caller does not feed back the value from
 * onQueryChange, typing appears to do nothing.
 */
@Composable
internal fun SearchFilterInputBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        modifier = modifier,
        color = GohereTheme.colors.neutral,
        elevation = SearchBarDefaults.elevation,
    ) {
        Row(
            modifier = Modifier.statusBarsPadding()
                .padding(SearchBarDefaults.contentPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Every indicator color is set to the surface color, so the usual underline is
            // invisible in every state, including focused and error.
            TextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier
                    .defaultMinSize(minHeight = 48.dp)
                    .weight(1f),
                textStyle = GohereTheme.typography.singleLine,
                placeholder = {
                    Text(
                        text = stringResource(AppStrings.search),
                        style = GohereTheme.typography.singleLine,
                        color = GohereTheme.colors.onNeutral
                    )
                },
                singleLine = true,
                trailingIcon = {
                    if (query.isNotEmpty()) {
                        // Appears only while the query is non-empty. Clearing sends "" through
                        // onQueryChange instead of a separate callback, so the caller treats it
                        // like any other edit. The interaction source is remembered across
                        // recompositions and indication is null, so the icon shows no ripple. Its
                        // null contentDescription gives accessibility services no label to
                        // announce.
                        Icon(
                            painter = painterResource(AppDrawables.iconClear),
                            contentDescription = null,
                            modifier = Modifier.clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onQueryChange("") }
                            ),
                            tint = GohereTheme.colors.onSurface
                        )
                    }
                },
                colors = TextFieldDefaults.textFieldColors(
                    textColor = GohereTheme.colors.onNeutral,
                    backgroundColor = GohereTheme.colors.surface,
                    unfocusedIndicatorColor = GohereTheme.colors.surface,
                    focusedIndicatorColor = GohereTheme.colors.surface,
                    errorIndicatorColor = GohereTheme.colors.surface,
                    disabledIndicatorColor = GohereTheme.colors.surface
                )
            )

            // Only calls onCancel and leaves the query as it is, so resetting the text or leaving
            // search is up to the caller.
            Text(
                text = stringResource(AppStrings.cancel),
                modifier = Modifier.clickable(onClick = onCancel),
                color = GohereTheme.colors.onNeutral,
                style = GohereTheme.typography.singleLine
            )
        }
    }
}
