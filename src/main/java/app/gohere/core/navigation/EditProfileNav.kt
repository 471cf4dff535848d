/*
 * Registers the edit profile screen in a tab graph, with the bottom navigation flag as its only
 * argument, and opens it by its fixed path.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.profile.own.edit.EditProfileFragment

fun NavGraphBuilder.editProfileFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "edit_profile_fragment")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        EditProfileFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    NoOpArgumentsConfig(destination)
    this.destination(destination)
}

fun NavController.navigateToEditProfile(){
    // Only the path is passed, so navigateTab's defaults apply to every other parameter.
    navigateTab("edit_profile_fragment")
}
