/*
 * Hosts the app's bottom-tab navigation and routes actions that cross screens, such as deep links,
 * saving a place, creating a review and the forced-update check. onCreate builds the navigation
 * graph, starts the flow collectors that run while the activity is started, and hands the launch
 * intent to the deep-link view model; onNewIntent repeats that hand-off. Actions that need a login
 * store a pendingAction and launch the authentication contract, and the callback replays the
 * action on success, then clears it. Bottom bar visibility combines a per-destination argument
 * with keyboard visibility. Each onResume asks the force-update view model to start an update
 * through the intent-sender launcher.
 */
package app.gohere.core.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.gohere.core.AppStrings
import app.gohere.core.ResourceIds
import app.gohere.core.databinding.BottomNavBinding
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.isImeVisible
import app.gohere.core.extensions.onImeVisibilityChanged
import app.gohere.core.extensions.showLoginDialog
import app.gohere.core.extensions.setupWithNavController
import app.gohere.core.extensions.showToastResource
import app.gohere.core.extensions.toSummary
import app.gohere.core.model.ListAction
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import app.gohere.core.navigation.MainNavigationTab
import app.gohere.core.navigation.buildAppGraph
import app.gohere.core.navigation.navigateBucketList
import app.gohere.core.navigation.navigateOwnFollowers
import app.gohere.core.navigation.navigatePlaceDetail
import app.gohere.core.navigation.navigateToArticleDetail
import app.gohere.core.navigation.navigateToBucketListDetail
import app.gohere.core.navigation.navigateToEditProfile
import app.gohere.core.navigation.navigateToExplore
import app.gohere.core.navigation.navigateToExplorePlaceSearch
import app.gohere.core.navigation.navigateToFaq
import app.gohere.core.ui.authentication.AuthenticationConfig
import app.gohere.core.ui.authentication.AuthenticationResultContract
import app.gohere.core.ui.authentication.AuthenticationTarget
import app.gohere.core.ui.bucketlist.saveplace.SavePlaceDialogFragment
import app.gohere.core.ui.deeplink.DeepLinkViewModel
import app.gohere.core.ui.deeplink.model.DeepLinkTarget
import app.gohere.core.ui.forceupdate.ForceUpdateFragment
import app.gohere.core.ui.forceupdate.ForceUpdateViewModel
import app.gohere.core.ui.main.MainViewModel
import app.gohere.core.ui.reviews.create.CreateReviewActivity
import app.gohere.core.ui.reviews.create.data.ReviewSource
import app.gohere.core.ui.utils.observeEvents
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Activity le main front face de l'application
 * Gère la navigation par onglets, la gestion des authentifications, les deep links,
 * les mises à jour forcées et les interactions globales (ex: sauvegarder un lieu, créer un avis).
 */
class HomeActivity : AppCompatActivity(), KoinScopeOwner {
    /**
     * Holds the single action to replay after the authentication flow returns. A newer request
     * overwrites an older one, and handlePendingAction clears it whatever the result.
     */
    private var pendingAction: ListAction? = null

    /**
     * The view models are resolved lazily through Koin on first access.
     */
    private val mainViewModel by viewModel<MainViewModel>()
    private val deepLinkViewModel by viewModel<DeepLinkViewModel>()
    private val forceUpdateViewModel by viewModel<ForceUpdateViewModel>()

    /**
     * Assigned in onCreate. Any callback that reads it before then would throw.
     */
    private lateinit var binding: BottomNavBinding

    // Launcher pour gérer la connexion/inscription
    private val authLauncher =
        registerForActivityResult(AuthenticationResultContract(),) { boolean ->
            handlePendingAction(boolean)
        }

    // Launcher transmis à la mise à jour forcée, son résultat est traité par handleActivityResult
    private val activityResultLauncher =
        registerForActivityResult(StartIntentSenderForResult()) { result: ActivityResult ->
            handleActivityResult(result)
        }

    // Launcher pour la demande de permission notifications
    private val permissionLauncher =
        registerForActivityResult(RequestPermission()) { isGranted -> onPermissionResult(isGranted) }

