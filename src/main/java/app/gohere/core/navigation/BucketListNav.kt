/*
 * Registers the shared bucket list screen in a tab's graph with a bucket list id, a
 * navigation-allowed flag and the bottom navigation flag. It also provides typed readers for those
 * arguments and a call that opens the screen. The route's placeholders come in the same order as
 * the values that the navigate call and navigateTab append.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.bucketlist.shared.SharedBucketListFragment

private const val SHARED_BUCKET_LIST_FRAGMENT_ROUTE = "shared_bucket_list_fragment"
private const val ARG_BUCKET_LIST_ID = "bucket_list_id_arg"
private const val ARG_NAV_ALLOWED = "nav_allowed_arg"

internal fun NavGraphBuilder.addBucketListRoute(bottomNavItem: MainNavigationTab) {
    val route = "${bottomNavItem.route}-$SHARED_BUCKET_LIST_FRAGMENT_ROUTE/{$ARG_BUCKET_LIST_ID}/{$ARG_NAV_ALLOWED}/{$ARG_BOTTOM_NAV_VISIBLE}"
    val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)

    val builder = FragmentNavigatorDestinationBuilder(
        navigator = fragmentNavigator,
        route = route,
        fragmentClass = SharedBucketListFragment::class
    )
    builder.argument(
        name = ARG_BOTTOM_NAV_VISIBLE
    ) { BottomNavArgumentConfig.configureVisibleArgument(this) }
    builder.addBucketListArguments()
    destination(builder)
}

private fun FragmentNavigatorDestinationBuilder.addBucketListArguments() {
    argument(name = ARG_BUCKET_LIST_ID) { stringArgumentRequired() }
    argument(name = ARG_NAV_ALLOWED) { navAllowedArgument() }
}

private fun NavArgumentBuilder.navAllowedArgument() {
    type = NavType.BoolType
}

private fun NavArgumentBuilder.stringArgumentRequired() {
    type = NavType.StringType
}

fun SharedBucketListFragment.getBucketListId(): String {
    // Throws a NullPointerException when the id is missing from the arguments.
    return requireArguments().getString(ARG_BUCKET_LIST_ID)!!
}

fun SharedBucketListFragment.isNavAllowed(): Boolean {
    // A missing flag reads as false.
    return requireArguments().getBoolean(ARG_NAV_ALLOWED, false)
}

fun NavController.navigateBucketList(
    bucketListId: String,
    navAllowed: Boolean
) {
    // Hides the bottom bar. For id abc with navAllowed true in a tab with route T, the final route
    // is T-shared_bucket_list_fragment/abc/true/false.
    navigateTab(
        route = "$SHARED_BUCKET_LIST_FRAGMENT_ROUTE/${bucketListId}/$navAllowed",
        visible = false
    )
}
