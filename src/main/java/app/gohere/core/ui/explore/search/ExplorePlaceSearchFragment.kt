/*
 * Shows a place search screen over the explore map and hands the chosen place back to the
 * activity-scoped ExploreViewModel. MapViewModel supplies the query, results, suggestions and the
 * selected place as flows, and the fragment collects each of them into Compose state. When the
 * selected place arrives as a success, the fragment publishes it as the result target, leaves the
 * screen and clears the selection. Back press and cancel both pop the navigation back stack.
 */
package app.gohere.core.ui.explore.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.model.Resource
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.explore.ExploreViewModel
import app.gohere.core.ui.places.search.MapViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Place search screen that reuses [MapViewModel] for suggestions and place lookup;
 * no map is composed here. The view model is created with the currently visible map bounds.
 */
class ExplorePlaceSearchFragment : Fragment(), KoinScopeOwner {

    /**
     * Activity-scoped, so this is the same instance the explore map screen uses. It is read for
     * the map state when the search view model is built, and written to when a result is
     * published.
     */
    private val exploreViewModel: ExploreViewModel by activityViewModel()

    /**
     * The parameter lambda runs only when the view model is first created, so it captures the map
     * state at that moment and ignores later map moves.
     */
    private val placeSearchViewModel: MapViewModel by viewModel {
        buildBoundsParameters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as lifecycle owner removes the callback when the fragment is
        // destroyed, so back presses only pop while this screen exists.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = content {
        val query by placeSearchViewModel.query.collectAsStateWithLifecycle()
        val externalPlaces by placeSearchViewModel.externalPlaces.collectAsStateWithLifecycle()
        val suggestions by placeSearchViewModel.suggestions.collectAsStateWithLifecycle()
        val externalPlace by placeSearchViewModel.externalPlace.collectAsStateWithLifecycle()

        // The effect restarts whenever externalPlace changes. A null value or a non-success
        // resource does nothing, so loading and error states keep the user here. Resetting to null
        // after popping restarts the effect with null, which returns early, so the same place is
        // never published twice.
        LaunchedEffect(externalPlace) {
            val resource = externalPlace ?: return@LaunchedEffect
            if (resource is Resource.Success) {
                exploreViewModel.publishResultTarget(ExploreResultTarget(data = resource.value))
                findNavController().popBackStack()
                placeSearchViewModel.setExternalPlace(null)
            }
        }

        GohereTheme {
            ExplorePlaceSearchScreen(
                query = query,
                externalPlaces = externalPlaces,
                suggestions = suggestions,
                onPlaceClick = placeSearchViewModel::selectSuggestion,
                onRetryClick = placeSearchViewModel::retry,
                onQueryChange = placeSearchViewModel::updateQuery,
                onCancel = { findNavController().popBackStack() },
            )
        }
    }

    private fun buildBoundsParameters(): ParametersHolder {
        val visible = exploreViewModel.screenState.value.mapUiState
        // Only the region's center is passed, not its bounds. When no region is visible yet, the
        // parameter is null.
        return parametersOf(visible.region?.center)
    }
}
