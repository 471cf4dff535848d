/*
 * Registers the own profile fragment with a user id argument and a bottom navigation argument, and
 * adds a NavController extension that opens it for a given id.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.profile.own.OwnProfileFragment

fun NavGraphBuilder.ownProfileFragment(bottomNavItem: MainNavigationTab){
    // bundle_key_user_id is the key OwnProfileFragment reads its user id under.
    val route = "${
        tabRoute(bottomNavItem, "own_profile_fragment/{bundle_key_user_id}")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        OwnProfileFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    // A StringType with no nullable flag and no default makes the id required, so a route without
    // that segment does not match.
    destination.argument("bundle_key_user_id") { type = NavType.StringType }
    this.destination(destination)
}

/**
 * The string mirrors the route segment registered above, with the actual id in place of
 * {bundle_key_user_id}.
 */
fun NavController.navigateToOwnProfile(userId: String){
    // The id is spliced into the path unescaped, so it must form a single path segment.
    navigateTab("own_profile_fragment/$userId")
}
