/*
 * Registers the explore screen as a plain fragment destination for a tab, and adds a NavController
 * extension that switches to the explore tab. Registration declares the bottom navigation
 * argument, applies NoOpArgumentsConfig and only then builds the destination.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.explore.ExploreFragment

fun NavGraphBuilder.exploreFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "explore_fragment")
    }/{bottom_navigation_visible_arg}"
    // FragmentNavigator is used here instead of the dialog navigator, so this screen replaces the
    // content rather than floating over it.
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        ExploreFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    NoOpArgumentsConfig(destination)
    // The destination is built when it is added, so both argument setups above must run before
    // this line.
    this.destination(destination)
}

// Switches to the explore tab, popping back to the graph's start and saving the state left behind.
fun NavController.navigateToExplore(){
    // Single top keeps a second explore entry off the stack when one is already on top, and
    // restore state brings back whatever was saved when the tab was last left.
    val navOptions = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setRestoreState(true)
        .setPopUpTo(
            graph.findStartDestination().id,
            inclusive = false,
            saveState = true
        )
        .build()

    // Navigates by the tab's graph route rather than through navigateTab, so the explore graph
    // opens at its own start destination.
    navigate(
        MainNavigationTab.Explore.route,
        navOptions
    )
}
