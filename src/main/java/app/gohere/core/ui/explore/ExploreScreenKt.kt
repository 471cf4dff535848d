/*
 * Builds the explore screen, which switches between a map page and a list page under a search bar
 * and a map/list tab toggle. The pager's current page selects the view mode. The toggle scrolls
 * the pager to a new page, and the search bar and the page content both read the mode. A
 * SubcomposeLayout measures the search bar and the toggle first, so their combined height can
 * become the body's top padding. It then stacks the body, search bar and toggle so that the bar
 * and the toggle are drawn over the body. Every callback is passed unchanged to the child
 * composables.
 */
package app.gohere.core.ui.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.gohere.core.AppStrings
import app.gohere.core.permissions.PermissionsTracker
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.common.widgets.GohereTabRow
import app.gohere.core.ui.common.widgets.SearchFilterBar
import app.gohere.core.ui.common.widgets.SearchFilterFloatingBar
import app.gohere.core.ui.explore.list.ExploreListScreen
import app.gohere.core.ui.explore.map.ExploreMap
import app.gohere.core.ui.places.data.PlaceItem
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.PointOfInterest
import kotlinx.coroutines.launch

@Suppress("LongParameterList")
@Composable
public fun ExploreScreen(
    exploreUiState: ExploreUiState,
    permissionsTracker: PermissionsTracker,
    onLocationPermissionGranted: () -> Unit,
    onNewVisibleRegion: (LatLngBounds) -> Unit,
    onPOIClick: (PointOfInterest) -> Unit,
    onSelectPlace: (String?) -> Unit,
    onPlaceClick: (PlaceItem) -> Unit,
    onSavePlace: (PlaceItem) -> Unit,
    onRatePlace: (PlaceItem, Int) -> Unit,
    onAddReview: () -> Unit,
    onPromotedPlaceAction: (PlaceItem) -> Unit,
    onSearchClick: () -> Unit,
    onFilterClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // animateScrollToPage is a suspend function and the toggle's click handler is not a coroutine,
    // so the scroll runs in this composition-bound scope.
    val scope = rememberCoroutineScope()

    val modeCount = ExploreViewMode.entries.size
    val startMode = ExploreViewMode.MAP
    // Each page index equals an ExploreViewMode ordinal, and the pager opens on MAP. The page
    // count comes from the enum size, so a new mode also needs a branch in every when below.
    val pagerState = rememberPagerState(initialPage = startMode.ordinal, pageCount = { modeCount })
    // Reading currentPage makes this recompose when the page changes. The search bar style and the
    // toggle selection then follow the new mode.
    val currentMode = ExploreViewMode.entries[pagerState.currentPage]

    val bgGradient = GohereTheme.colors.background

    SubcomposeLayout(
        modifier = modifier
            .fillMaxWidth()
            .background(bgGradient),
    ) { constraints ->
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // Dropping the minimums lets each section measure smaller than the screen. The body can
        // still grow to the maximum width and height.
        val loose = constraints.copy(minWidth = 0, minHeight = 0)

        val topBarPlaceables = subcompose(ExploreSection.TopBar) {
            SearchBar(
                viewMode = currentMode,
                searchLabel = exploreUiState.searchLabel,
                areFiltersEnabled = exploreUiState.areFiltersEnabled,
                filters = exploreUiState.filters.isFiltering,
                onSearchClick = onSearchClick,
                onFilterClick = onFilterClick,
            )
        }.map { it.measure(loose) }
        // If the bar emits nothing, its height falls back to 0 and the body gets no padding for
        // it.
        val topBarHeight = topBarPlaceables.maxOfOrNull { it.height } ?: 0

        val togglePlaceables = subcompose(ExploreSection.Toggle) {
            MapListToggle(
                viewMode = currentMode,
                onModeSelected = { mode ->
                    scope.launch {
                        pagerState.animateScrollToPage(mode.ordinal)
                    }
                },
                modifier = Modifier.padding(vertical = 16.dp),
            )
        }.map { it.measure(loose) }
        // The width is only used to centre the toggle. The height includes the 16dp vertical
        // padding above and below the tab row.
        val toggleWidth = togglePlaceables.maxOfOrNull { it.width } ?: 0
        val toggleHeight = togglePlaceables.maxOfOrNull { it.height } ?: 0

        // The body is subcomposed last because its content padding depends on the two heights
        // measured just above in this same pass.
        val bodyPlaceables = subcompose(ExploreSection.Body) {
            // Pages are switched only through the map/list toggle.
            HorizontalPager(
                state = pagerState,
                beyondViewportPageCount = 1,
                userScrollEnabled = false,
            ) { page ->
                when (ExploreViewMode.entries[page]) {
                    ExploreViewMode.MAP -> {
                        // The top padding converts the summed pixel heights to dp. For example,
                        // 150px plus 120px at density 3 gives 270px, which is 90dp. This keeps map
                        // controls and list items clear of the overlaid bars.
                        ExploreMap(
                            mapState = exploreUiState.mapUiState,
                            permissionsTracker = permissionsTracker,
                            onLocationPermissionGranted = onLocationPermissionGranted,
                            onNewVisibleRegion = onNewVisibleRegion,
                            onPoiClick = onPOIClick,
                            onSelectPlace = onSelectPlace,
                            onOpenPlace = onPlaceClick,
                            onSavePlace = onSavePlace,
                            onRatePlace = onRatePlace,
                            onAddReview = onAddReview,
                            onPromotedPlaceAction = onPromotedPlaceAction,
                            contentPadding = PaddingValues(top = (topBarHeight + toggleHeight).toDp()),
                        )
                    }

                    ExploreViewMode.LIST -> {
                        ExploreListScreen(
                            uiState = exploreUiState.listState,
                            onOpenPlace = onPlaceClick,
                            onSavePlace = onSavePlace,
                            onRatePlace = onRatePlace,
                            onAddReview = onAddReview,
                            contentPadding = PaddingValues(top = (topBarHeight + toggleHeight).toDp()),
                        )
                    }
                }
            }
        }.map { it.measure(loose) }

        // Placement order sets the drawing order. The body goes first so that the search bar and
        // the toggle appear on top of it.
        layout(width, height) {
            bodyPlaceables.forEach { it.place(0, 0) }
            topBarPlaceables.forEach { it.place(0, 0) }
            togglePlaceables.forEach {
                // The toggle is centred horizontally and sits directly below the search bar. For
                // example, a width of 1080 and a toggle width of 400 give x = 340.
                it.place(
                    x = (width - toggleWidth) / 2,
                    y = topBarHeight,
                )
            }
        }
    }
}

