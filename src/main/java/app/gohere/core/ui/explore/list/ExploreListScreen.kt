/*
 * Renders a lazy column of place cards from the given state and forwards every card action to the
 * caller's callbacks. It keeps no state of its own.
 */
package app.gohere.core.ui.explore.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.gohere.core.ui.explore.AddReviewButton
import app.gohere.core.ui.places.PlaceWithReviewView
import app.gohere.core.ui.places.data.PlaceItem

/**
 * The explore places as a list of cards, with the add-review button last when reviewing is allowed.
 */
@Composable
fun ExploreListScreen(
    uiState: ExploreListUiState,
    onOpenPlace: (PlaceItem) -> Unit,
    onSavePlace: (PlaceItem) -> Unit,
    onRatePlace: (PlaceItem, Int) -> Unit,
    onAddReview: () -> Unit,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        contentPadding = contentPadding,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Keying by place id keeps each row tied to its place when the list changes. Ids must be
        // unique, or LazyColumn throws.
        items(uiState.places, key = { it.place.id }) { item ->
            PlaceWithReviewView(
                placeItem = item,
                isLoading = false,
                isAddingFavoritesAllowed = uiState.isAddingFavoritesAllowed,
                isReviewingAllowed = uiState.isReviewingAllowed,
                onSelect = onOpenPlace,
                onSave = onSavePlace,
                onRate = onRatePlace,
            )
        }
        // The button is one extra item after the places, so it scrolls with them and appears even
        // when the list is empty.
        if (uiState.isReviewingAllowed) {
            item { AddReviewButton(onClick = onAddReview, modifier = Modifier.padding(16.dp)) }
        }
    }
}
