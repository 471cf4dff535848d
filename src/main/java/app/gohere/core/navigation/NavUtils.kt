/*
 * Holds the route scheme that all tabs share: a tab route, a dash, then the screen route and its
 * arguments. Navigate calls take the tab from the current destination. The app graph is built from
 * the tab graphs, and tab membership is tested by route substring.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider

/**
 * Navigates to [route] inside the tab of the current destination. The route is prefixed with the
 * tab's route and [visible] is appended as the bottom navigation visibility argument.
 */
fun NavController.navigateTab(
    route: String,
    visible: Boolean = true,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // With no tab given, navigateTabRoute falls back to the tab of the current destination.
    val bottomNavItem = null
    return navigateTabRoute(route, bottomNavItem, visible, navOptions, navigatorExtras)
}

fun NavController.navigateTabRoute(
    route: String,
    bottomNavItem: MainNavigationTab?,
    visible: Boolean,
    navOptions: NavOptions?,
    navigatorExtras: Navigator.Extras?
) {
    navigate(
        route = tabRoute((bottomNavItem ?: currentTab), route) + "/" + visible,
        navOptions = navOptions,
        navigatorExtras = navigatorExtras
    )
}

internal val NavController.currentTab: MainNavigationTab
    get() {
        // Throws IllegalStateException when no tab matches, including when there is no current
        // destination. Because matching is by substring, the first entry in declaration order
        // wins.
        return MainNavigationTab.entries.firstOrNull { currentDestination?.isInTab(it) == true }
            ?: error("Route not set for tab graph")
    }

fun NavigatorProvider.buildAppGraph(): NavGraph {
    val startDestination = MainNavigationTab.Home.route
    return NavGraphBuilder(this, startDestination, "app_graph").apply {
        addHomeRoute()
        addExploreRoute()
        bucketListGraph()
        addMoreRoute()
    }.build()
}

fun tabRoute(
    bottomNavItem: MainNavigationTab,
    route: String
) = "${bottomNavItem.route}-$route"

internal fun NavDestination.isInTab(bottomNavItem: MainNavigationTab) =
    hierarchy.any { it.route?.contains(bottomNavItem.route) == true }
