/*
 * Runs a place search inside the review-creation flow. Typed text goes to an activity-scoped
 * SearchViewModel, while a fragment-scoped SearchResultsViewModel supplies a title value and the
 * user's location. When a location arrives, a PlaceSearchFragment is placed in the child
 * container. Results emitted on SearchViewModel.events are handed to the hosting
 * CreateReviewActivity, and a non-success title state shows an error and navigates back.
 */
package app.gohere.core.ui.places.search

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.gohere.core.AppStrings
import app.gohere.core.databinding.FragmentPlaceSearchForReviewBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.hideKeyboardInActivity
import app.gohere.core.extensions.showToastResource
import app.gohere.core.model.Resource
import app.gohere.core.model.isFailure
import app.gohere.core.ui.reviews.create.CreateReviewActivity
import app.gohere.core.ui.utils.observeNonNull
import app.gohere.core.ui.utils.viewBinding
import app.gohere.core.Layouts
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlaceSearchForReviewFragment : Fragment(Layouts.fragment_place_search_for_review), KoinScopeOwner {
    private val binding by viewBinding { FragmentPlaceSearchForReviewBinding.bind(requireView()) }
    /**
     * Scoped to the activity, so the query and events are shared with the activity and any other
     * fragment that requests the same view model.
     */
    private val searchViewModel by activityViewModel<SearchViewModel>()
    private val viewModel by viewModel<SearchResultsViewModel>()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBarAndInsets()
        observeViewModels()
        binding.searchSuggestionsEditText.addTextChangedListener(
            object : android.text.TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                    // no-op
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                    // no-op
                }

                // Sends the whole current text on every edit, including when the field is cleared;
                // a null Editable becomes an empty string.
                override fun afterTextChanged(s: android.text.Editable?) {
                    searchViewModel.updateQuery(s?.toString().orEmpty())
                }
            },
        )
    }

    private fun setupAppBarAndInsets() {
        binding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.appbarLayout.applyInsetter {
            type(statusBars = true) { padding() }
        }
        binding.root.applyInsetter {
            type(navigationBars = true) { margin() }
        }
    }

    private fun observeViewModels() {
        // Observed without a null filter, so a null value reaches handleSearchState and is treated
        // as an error there.
        viewModel.userState.observe(viewLifecycleOwner) { handleSearchState(it) }
        viewModel.locationState.observeNonNull(viewLifecycleOwner) { location ->
            openPlaceSearch(location)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarted on return,
            // so requireActivity in collectSelections only runs while the view is at least
            // started.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { collectSelections() }
            }
        }
    }

    private fun openPlaceSearch(userLocation: com.google.android.gms.maps.model.LatLng) {
        childFragmentManager.commit {
            setReorderingAllowed(true)
            // Replace rather than add, so each new non-null location swaps out the existing child
            // instead of stacking another one under the same tag.
            replace(
                binding.fragmentContainer.id,
                PlaceSearchFragment::class.java,
                PlaceSearchFragment.createArguments(
                    userLocation,
                    true,
                    false,
                ),
                "PlaceSearchFragment",
            )
        }
    }

    private suspend fun collectSelections() {
        // Resets the search for every event, failures and null included, before branching.
        // collectLatest abandons an unfinished handler when a newer event arrives.
        searchViewModel.events.collectLatest { event ->
            searchViewModel.resetSearch()
            if (event is Resource.Success) {
                // The cast throws if this fragment is hosted by any activity other than
                // CreateReviewActivity.
                val activity = requireActivity() as CreateReviewActivity
                activity.hideKeyboardInActivity()
                activity.showPlaceDetails(event.value)
            } else if (event?.isFailure() == true) {
                showToastResource(AppStrings.error_generic)
            }
        }
    }

    private fun handleSearchState(state: Resource<String>?) {
        // Any state other than Success, such as null or a failure, shows a toast and pops back.
        if (state is Resource.Success) {
            binding.titleText.text = getString(AppStrings.search_title_format, state.value)
        } else {
            showToastResource(AppStrings.error_generic)
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
