/*
 * Registers the bucket list container screen in a tab graph, with the bottom navigation flag as
 * its only path argument.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.bucketlist.BucketListFragment

fun NavGraphBuilder.bucketListContainerFragment(bottomNavItem: MainNavigationTab){
    val route = "${tabRoute(
        bottomNavItem,
        "bucket_list_container_fragment"
    )}/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        BucketListFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    // Runs before this.destination builds the destination, so whatever it sets on the builder
    // takes effect.
    NoOpArgumentsConfig(destination)
    this.destination(destination)
}
