package app.gohere.core.ui.profile.own.reviews

import android.content.DialogInterface
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.gohere.core.AppColors
import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.CoreConfig
import app.gohere.core.Layouts
import app.gohere.core.ResourceIds
import app.gohere.core.StringIds
import app.gohere.core.databinding.FragmentReviewsBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.gone
import app.gohere.core.extensions.setColorSchemeRes
import app.gohere.core.extensions.showAlertDialog
import app.gohere.core.extensions.showSnackbar
import app.gohere.core.extensions.showToastResource
import app.gohere.core.extensions.visible
import app.gohere.core.model.Resource
import app.gohere.core.model.Review
import app.gohere.core.model.ResultState
import app.gohere.core.model.exception.ResourceNotFoundException
import app.gohere.core.model.isFailure
import app.gohere.core.ui.common.ScrollToTopObserver
import app.gohere.core.ui.common.footer.FooterAdapter
import app.gohere.core.ui.home.HomeActivity
import app.gohere.core.ui.reviews.create.data.ReviewSource
import app.gohere.core.ui.reviews.user.UserReviewAction
import app.gohere.core.ui.reviews.user.UserReviewAdapter
import app.gohere.core.ui.reviews.user.UserReviewItem
import app.gohere.core.ui.utils.viewBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class UserReviewsFragment : Fragment(Layouts.fragmentReviews), KoinScopeOwner {

    private val session: CoreConfig by inject()

    private val binding: FragmentReviewsBinding by viewBinding { FragmentReviewsBinding.bind(requireView()) }

    /**
     * Fails fast when the fragment was created without newArguments.
     */
    private val userId: String by lazy {
        requireArguments().getString(ARG_USER_ID)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * Same rule as userId: the action must be supplied through newArguments.
     */
    private val userReviewAction: UserReviewAction by lazy {
        BundleCompat.getParcelable(requireArguments(), ARG_USER_REVIEW_ACTION, UserReviewAction::class.java)
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The view model is keyed on userId, so arguments must be set before first access.
     */
    private val viewModel: ReviewsViewModel by viewModel {
        parametersOf(userId)
    }

    /**
     * Created only on the main thread, hence no synchronization; it reads the activity and
     * arguments, so first access must come after the fragment is attached.
     */
    private val adapter: UserReviewAdapter by lazy(LazyThreadSafetyMode.NONE) {
        UserReviewAdapter(
            session.isRatingAllowed,
            session.isAddingFavoritesAllowed,
            userReviewAction,
            ::onReviewClick,
            ::onPresentReviewOptions,
            homeActivity::savePlaceToBucketList,
        ).apply {
            addLoadStateListener(::onPresentItem)
        }
    }

    private val footerAdapter: FooterAdapter by lazy {
        FooterAdapter(::onLoadMore)
    }

    /**
     * The cast fails if this fragment is hosted by any other activity.
     */
    private val homeActivity: HomeActivity
        get() = requireActivity() as HomeActivity

    private var impressionTracker: ScrollToTopObserver? = null

    /**
     * Flag that is set to true once a review has been deleted in this fragment.
     */
    private var reviewDeleted: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        observeData()
    }

    private fun setupViews() {
        setupRecyclerView()
        setupSwipeRefresh()
    }

    private fun setupRecyclerView() = with(binding) {
        val dividerItemDecoration = DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL)

        val llm = LinearLayoutManager(requireContext())
        reviewsRecyclerview.layoutManager = llm
        reviewsRecyclerview.adapter = adapter.withLoadStateFooter(footerAdapter)
        reviewsRecyclerview.setHasFixedSize(true)
        reviewsRecyclerview.addItemDecoration(dividerItemDecoration)

        // Attached to the view lifecycle so the observer does not outlive the view between
        // back-stack transitions.
        impressionTracker = ScrollToTopObserver(binding.reviewsRecyclerview).apply {
            attach(viewLifecycleOwner)
        }
    }

    private fun setupSwipeRefresh() = with(binding) {
        swipeRefresh.setOnRefreshListener(::refreshReviews)
        swipeRefresh.setColorSchemeRes(AppColors.swipeRefresh)
    }

    private fun observeData() {
        observeWhenCreated()
        observeWhenStarted()

        // LiveData is observed with the view lifecycle owner so observers are removed when the
        // view is destroyed and not duplicated on recreation.
        viewModel.reviews.observe(viewLifecycleOwner, ::submitPagingData)
        viewModel.uiState.observe(viewLifecycleOwner, ::renderState)
    }

    private fun observeWhenStarted() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.refreshTriggerFlow.collectLatest {
                        // A failed refresh result is retried and reported with a toast; a null or
                        // successful value is ignored.
                        if (it is Resource<*> && it.isFailure()) {
                            viewModel.retry()
                            showToastResource(AppStrings.toastError)
                        }
                    }
                }
            }
        }
    }

    private fun observeWhenCreated() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // Only changes to the refresh state pass, and only once it settles into
                    // NotLoading, so append and prepend updates never reach this block.
                    adapter.loadStateFlow
                        .distinctUntilChangedBy { it.refresh }
                        .filter { it.refresh is LoadState.NotLoading }
                        .collectLatest {
                            // A null trigger means no refresh outcome is pending, so the list
                            // jumps to the top only for a fresh load, not when a retry or delete
                            // re-triggers the refresh.
                            if (viewModel.refreshTriggerFlow.value == null) {
                                binding.reviewsRecyclerview.scrollToPosition(0)
                            }
                            viewModel.retry()
                        }
                }
            }
        }
    }

    private fun submitPagingData(reviews: PagingData<UserReviewItem>) {
        // Submitting against the view lifecycle stops paging work once the view is destroyed.
        adapter.submitData(viewLifecycleOwner.lifecycle, reviews)
        // Runs any scroll action the tracker queued until new data arrived.
        impressionTracker?.runPendingAction()
    }

    private fun onPresentItem(loadStates: CombinedLoadStates) {
        viewModel.updateUiState(loadStates, adapter.itemCount)
    }

    private fun renderState(state: ResultState) = with(binding) {
        val refreshing = state is ResultState.Refreshing

        swipeRefresh.isRefreshing = refreshing
        progressIndicator.visibility = if (state is ResultState.Loading) View.VISIBLE else View.GONE
        // The list stays visible while items are already shown, so an error during refresh or
        // paging keeps the loaded reviews on screen.
        reviewsRecyclerview.visibility = if (state is ResultState.Success || refreshing || adapter.itemCount > 0) View.VISIBLE else View.GONE

        if (state is ResultState.Error) {
            showError(state.error)
        } else {
            hideError()
        }
    }

    private fun hideError() {
        binding.itemBinding.root.gone()
    }

    private fun showError(e: Throwable) {
        when {
            // ResourceNotFoundException is treated as an empty result rather than a failure, so
            // the retry button and image are hidden.
            e is ResourceNotFoundException -> {
                // No results case
                binding.itemBinding.root.visible()
                binding.itemBinding.messageText.setText(AppStrings.noResults)
                binding.itemBinding.noResultsButton.gone()
                binding.itemBinding.noResultsImage.gone()
            }
            // Items are already shown, so a failure here is for a later page and is reported with
            // a snackbar instead of replacing the list.
            adapter.itemCount > 0 -> {
                // App failed to load another page
                val message = getString(AppStrings.loadFailed)
                binding.root.showSnackbar(message, ::onFooterRetry)
            }
            else -> {
                // App failed to load the first page
                binding.itemBinding.root.visible()
                binding.itemBinding.messageText.setText(AppStrings.loadFailed)
                binding.itemBinding.noResultsButton.setOnClickListener(::onRetryClick)
                binding.itemBinding.noResultsImage.setImageResource(AppDrawables.noResults)
                binding.itemBinding.noResultsImage.visible()
            }
        }
    }

    /**
     * The footer retries only the failed page load, while the other retry paths reload from the
     * first page.
     */
    private fun onLoadMore() {
        adapter.retry()
    }

    private fun refreshReviews() {
        adapter.refresh()
    }

    private fun onRetryClick(view: View) {
        adapter.refresh()
    }

    private fun onFooterRetry(view: View) {
        adapter.refresh()
    }

    private fun onReviewClick(review: Review) {
        homeActivity.navigateToReview(review)
    }

    private fun editReview(review: Review) {
        homeActivity.openCreateReview(ReviewSource.EditReview(review))
    }

    private fun onPresentReviewOptions(review: Review, view: View) {
        PopupMenu(requireContext(), view).also {
            it.menuInflater.inflate(StringIds.appNameId, it.menu)
            it.setOnMenuItemClickListener { item -> onMenuItemClick(it, review, item) }
        }.show()
    }

    /**
     * Always returns true, so unknown menu items are also treated as handled.
     */
    private fun onMenuItemClick(menu: PopupMenu, review: Review, item: MenuItem): Boolean {
        when (item.itemId) {
            ResourceIds.editReview -> {
                menu.dismiss()
                editReview(review)
            }
            ResourceIds.deleteReview -> {
                menu.dismiss()
                confirmDelete(review)
            }
        }
        return true
    }

    private fun confirmDelete(review: Review) {
        requireActivity().showAlertDialog(
            title = getString(AppStrings.confirmTitle),
            message = getString(AppStrings.confirmMessage),
            neutralButtonText = getString(AppStrings.confirmNegative),
            buttonPositive = getString(AppStrings.confirmPositive),
        ) { dialog, _ -> onDeleteConfirmed(review, dialog) }
    }

    private fun onDeleteConfirmed(review: Review, dialog: DialogInterface) {
        // Set before the delete call so the flag is already true when the resulting state change
        // arrives.
        reviewDeleted = true
        viewModel.deleteReview(review)
        dialog.dismiss()
    }

    companion object {
        const val ARG_USER_ID = "bundle_key_user_id"
        const val ARG_USER_REVIEW_ACTION = "bundle_key_user_review_action"

        /**
         * Builds the argument bundle that userId and userReviewAction require; both keys must be
         * present.
         */
        fun newArguments(userId: String, userReviewAction: UserReviewAction) = bundleOf(
            ARG_USER_ID to userId,
            ARG_USER_REVIEW_ACTION to userReviewAction,
        )
    }
}
