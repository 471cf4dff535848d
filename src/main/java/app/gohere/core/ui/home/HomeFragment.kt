/*
 * Hosts the home screen as a Compose fragment and connects its callbacks to HomeViewModel, the
 * activity-scoped ExploreViewModel, the navigation controller and the host HomeActivity. A tile
 * click comes back through uiState as a non-null tileNavigation, which is cleared and then becomes
 * a navigation, a URL launch, a permission request or a sign-in request. Destinations that need a
 * signed-in user wait in pendingAuthAction, which is saved across recreation and used by
 * handleAuthResult when the authentication result arrives. Both launchers are property
 * initializers, so they exist from construction onward.
 */
package app.gohere.core.ui.home

import android.Manifest
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.fragment.compose.content
import androidx.navigation.fragment.findNavController
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.openUrl
import app.gohere.core.model.PlaceFilters
import app.gohere.core.navigation.MainNavigationTab
import app.gohere.core.navigation.navigateBucketList
import app.gohere.core.navigation.navigateMoreFriends
import app.gohere.core.navigation.navigatePlaceDetail
import app.gohere.core.navigation.navigateToArticleDetail
import app.gohere.core.navigation.navigateToExplore
import app.gohere.core.ui.common.theme.GohereTheme
import app.gohere.core.ui.explore.ExploreViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : Fragment(), KoinScopeOwner {

    private val homeViewModel: HomeViewModel by viewModel()
    /**
     * Scoped to the activity, so filters set here are still there after navigating to the Explore
     * screen.
     */
    private val exploreViewModel: ExploreViewModel by activityViewModel()

    /**
     * Null when nothing waits for sign-in. navigateFromTile sets it and handleAuthResult clears it
     * before navigating, so one successful result triggers at most one navigation.
     */
    private var pendingAuthAction: PendingAuthAction? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // On first creation the bundle is null, so no action is restored.
        pendingAuthAction = bundle?.let {
            BundleCompat.getParcelable(it, PENDING_AUTH_ACTION_KEY, PendingAuthAction::class.java)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Written even when null, so a recreated fragment reads back null instead of an old
        // action.
        outState.putParcelable(PENDING_AUTH_ACTION_KEY, pendingAuthAction)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?,
    ) = content {
        val state by homeViewModel.uiState.collectAsState()
        GohereTheme {
            // A category click replaces the explore filters with that one category id before
            // navigating, so Explore opens already filtered.
            HomeScreen(
                homeUiState = state,
                retry = homeViewModel::refresh,
                onTileClick = homeViewModel::onTileClicked,
                onReviewClick = { getHostActivity()?.navigateToReview(it) },
                onSavePlaceToBucketList = { getHostActivity()?.savePlace(it) },
                onCategoryClicked = {
                    exploreViewModel.updateFilters(PlaceFilters(setOf(it.category.id)))
                    findNavController().navigateToExplore()
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while STARTED, so no navigation runs while the view is stopped. A tile
            // that is still pending resumes when the view starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                homeViewModel.uiState.map { it.tileNavigation }.filterNotNull().collect {
                    // Runs before navigateFromTile, so the pending tile is cleared before
                    // navigation can move this fragment off screen.
                    homeViewModel.clearPending()
                    navigateFromTile(it)
                }
            }
        }
    }

    /**
     * Lists and friends need a signed-in user: they wait in pendingAuthAction for the
     * authentication result.
     */
    private fun navigateFromTile(navigation: TileNavigation) {
        // Read once from the current state, when the tile is handled.
        val isAuthenticated = homeViewModel.uiState.value.hasUserId
        when (navigation) {
            is TileNavigation.Place -> findNavController().navigatePlaceDetail(navigation.placeId)
            is TileNavigation.ListDetail -> {
                pendingAuthAction = PendingAuthAction.BucketList(navigation.listId)
                // The result comes back through handleAuthResult, which then uses the stored
                // BucketList.
                authResultCallback.authenticate(isAuthenticated)
            }
            is TileNavigation.Url -> requireContext().openUrl(navigation.url)
            TileNavigation.AddReview -> getHostActivity()?.openCreateReview(null)
            TileNavigation.Nearby -> permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            )
            TileNavigation.FindFriends -> {
                pendingAuthAction = PendingAuthAction.FindFriends
                authResultCallback.authenticate(isAuthenticated)
            }
            is TileNavigation.Article -> findNavController().navigateToArticleDetail(navigation.articleId)
        }
    }

    /**
     * Returns null when the host is not a HomeActivity, so callbacks using it do nothing.
     * requireActivity throws if the fragment is detached.
     */
    private fun getHostActivity(): HomeActivity? = requireActivity() as? HomeActivity

// ── Launchers ──────────────────────────────────────────────────────────────

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) {
        // Runs whatever the user grants or denies; Explore opens either way.
        exploreViewModel.clearGeoRestriction()
        // Drops any saved Explore back stack so the tab opens fresh without the geo restriction.
        findNavController().clearBackStack(MainNavigationTab.Explore.route)
        findNavController().navigateToExplore()
    }

    private fun handleAuthResult(isAuthenticated: Boolean) {
        // A failed sign-in keeps the pending action, so a later success still navigates to it.
        if (!isAuthenticated) return
        val action = pendingAuthAction ?: return
        pendingAuthAction = null
        when (action) {
            is PendingAuthAction.BucketList -> findNavController().navigateBucketList(action.id, true)
            PendingAuthAction.FindFriends -> {
                val navController = findNavController()
                // Expects userId to be set once authenticated; the !! throws if it is null.
                val currentUserId = homeViewModel.uiState.value.userId!!
                navController.navigateMoreFriends(currentUserId)
            }
        }
    }

    /**
     * Sends each authentication result to handleAuthResult.
     */
    private val authResultCallback = AuthenticationLauncher(this) { handleAuthResult(it) }

    /**
     * Action waiting for a successful authentication; once it succeeds, the fragment
     * navigates to the pending destination.
     * Parcelable so it survives via [onSaveInstanceState]/[onCreate].
     */
    private sealed interface PendingAuthAction : Parcelable {
        @Parcelize data class BucketList(val id: String) : PendingAuthAction
        @Parcelize data object FindFriends : PendingAuthAction
    }

    companion object
}

/**
 * Bundle key that pendingAuthAction is saved under and restored from.
 */
private const val PENDING_AUTH_ACTION_KEY = "pending_auth_action"
