/*
 * Registers the delete account screen in a tab graph, with the bottom navigation flag as its only
 * argument, and opens it by its fixed path.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.profile.own.delete.DeleteAccountFragment

fun NavGraphBuilder.deleteProfileFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "delete_profile_fragment")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        DeleteAccountFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    NoOpArgumentsConfig(destination)
    this.destination(destination)
}

fun NavController.navigateToDeleteProfile(){
    // Unlike navigateToEditProfile, this passes a false second argument to navigateTab along with
    // the path.
    navigateTab("delete_profile_fragment", false)
}
