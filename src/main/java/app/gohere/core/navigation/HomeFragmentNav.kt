/*
 * Registers the home screen as a fragment destination in a tab's graph, with only the bottom
 * navigation visibility argument.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.home.HomeFragment

/**
 * HomeNav builds its start destination from this name, and the two route patterns must match
 * exactly for the start to resolve.
 */
internal const val HOME_FRAGMENT_ROUTE = "home_fragment"

internal fun NavGraphBuilder.addHomeFragment(bottomNavItem: MainNavigationTab) {
    val route = "${bottomNavItem.route}-$HOME_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}"
    val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)
    val builder = FragmentNavigatorDestinationBuilder(
        navigator = fragmentNavigator,
        route = route,
        fragmentClass = HomeFragment::class
    )
    builder.argument(
        name = ARG_BOTTOM_NAV_VISIBLE
    ) { BottomNavArgumentConfig.configureVisibleArgument(this) }
    NoOpArgumentsConfig.configure(builder)
    destination(builder)
}
