/*
 * Registers the filter screen in a tab graph and opens it with custom animations. The route has
 * only the bottom navigation flag as its argument. navigateToFilter passes false and a NavOptions
 * built inline to navigateTab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.CustomTabColors
import app.gohere.core.ui.explore.filter.FilterFragment

fun NavGraphBuilder.filterFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "filter_fragment")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        FilterFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    NoOpArgumentsConfig(destination)
    this.destination(destination)
}

fun NavController.navigateToFilter(){
    // Uses the same animation set as the bucket list map: enter and pop-exit come from
    // CustomTabColors, while exit and pop-enter are the platform fades.
    navigateTab(
        "filter_fragment",
        false,
        navOptions = NavOptions.Builder()
            .setEnterAnim(CustomTabColors.enterAnimation)
            .setExitAnim(android.R.anim.fade_out)
            .setPopEnterAnim(android.R.anim.fade_in)
            .setPopExitAnim(CustomTabColors.exitAnimation)
            .build(),
    )
}
