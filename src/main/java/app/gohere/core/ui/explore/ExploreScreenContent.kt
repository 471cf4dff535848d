/*
 * Connects ExploreScreen's callbacks to three targets. Events that change screen state go to the
 * view model, place actions go to the hosting HomeActivity, and search and filters navigate
 * through the controller found from the current view.
 */
package app.gohere.core.ui.explore

import androidx.compose.runtime.Composable
import androidx.activity.compose.LocalActivity
import androidx.compose.ui.platform.LocalView
import androidx.navigation.findNavController
import app.gohere.core.navigation.navigateToExplorePlaceSearch
import app.gohere.core.navigation.navigateToFilter
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.reviews.create.data.ReviewSource

/**
 * Binds the explore screen to its view model; places open, save and get rated through HomeActivity,
 * search and filters open in the explore tab.
 */
@Composable
fun ExploreScreenContent(viewModel: ExploreViewModel, uiState: ExploreUiState) {
    // The cast throws unless this composable is hosted in a HomeActivity.
    val activity = LocalActivity.current as HomeActivity
    // The NavController is looked up from this view on each click, so the view must sit inside a
    // navigation host, or the lookup throws.
    val view = LocalView.current
    // Promoted-place actions and filter clicks notify the view model first and navigate
    // afterwards. Rating packs the place and the chosen rating into ReviewSource.NewFromPlace,
    // while onAddReview passes null.
    ExploreScreen(
        exploreUiState = uiState,
        permissionsTracker = viewModel.permissionsTracker,
        onLocationPermissionGranted = viewModel::onLocationPermissionGranted,
        onNewVisibleRegion = viewModel::onNewVisibleRegion,
        onPOIClick = viewModel::onPoiClick,
        onSelectPlace = viewModel::selectPlace,
        onPlaceClick = { activity.navigateToPlace(it.place) },
        onSavePlace = { activity.savePlace(it.place) },
        onRatePlace = { item, rating -> activity.openCreateReview(ReviewSource.NewFromPlace(item.place, rating)) },
        onAddReview = { activity.openCreateReview(null) },
        onPromotedPlaceAction = {
            viewModel.onPromotedPlaceAction(it)
            activity.navigateToPlace(it.place)
        },
        onSearchClick = { view.findNavController().navigateToExplorePlaceSearch() },
        onFilterClick = {
            viewModel.onFiltersOpened()
            view.findNavController().navigateToFilter()
        },
    )
}
