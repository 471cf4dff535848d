/*
 * Stateless layout that stacks a search input bar above the place results and fills the width
 * below the status bar. It holds no state of its own: the caller passes every value in and
 * receives every event through the callbacks.
 */
package app.gohere.core.ui.explore.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.gohere.core.model.ExternalPlace
import app.gohere.core.model.Resource
import app.gohere.core.ui.common.widgets.SearchFilterInputBar
import app.gohere.core.ui.places.search.PlaceSearchResultsContent

@Composable
fun ExplorePlaceSearchScreen(
    query: String,
    externalPlaces: Resource<List<ExternalPlace>>,
    suggestions: List<String>,
    onPlaceClick: (ExternalPlace) -> Unit,
    onRetryClick: () -> Unit,
    onQueryChange: (String) -> Unit,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding(),
    ) {
        SearchFilterInputBar(
            query = query,
            onQueryChange = onQueryChange,
            onCancel = onCancel,
        )
        // Suggestion taps are routed to onQueryChange, so choosing a suggestion replaces the query
        // with that text instead of selecting a place. Only onPlaceClick selects an actual place.
        PlaceSearchResultsContent(
            externalPlaces = externalPlaces,
            suggestions = suggestions,
            onPlaceClick = onPlaceClick,
            onSuggestionClick = onQueryChange,
            onRetryClick = onRetryClick,
        )
    }
}
