/*
 * Shows the bucket lists in a swipe-to-refresh recycler, driven by a stream of Resource values
 * from the view model. onViewCreated first wires the recycler, the scroll-to-top observer, the
 * refresh gesture and the create button, then starts collecting. Each emitted resource sets which
 * of the refresh spinner, centre progress bar, list and error layout are visible, passes its value
 * to the adapter, and on failure hands the error to showError. The class is open, so subclasses
 * can replace the view model, adapter, click handling and error display.
 */
package app.gohere.core.ui.bucketlist.overview

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import app.gohere.core.AppColors
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.Layouts
import app.gohere.core.databinding.FragmentBucketlistOverviewBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.gone
import app.gohere.core.extensions.setColorSchemeRes
import app.gohere.core.extensions.visible
import app.gohere.core.extensions.showSnackbar
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.Resource
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.model.isEmptyLoading
import app.gohere.core.model.isLoadingWithValue
import app.gohere.core.model.isSuccess
import app.gohere.core.model.isTerminal
import app.gohere.core.ui.bucketlist.create.CreateBucketListDialog
import app.gohere.core.ui.common.ScrollToTopObserver
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.utils.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

open class BucketListOverviewFragment :
    Fragment(Layouts.recyclerRefresh), KoinScopeOwner {
    companion object

    /**
     * Binds through requireView(), so it can only be read once the fragment has a view.
     */
    protected val binding by viewBinding { FragmentBucketlistOverviewBinding.bind(requireView()) }
    protected open val viewModel: BucketListOverviewContract by viewModel<BucketListOverviewViewModel>()
    /**
     * Created once per fragment instance, so the same adapter is reattached when the view is
     * recreated; clicks go to onBucketListClicked, which subclasses may override.
     */
    protected open val adapter by lazy { BucketListAdapter(::onBucketListClicked) }
    /**
     * Held so the submitList commit callback can run the observer's pending scroll once a new list
     * is applied.
     */
    private var scrollToTopObserver: ScrollToTopObserver? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeState()
    }

    /**
     * Throws ClassCastException if this fragment is hosted by any activity other than
     * HomeActivity.
     */
    private fun homeActivity() = requireActivity() as HomeActivity

    private fun setupRecycler() {
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)

        with(binding.recycler) {
            adapter = this@BucketListOverviewFragment.adapter
            setHasFixedSize(true)
            addItemDecoration(decoration)
        }
        ScrollToTopObserver(binding.recycler).also {
            // Attached to the view lifecycle, not the fragment's, so it follows the recycler it
            // was built with.
            it.attach(viewLifecycleOwner)
            scrollToTopObserver = it
        }
        binding.run {
            swipeRefresh.setOnRefreshListener { viewModel.refresh() }
            swipeRefresh.setColorSchemeRes(AppColors.accent)
            fab.setOnClickListener {
                // Shown through the child fragment manager, so the dialog belongs to this fragment
                // rather than the activity.
                CreateBucketListDialog().show(childFragmentManager, "BucketListCreateDialogFragment")
            }
        }
    }

    private fun observeState() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Repeats on the fragment's own lifecycle, inside the view lifecycle scope.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // collectLatest cancels handling of an older resource as soon as a newer one
                    // is emitted.
                    viewModel
                        .observeBucketLists()
                        .collectLatest { resource ->
                            binding.swipeRefresh.isRefreshing = resource.isLoadingWithValue()
                            binding.progress.isVisible = resource.isEmptyLoading()
                            binding.recycler.isVisible = resource.isLoadingWithValue() || resource.isSuccess()
                            // Only failures show this layout, and showError fills in its text,
                            // image and button.
                            binding.includedLayout.root.isVisible = resource is Resource.Failure
                            if (resource is Resource.Failure) {
                                showError(resource.error)
                            }
                            // The commit callback runs after the list diff is applied, so any
                            // pending scroll to top acts on the new items.
                            adapter.submitList(resource.value) {
                                scrollToTopObserver?.runPendingAction()
                            }
                        }
                }
            }
        }
    }

// region Event listeners

    protected open fun onBucketListClicked(bucketList: BucketListInfo) {
        homeActivity().navigateToBucketListDetail(bucketList.id)
    }

// endregion

    protected open fun showError(throwable: Throwable) {
        // A missing resource counts as the empty state: it shows a message and image, with no
        // retry button.
        when (throwable) {
            is ResourceNotFoundException -> {
                binding.includedLayout.root.visible()
                binding.includedLayout.messageText.setText(AppStrings.noBucketListsMessage)
                binding.includedLayout.noResultsButton.gone()

                with(binding.includedLayout.noResultsImage) {
                    setImageResource(AppDrawables.errorImage)
                    visible()
                }
            }

            else -> {
                // When items are already on screen, they stay visible and a snackbar offers the
                // retry instead of the full error layout.
                if (adapter.itemCount > 0) {
                    binding.root.showSnackbar(getString(AppStrings.errorMessage)) {
                        viewModel.refresh()
                    }
                } else {
                    binding.includedLayout.root.visible()
                    binding.includedLayout.messageText.setText(AppStrings.errorMessage)

                    binding.includedLayout.noResultsButton.visible()
                    binding.includedLayout.noResultsButton.setOnClickListener {
                        viewModel.refresh()
                    }
                    with(binding.includedLayout.noResultsImage) {
                        setImageResource(AppDrawables.emptyImage)
                        visible()
                    }
                }
            }
        }
    }
}
