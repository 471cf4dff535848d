/*
 * Registers the more screen in a tab's graph and opens it so that repeated opens reuse the
 * existing screen instead of stacking copies.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.navOptions
import app.gohere.core.ui.more.MoreFragment

private fun NavController.moreNavOptions(builder: NavOptionsBuilder) {
    builder.apply {
        // Pops everything above the current tab's more screen but keeps that screen, and single
        // top avoids a second copy. The pattern must equal the registered route string exactly.
        popUpTo(tabRoute(currentTab, "$MORE_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}")) {
            inclusive = false
        }
        launchSingleTop = true
    }
}

internal const val MORE_FRAGMENT_ROUTE = "more_fragment"

internal fun NavGraphBuilder.addMoreFragment(bottomNavItem: MainNavigationTab) {
    val route = "${bottomNavItem.route}-$MORE_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}"
    val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)
    val builder = FragmentNavigatorDestinationBuilder(
        navigator = fragmentNavigator,
        route = route,
        fragmentClass = MoreFragment::class
    )
    builder.argument(
        name = ARG_BOTTOM_NAV_VISIBLE
    ) { BottomNavArgumentConfig.configureVisibleArgument(this) }
    NoOpArgumentsConfig.configure(builder)
    destination(builder)
}

fun NavController.navigateToMore() {
    // The options are built before navigateTab runs, so both use the same current tab.
    navigateTab(
        route = MORE_FRAGMENT_ROUTE,
        navOptions = navOptions { moreNavOptions(this) }
    )
}
