/*
 * Builds the home tab as a nested graph named by the tab route; its start is the home screen
 * pattern registered for that tab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation

internal fun NavGraphBuilder.addHomeRoute() {
    val tab = MainNavigationTab.Home
    val startDestination = tab.route
    val route = "${tab.route}-$HOME_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}"
    navigation(route = startDestination, startDestination = route) {
        addAllDestinations(tab)
    }
}