    /**
     * The splash screen is installed before super.onCreate. Content is drawn edge to edge. The nav
     * graph is set before collectors and intent handling start, so any deep-link navigation finds
     * a graph.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)
        WindowCompat.setDecorFitsSystemWindows(window, false)

        binding = BottomNavBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupNavigation()
        startCollectingFlows()
        handleIntent()
        mainViewModel.logSettingsAction()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // This replaces the stored intent, so that handleIntent, which reads intent, sees the new
        // one rather than the one that first started the activity.
        setIntent(intent)
        handleIntent()
    }

    override fun onResume() {
        super.onResume()
        // Lance la vérification de mise à jour forcée
        forceUpdateViewModel.startUpdate(activityResultLauncher)
    }

    private fun requestAuthOnly() {
        // A CreateReview with a null source means that a successful login opens review creation
        // without a source.
        pendingAction = ListAction.CreateReview(null)
        authLauncher.launch(AuthenticationConfig())
    }

    private fun requestAuthForPlace(place: Place) {
        pendingAction = ListAction.AddPlaceToBucketList(place)
        authLauncher.launch(AuthenticationConfig())
    }

    private suspend fun collectDeepLinks() {
        // Suspends while collecting. It is launched inside repeatOnLifecycle, so events are
        // handled only while the activity is started.
        deepLinkViewModel.events.observeEvents { deeplink ->
            handleDeepLink(deeplink)
        }
    }

    /**
     * FriendList opens the followers screen for the given user id. SharedBucketList may go through
     * authentication first, via openSharedBucketList.
     */
    private fun handleDeepLink(deeplink: DeepLinkTarget) {
        when (deeplink) {
            is DeepLinkTarget.FriendList ->
                getNavController().navigateOwnFollowers(deeplink.userId)
            DeepLinkTarget.MyProfile ->
                navigateToFaq()
            is DeepLinkTarget.SharedBucketList ->
                openSharedBucketList(deeplink.bucketListId)
        }
    }

