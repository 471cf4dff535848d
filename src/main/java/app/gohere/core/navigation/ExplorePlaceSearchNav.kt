/*
 * Registers the explore place search screen in a tab graph, with the bottom navigation flag as its
 * only path argument. It opens the screen by a fixed path that takes no parameters.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.explore.search.ExplorePlaceSearchFragment

fun NavGraphBuilder.explorePlaceSearchFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(
            bottomNavItem,
            "explore_place_search_fragment"
        )
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        ExplorePlaceSearchFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    NoOpArgumentsConfig(destination)
    this.destination(destination)
}

fun NavController.navigateToExplorePlaceSearch(){
    // Only the path is given, so navigateTab's defaults apply to its other parameters. The filter
    // screen, by contrast, passes false and animations.
    navigateTab("explore_place_search_fragment")
}
