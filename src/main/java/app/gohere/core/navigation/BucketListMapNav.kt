/*
 * Registers the bucket list map screen in a tab graph, opens it with custom animations and reads
 * its id back. The route holds the id as a String segment before the bottom navigation flag.
 * navigateToBucketListMap passes visible = false along with the path, and bucketListId reads the
 * id from the fragment's arguments.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.CustomTabColors
import app.gohere.core.ui.bucketlist.map.BucketListMapFragment

private fun FragmentNavigatorDestinationBuilder.configureBucketListMapFragment(){
    argument("bucket_list_id_arg"){
        configureBucketListIdArg()
    }
}

private fun NavArgumentBuilder.configureBucketListIdArg(){
    type = NavType.StringType
}

fun NavController.navigateToBucketListMap(bucketListId: String) {
    // The enter and pop-exit animations come from CustomTabColors, while exit and pop-enter use
    // the platform fade resources, so the screen underneath fades out and back in.
    val navOptions = NavOptions.Builder()
        .setEnterAnim(CustomTabColors.enterAnimation)
        .setExitAnim(android.R.anim.fade_out)
        .setPopEnterAnim(android.R.anim.fade_in)
        .setPopExitAnim(CustomTabColors.exitAnimation)
        .build()
    navigateTab(
        route = "bucket_list_map_fragment/${bucketListId}",
        visible = false,
        navOptions = navOptions
    )
}

fun NavGraphBuilder.bucketListMapFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "bucket_list_map_fragment/{bucket_list_id_arg}")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        BucketListMapFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    destination.configureBucketListMapFragment()
    this.destination(destination)
}

fun BucketListMapFragment.bucketListId(): String{
    // The !! throws if the argument is missing.
    return requireArguments().getString("bucket_list_id_arg")!!
}