    private fun showSavePlaceDialog(place: Place) {
        // The tag lets the fragment manager find and restore this dialog.
        SavePlaceDialogFragment.newInstance(place.toSummary())
            .show(supportFragmentManager, "SavePlaceToBucketListDialogFragment")
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Only RESULT_OK shows the success toast. Any other code is ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            showToastResource(AppStrings.inAppUpdateSuccess)
        }
    }

    private fun handlePendingAction(isSuccess: Boolean) {
        // Example: pendingAction AddPlaceToBucketList(place) with isSuccess true shows the save
        // dialog; with false nothing opens. pendingAction becomes null in both cases.
        when (val action = pendingAction) {
            is ListAction.AddPlaceToBucketList ->
                if (isSuccess) showSavePlaceDialog(
                    action.place,
                )
            is ListAction.CreateReview ->
                if (isSuccess) openCreateReview(
                    null,
                )
            is ListAction.ShareBucketList ->
                if (isSuccess) openBucketList(action.id)
            null -> Unit
        }
        // Clearing it stops a later authentication result from replaying an action that has
        // already been handled.
        pendingAction = null
    }

    private fun openSharedBucketList(bucketListId: String) {
        // When the state value is true the list opens at once. Otherwise a ShareBucketList action
        // is stored, and authentication starts with the SHARED_BUCKET_LIST target, so a successful
        // login opens the list through handlePendingAction.
        val isAuthenticated = deepLinkViewModel.state.value
        if (isAuthenticated) {
            openBucketList(bucketListId)
        } else {
            pendingAction = ListAction.ShareBucketList(bucketListId)
            authLauncher.launch(
                AuthenticationConfig(
                    target = AuthenticationTarget.SHARED_BUCKET_LIST
                )
            )
        }
    }

    // Aucun traitement du résultat de la permission
    private fun onPermissionResult(isGranted: Boolean) = Unit

    private fun getNavController(): NavController {
        // Looked up on every call instead of being cached. The cast throws if the fragment at
        // navHostFragment is missing or is not a NavHostFragment.
        return (supportFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment).navController
    }

    private fun updateBottomNavVisibility(isImeVisible: Boolean) {
        // Le clavier cache le menu du bas. Ce menu peut aussi être caché volontairement (selon le destination)
        binding.bottomNavView.isVisible = isBottomNavVisible() && !isImeVisible
    }

    private fun isBottomNavVisible(): Boolean {
        val arguments = getNavController().currentBackStackEntry?.arguments
        // Example: a destination whose arguments hold false hides the bar even with the keyboard
        // closed. A missing entry, missing arguments or a missing key each default to true.
        return arguments?.getBoolean("bottom_navigation_visible_arg", true) ?: true
    }

    private fun handleIntent() {
        deepLinkViewModel.handleIntent(intent)
    }

    /**
     * Configure la navigation Navigation Component
     * - Lie le menu du bas à NavController
     * - Cache/affiche dynamiquement le menu du bas selon la destination et le clavier
     */
    private fun setupNavigation() {
        // Associe le menu du bas au NavController
        binding.bottomNavView.setupWithNavController(getNavController())

        // The graph is built in code from the controller's navigator provider and set with no
        // start arguments.
        val appGraph = getNavController().navigatorProvider.buildAppGraph()
        getNavController().setGraph(appGraph, null)

        // Détecte l'ouverture or fermeture du clavier pour ajuster le menu du bas en conséquence
        binding.root.onImeVisibilityChanged { isImeVisible ->
            updateBottomNavVisibility(isImeVisible)
        }

        // Assure que le menu du bas respecte l'argument d'affichage
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    // Re-runs on each fragment view creation, including child fragments because
                    // the recursive flag is true, so a new destination's argument takes effect
                    // with the current keyboard state.
                    updateBottomNavVisibility(binding.root.isImeVisible())
                }
            }, true
        )
    }

    /**
     * Returns an empty string when there is no back stack entry or the destination has no route.
     */
    fun getCurrentDestinationName(): String =
        getNavController().currentBackStackEntry?.destination?.route ?: ""

    /**
     * Exposes the intent-sender launcher so that code outside this activity can start an intent
     * sender through it.
     */
    fun activityResultLauncherGetter() = activityResultLauncher

    private fun startCollectingFlows() {
        lifecycleScope.launch {
            // The child coroutines are cancelled when the activity stops and started again on each
            // start, so every collector subscribes afresh.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // The state emits only when an update is required; the dialog is shown once,
                    // not again on each restart.
                    mainViewModel.state.collectLatest {
                        showForceUpdateDialog()
                    }
                }
                launch {
                    collectDeepLinks()
                }
                // The POST_NOTIFICATIONS runtime permission exists only from API 33, so older
                // versions skip this collector.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    launch {
                        deepLinkViewModel.state.collectLatest { shouldAsk ->
                            if (shouldAsk) {
                                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun showForceUpdateDialog() {
        // The tag check stops a second update dialog from stacking when the state emits again.
        if (supportFragmentManager.findFragmentByTag("ForceUpdateFragment") == null) {
            ForceUpdateFragment().show(supportFragmentManager, "ForceUpdateFragment")
        }
    }

    private fun navigateToFaq() {
        // The More tab is selected first, so the highlighted tab matches the FAQ screen that is
        // then opened.
        selectBottomNavItem(MainNavigationTab.More)
        getNavController().navigateToFaq()
    }

    fun navigateBack() {
        // Navigates to Explore rather than popping the back stack.
        getNavController().navigateToExplore()
    }

    fun navigateToItem(id: Long) {
        getNavController().navigateToArticleDetail(id)
    }

    /**
     * Selects the BucketList tab, then opens the detail. navOptions is passed through unchanged.
     */
    fun navigateToBucketList(bucketListId: String, navOptions: NavOptions? = null) {
        selectBottomNavItem(MainNavigationTab.BucketList)
        getNavController().navigateToBucketListDetail(bucketListId, navOptions)
    }

    fun navigateToBucketListDetail(bucketListId: String) {
        // Unlike navigateToBucketList, this leaves the selected tab as it is.
        getNavController().navigateToBucketListDetail(bucketListId, null)
    }

    fun openBucketList(bucketListId: String, singleTop: Boolean = false) {
        // singleTop defaults to false and is passed on to navigateBucketList.
        getNavController().navigateBucketList(bucketListId, singleTop)
    }

    fun savePlace(place: Place) {
        // A true state value opens the save dialog directly. Otherwise the login dialog's callback
        // stores the place as a pending action and starts authentication.
        if (deepLinkViewModel.state.value) {
            showSavePlaceDialog(place)
        } else {
            showLoginDialog {
                requestAuthForPlace(place)
            }
        }
    }

    fun selectBottomNavItem(item: MainNavigationTab) {
        // The tab's labelRes is used as the menu item id.
        binding.bottomNavView.selectedItemId = item.labelRes
    }

    fun openCreateReview(reviewSource: ReviewSource?) {
        // The arguments from createArgs travel as intent extras. After a login,
        // handlePendingAction calls this again with a null source.
        if (deepLinkViewModel.state.value) {
            val args = CreateReviewActivity.createArgs(reviewSource)
            Intent(this, CreateReviewActivity::class.java).run {
                putExtras(args)
                startActivity(this)
            }
        } else {
            showLoginDialog {
                requestAuthOnly()
            }
        }
    }

    fun navigateToSearch() {
        selectBottomNavItem(MainNavigationTab.Explore)
        getNavController().navigateToExplorePlaceSearch()
    }

    fun navigateToSettings() {
        getNavController().navigateToEditProfile()
    }

    fun navigateToPlace(place: Place, showDetail: Boolean = true) {
        // showDetail defaults to true and is forwarded to navigatePlaceDetail together with the
        // place id.
        getNavController().navigatePlaceDetail(place.id, showDetail)
    }

    fun navigateToReview(review: Review) {
        // Opens the detail screen of the place the review belongs to.
        getNavController().navigatePlaceDetail(review.place.id)
    }

    companion object {
        fun launcher(activity: Activity) {
            activity.startActivity(
                Intent(activity, HomeActivity::class.java).apply {
                    // NEW_TASK combined with CLEAR_TASK finishes the caller's task, so
                    // HomeActivity becomes the root of a fresh task and Back does not return to
                    // the caller.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            )
        }
    }
}
