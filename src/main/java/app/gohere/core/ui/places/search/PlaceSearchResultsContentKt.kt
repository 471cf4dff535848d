/*
 * Shows the result of a place search from a loading, failure or success state: a centred spinner
 * while loading, a retry widget on failure, and on success a scrolling list of places. When the
 * search succeeds with no places, it shows the query suggestions under a title, or a no-results
 * message if there are no suggestions either. It holds no state of its own. Taps on a place, a
 * suggestion or retry go straight to the caller's callbacks, and the private row composables below
 * draw each list entry.
 */
package app.gohere.core.ui.places.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.extensions.GlideImage
import app.gohere.core.extensions.formatDistance
import app.gohere.core.model.ExternalPlace
import app.gohere.core.model.Resource
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.ErrorTryAgain
import app.gohere.core.ui.common.widgets.NoResultsContent

@Composable
fun PlaceSearchResultsContent(
    externalPlaces: Resource<List<ExternalPlace>>,
    suggestions: List<String>,
    onPlaceClick: (ExternalPlace) -> Unit,
    onSuggestionClick: (String) -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(GohereTheme.colors.background)
    ) {

        // The suggestions are read only in the success branch with an empty place list. While
        // loading or after a failure they are ignored, even if the list is not empty.
        when (externalPlaces) {
            is Resource.Loading -> CircularProgressIndicator(
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center)
            )

            is Resource.Failure -> ErrorTryAgain(
                onRetry = onRetryClick,
                modifier = Modifier
                    .align(Alignment.Center)
            )

            is Resource.Success -> {
                val places: List<ExternalPlace> = externalPlaces.value
                // An empty success result does not count as an error. For example, zero places
                // with two suggestions gives a title row plus two suggestion rows, and zero places
                // with zero suggestions falls through to NoResultsContent.
                if (places.isEmpty()) {
                    // No places found: offer the query suggestions, if any
                    if (suggestions.isEmpty()) {
                        NoResultsContent(
                            modifier = Modifier
                                .align(Alignment.Center)
                        )
                    } else {
                        LazyColumn {
                            // The title is a single item inside the same LazyColumn, so it scrolls
                            // away with the suggestions rather than staying pinned.
                            item {
                                SuggestionTitleRow()
                            }
                            items(suggestions) { suggestion ->
                                SuggestionRow(
                                    suggestion = suggestion,
                                    onSuggestionClick = onSuggestionClick
                                )
                            }
                        }
                    }
                } else {
                    LazyColumn {
                        items(
                            items = places,
                            key = { place -> place.id }
                        ) { place ->
                            SearchResultRow(place = place, onPlaceClick = onPlaceClick)
                            // This 1dp divider is drawn after every place, including the last one.
                            Box(
                                modifier = Modifier
                                    .background(GohereTheme.colors.outlineColor)
                                    .fillMaxWidth()
                                    .height(1.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun SuggestionTitleRow(modifier: Modifier = Modifier) {
    // Background comes before padding, so the theme colour also fills the 32dp and 20dp insets.
    Text(
        text = stringResource(AppStrings.suggestion_title),
        modifier = modifier
            .background(GohereTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 20.dp),
        color = GohereTheme.colors.primary,
        style = GohereTheme.typography.headline
    )
}


@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun SearchResultRow(
    place: ExternalPlace,
    onPlaceClick: (ExternalPlace) -> Unit,
    modifier: Modifier = Modifier
) {
    // Clickable is applied before padding, so the whole row, padding included, responds to a tap
    // and passes this place back.
    Row(
        modifier = modifier
            .background(GohereTheme.colors.background)
            .clickable { onPlaceClick(place) }
            .padding(horizontal = 14.dp, vertical = 20.dp),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The fixed 48dp width keeps titles lined up from row to row, whether the distance text is
        // present, short or long. An over-long distance is cut to one line with an ellipsis
        // instead of widening the column.
        Column(
            modifier = Modifier.width(48.dp),
            verticalArrangement = Arrangement.spacedBy(space = 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The category value is passed to Glide as the image model. The same placeholder
            // drawable shows while loading and when loading fails, and the tint applies to
            // whichever image ends up drawn.
            GlideImage(
                modifier = Modifier.size(24.dp),
                model = place.category,
                contentDescription = null,
                colorFilter = ColorFilter.tint(GohereTheme.colors.textPrimary),
                failure = placeholder(AppDrawables.ic_category_placeholder),
                placeholder = painterResource(AppDrawables.ic_category_placeholder)
            )

            // With no distance, only the icon is shown and the column keeps its 48dp width.
            if (place.distance != null) {
                Text(
                    text = place.distance.formatDistance(),
                    style = GohereTheme.typography.footnote,
                    color = GohereTheme.colors.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

        }
        // In the Row, fillMaxWidth takes only the width left after the 48dp column and the 24dp
        // spacing.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = place.title,
                modifier = Modifier.fillMaxWidth(),
                color = GohereTheme.colors.textPrimary,
                style = GohereTheme.typography.headline
            )
            Text(
                text = place.vicinity,
                modifier = Modifier.fillMaxWidth(),
                color = GohereTheme.colors.textSecondary,
                style = GohereTheme.typography.subtitle
            )
        }
    }
}

@Composable
private fun SuggestionRow(
    suggestion: String,
    onSuggestionClick: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Text(
        text = suggestion,
        modifier = modifier
            .background(GohereTheme.colors.background)
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 10.dp)
            .clickable { onSuggestionClick(suggestion) },
        color = GohereTheme.colors.textPrimary,
        style = GohereTheme.typography.body
    )
}
