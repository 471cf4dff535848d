/*
 * Shows place search results and suggestions for a query that is shared with the hosting activity,
 * and hands a chosen place back to it. Query text flows from the activity-scoped SearchViewModel
 * into PlaceSearchViewModel, and its Resource state drives the progress bar, the list and the
 * empty or error layout. Tapping a place asks PlaceSearchViewModel for details, and its one-shot
 * result is forwarded to SearchViewModel.selectPlace. Tapping a suggestion rewrites the shared
 * query instead. Arguments must be built with createArguments, because the view model parameters
 * are read from that bundle.
 */
package app.gohere.core.ui.places.search

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.CoreConfig
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentPlaceSearchBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.hide
import app.gohere.core.extensions.show
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.ui.common.DividerDecoration
import app.gohere.core.ui.utils.viewBinding
import com.google.android.gms.maps.model.LatLng
import dev.chrisbanes.insetter.applyInsetter
import kotlin.LazyThreadSafetyMode.NONE
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class PlaceSearchFragment() : Fragment(Layouts.fragment_place_search), KoinScopeOwner {

    /**
     * Supplies the location used when the arguments carry no last known location.
     */
    private val locationProvider: CoreConfig by inject()

    // Binding
    private val binding by viewBinding { createBinding() }

    // ViewModel
    private val searchViewModel: SearchViewModel by viewModel(ownerProducer = { createViewModelStoreOwner() })
    /**
     * Parameters are passed in the order location, show-suggestion flag, POI-only flag; see
     * createSearchParams.
     */
    private val placesViewModel: PlaceSearchViewModel by viewModel { createSearchParams() }

    // Adapters
    private val placeAdapter: PlaceAdapter by lazy(NONE) { createPlaceAdapter() }

    /**
     * Unsynchronized lazy, first touched in setupRecyclerView on the main thread.
     */
    private val suggestionAdapter: SearchSuggestionAdapter by lazy(NONE) { createSuggestionAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeViewModel()

        // Pads the root's bottom by the keyboard inset so the end of the list stays reachable
        // while typing.
        binding.root.applyInsetter {
            type(ime = true) {
                padding(bottom = true)
            }
        }
    }

    private fun setupRecyclerView() {
        binding.placeSearchList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            // Places come first and suggestions after them in one list. With isolated view types
            // off, both adapters share view type ids, so equal ids are treated as the same holder
            // type.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(false)
                    .build(),
                placeAdapter,
                suggestionAdapter
            )
            addItemDecoration(DividerDecoration(requireContext(), setOf(3)))
        }
    }

    private fun observeViewModel() {
        val viewLifecycleOwner = this.viewLifecycleOwner
        viewLifecycleOwner.lifecycleScope.launch {
            // Launch will be cancelled only when the view (more specifically, the viewLifecycleOwner) has been destroyed.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Every query emitted by the shared view model is pushed into this screen's
                // search.
                launch {
                    searchViewModel.queryState
                        .collectLatest { placesViewModel.setQuery(it) }
                }
                // Rendering stops below STARTED and restarts on return, so views are only touched
                // while visible.
                launch {
                    placesViewModel.state
                        .collectLatest { renderState(binding, it) }
                }
            }
        }
        // The event wrapper lets each selected place reach selectPlace once, even when LiveData
        // redelivers its last value to a new observer.
        placesViewModel.resultLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { searchViewModel.selectPlace(it) }
        }
    }

    private fun createBinding(): FragmentPlaceSearchBinding {
        // Binds to the already inflated view, so it is only valid from onViewCreated on; earlier
        // access throws.
        return FragmentPlaceSearchBinding.bind(requireView())
    }

    private fun createPlaceAdapter(): PlaceAdapter {
        return PlaceAdapter(placesViewModel::loadPlaceDetails)
    }

    private fun createSuggestionAdapter(): SearchSuggestionAdapter {
        return SearchSuggestionAdapter(this::onSearchSuggestionClick)
    }

    // Shares the search view model with the hosting activity
    private fun createViewModelStoreOwner(): ViewModelStoreOwner {
        // The store is looked up on each access, so this throws if the fragment is no longer
        // attached to an activity.
        return object : ViewModelStoreOwner {
            override val viewModelStore: ViewModelStore
                get() = requireActivity().viewModelStore
        }
    }

    private fun createSearchParams(): ParametersHolder {
        // A missing location falls back to the configured default; missing flags read as false.
        return parametersOf(requireArguments().getParcelable<LatLng>(LAST_KNOWN_LOCATION_KEY)
            ?: locationProvider.getFallbackLatLng(), requireArguments().getBoolean(SHOW_SUGGESTION_KEY), requireArguments().getBoolean(
            POI_ONLY_KEY))
    }

    /**
     * Used as the submitList commit callback, so the list appears only once the new places are
     * applied.
     */
    private fun showResultsState(binding: FragmentPlaceSearchBinding) {
        with(binding) {
            progress.hide()
            placeSearchList.show()
            noResultsLayout.root.hide()
        }
    }

    private fun renderState(binding: FragmentPlaceSearchBinding, state: Resource<PlaceSearchViewModel.UiState>) {
        when (state) {
            is Resource.Loading -> binding.apply {
                progress.show()
                noResultsLayout.root.hide()
                placeSearchList.hide()
            }
            is Resource.Success -> state.value.apply {
                // Visibility switches after the place list commits; the suggestion list is not
                // awaited.
                placeAdapter.submitList(externalPlaces) { showResultsState(binding) }
                suggestionAdapter.submitList(suggestions)
            }
            is Resource.Failure -> binding.apply {
                progress.hide()
                placeSearchList.hide()
                noResultsLayout.root.show()
                // A not-found error shows the no-results message without a retry button; any other
                // error offers retry.
                when (state.error) {
                    is ResourceNotFoundException -> {
                        noResultsLayout.messageText.setText(AppStrings.place_search_no_results)
                        noResultsLayout.noResultsButton.hide()
                        noResultsLayout.noResultsImage.setImageResource(AppDrawables.ic_place_search_no_results)
                    }
                    else -> {
                        noResultsLayout.messageText.setText(AppStrings.place_search_error)
                        noResultsLayout.noResultsButton.show()
                        noResultsLayout.noResultsButton.setOnClickListener(::onRetryClick)
                        noResultsLayout.noResultsImage.setImageResource(AppDrawables.ic_place_search_error)
                    }
                }
            }
        }
    }

    private fun onRetryClick(view: View) {
        // Retry re-runs query observation in the view model rather than replaying a saved query
        // here.
        placesViewModel.observeQuery()
    }

    private fun onSearchSuggestionClick(query: String) {
        searchViewModel.updateQuery(query)
    }

    companion object {

        private const val LAST_KNOWN_LOCATION_KEY = "last_known_location_key"

        private const val POI_ONLY_KEY = "poi_only_key"

        private const val SHOW_SUGGESTION_KEY = "show_suggestion_key"

        /**
         * The keys are private, so this is the only way to build arguments that createSearchParams
         * can read.
         */
        fun createArguments(lastKnowLocation: LatLng,
                            poiOnly: Boolean,
                            showSuggestion: Boolean) = bundleOf(LAST_KNOWN_LOCATION_KEY to lastKnowLocation,
            POI_ONLY_KEY to poiOnly,
            SHOW_SUGGESTION_KEY to showSuggestion
        )
    }
}
