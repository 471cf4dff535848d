/*
 * Registers the bucket list settings screen in a navigation graph, under a route built for the
 * given tab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import app.gohere.core.ui.bucketlist.settings.BucketListSettingsFragment

// The settings screen is a dialog, so it is added through the dialog navigator.
fun NavGraphBuilder.bucketListSettingsFragment(bottomNavItem: MainNavigationTab){
    // The trailing {bottom_navigation_visible_arg} placeholder makes that argument part of the
    // route, so every navigation to this screen has to fill that segment.
    val route = "${
        tabRoute(bottomNavItem, "bucket_list_settings_fragment")
    }/{bottom_navigation_visible_arg}"
    val destination = DialogFragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            DialogFragmentNavigator::class.java
        ),
        route,
        BucketListSettingsFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    // Adding the builder builds the destination, so arguments must be declared before this call or
    // they are not part of it.
    this.destination(destination)
}
