/*
 * Registers the about screen as a fragment destination inside one tab's graph and opens it from
 * whichever tab is current. The route is the tab route, a dash, the screen name and a placeholder
 * for bottom navigation visibility, so each tab that calls this gets its own copy of the screen.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.about.AboutFragment

private const val ABOUT_FRAGMENT_ROUTE = "about_fragment"

internal fun NavGraphBuilder.addAboutFragment(bottomNavItem: MainNavigationTab) {
    val route = "${bottomNavItem.route}-$ABOUT_FRAGMENT_ROUTE/{$ARG_BOTTOM_NAV_VISIBLE}"
    val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)
    val builder = FragmentNavigatorDestinationBuilder(
        navigator = fragmentNavigator,
        route = route,
        fragmentClass = AboutFragment::class
    )
    builder.argument(
        name = ARG_BOTTOM_NAV_VISIBLE
    ) { BottomNavArgumentConfig.configureVisibleArgument(this) }
    NoOpArgumentsConfig.configure(builder)
    destination(builder)
}

fun NavController.navigateToAbout() {
    // Passes only the screen name; navigateTab adds the current tab prefix and appends visibility
    // true.
    navigateTab(ABOUT_FRAGMENT_ROUTE)
}
