/*
 * Registers the bucket list detail screen in a tab graph, opens it and reads its id back. The
 * route carries the id as a String path segment before the bottom navigation flag.
 * navigateToBucketListDetail supplies that segment, and bucketListId reads it from the fragment's
 * arguments.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.bucketlist.detail.BucketListDetailFragment

fun NavGraphBuilder.bucketListDetailFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "bucket_list_detail_fragment/{bucket_list_id_arg}")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        BucketListDetailFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    destination.configureBucketListFragment()
    this.destination(destination)
}

private fun FragmentNavigatorDestinationBuilder.configureBucketListFragment(){
    argument("bucket_list_id_arg"){
        configureBucketListIdArg()
    }
}

/**
 * Private top-level functions are scoped to their file, so the helper of the same name in
 * BucketListMapNav.kt does not clash with this one.
 */
private fun NavArgumentBuilder.configureBucketListIdArg(){
    type = NavType.StringType

}

/**
 * navOptions has no default here, so callers must pass it, even if only as null. With id "abc" the
 * path is "bucket_list_detail_fragment/abc".
 */
fun NavController.navigateToBucketListDetail(bucketListId: String, navOptions: NavOptions?){
    navigateTab(
        route = "bucket_list_detail_fragment/${bucketListId}",
        navOptions = navOptions
    )
}

fun BucketListDetailFragment.bucketListId(): String{
    // The !! throws NullPointerException if the argument is missing.
    return requireArguments().getString("bucket_list_id_arg")!!
}