@Composable
private fun MapListToggle(
    viewMode: ExploreViewMode,
    onModeSelected: (ExploreViewMode) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Labels are built in enum order, so each tab index matches a mode ordinal. That lets onClick
    // map an index straight back to its mode.
    val labels = ExploreViewMode.entries.map { mode ->
        stringResource(
            when (mode) {
                ExploreViewMode.MAP -> AppStrings.mapLabel
                ExploreViewMode.LIST -> AppStrings.listLabel
            },
        )
    }

    GohereTabRow(
        titles = labels,
        selectedIndex = viewMode.ordinal,
        onClick = { index -> onModeSelected(ExploreViewMode.entries[index]) },
        modifier = modifier,
    )
}

@Composable
private fun SearchBar(
    viewMode: ExploreViewMode,
    searchLabel: String,
    filters: Boolean,
    areFiltersEnabled: Boolean,
    onSearchClick: () -> Unit,
    onFilterClick: () -> Unit,
) {
    // MAP uses the floating variant over the map, and LIST uses the plain bar. Both receive the
    // same text, icon, active state and callbacks.
    when (viewMode) {
        ExploreViewMode.MAP ->
            SearchFilterFloatingBar(
                text = searchLabel,
                showIcon = areFiltersEnabled,
                isActive = filters,
                onClick = onSearchClick,
                onFilterClick = onFilterClick,
            )

        ExploreViewMode.LIST ->
            SearchFilterBar(
                text = searchLabel,
                showIcon = areFiltersEnabled,
                isActive = filters,
                onClick = onSearchClick,
                onFilterClick = onFilterClick,
            )
    }
}

/**
 * These are the slot keys for subcompose. Each section needs a distinct key so that it keeps its
 * own composition across measure passes.
 */
private enum class ExploreSection { TopBar, Toggle, Body }
