/*
 * Shows the explore filter screen, editing a working copy of filters in its own view model. The
 * copy reaches the activity-scoped explore view model only when results are requested. Closing or
 * pressing back just navigates up, so unapplied choices are dropped.
 */
package app.gohere.core.ui.explore.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.fragment.compose.content
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.fragment.findNavController
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.explore.ExploreViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FilterFragment : Fragment(), KoinScopeOwner {
    /**
     * Activity-scoped, so this is the same instance the explore screen reads, and it outlives this
     * fragment.
     */
    private val exploreViewModel: ExploreViewModel by activityViewModel()
    /**
     * The parameters are evaluated when the view model is first created, so editing starts from
     * whatever filters are applied at that moment.
     */
    private val filterViewModel: FiltersViewModel by viewModel { parametersOf(exploreViewModel.screenState.value.filters) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = content {
        // Collection pauses while the fragment's lifecycle is below started.
        val state = filterViewModel.results.collectAsStateWithLifecycle()

        GohereTheme {
            with(filterViewModel) {
                FilterScreen(
                    filtersUiState = state.value,
                    onSelectFilter = ::selectCategory,
                    onSelectAll = ::resetFilters,
                    // The chosen filters reach the explore screen only when the results are asked for
                    onShowResults = { exploreViewModel.updateFilters(filters); findNavController().navigateUp() },
                    onClose = { findNavController().navigateUp() },
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tied to this fragment's lifecycle, so it intercepts back only while the fragment is
        // active and leaves filters unapplied.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressed = {
            findNavController().navigateUp()
        })
    }
}
