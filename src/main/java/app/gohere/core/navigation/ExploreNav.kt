/*
 * Builds the explore tab as a nested graph named by the tab route. It starts at the tab's explore
 * screen pattern and holds the shared destinations plus two calls used only by this tab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

private const val EXPLORE_FRAGMENT_ROUTE = "explore_fragment"

internal fun NavGraphBuilder.addExploreRoute() {
    val tab = MainNavigationTab.Explore
    val startDestination = tab.route
    val route = "${tab.route}-$EXPLORE_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}"
    navigation(route = startDestination, startDestination = route) {
        addAllDestinations(tab)
        explorePlaceSearchFragment(tab)
        filterFragment(tab)
    }
}
