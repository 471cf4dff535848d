/*
 * Builds the more tab as a nested graph named by the tab route; its start is the more screen
 * pattern registered for that tab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

internal fun NavGraphBuilder.addMoreRoute() {
    val tab = MainNavigationTab.More
    val startDestination = tab.route
    val route = "${tab.route}-$MORE_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}"
    navigation(route = startDestination, startDestination = route) {
        addAllDestinations(tab)
    }
}
