/*
 * Registers the create bucket list dialog in a navigation graph, under a route built for the given
 * tab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.DialogFragmentNavigatorDestinationBuilder
import app.gohere.core.ui.bucketlist.create.CreateBucketListDialog

// Creating a bucket list happens in a dialog, so it is added through the dialog navigator.
fun NavGraphBuilder.createBucketListFragment(bottomNavItem: MainNavigationTab){
    // The route ends in a {bottom_navigation_visible_arg} placeholder, so a navigation string must
    // supply that segment for the route to match.
    val route = "${
        tabRoute(bottomNavItem, "create_bucket_list_fragment")
    }/{bottom_navigation_visible_arg}"
    val destination = DialogFragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            DialogFragmentNavigator::class.java
        ),
        route,
        CreateBucketListDialog::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    // This call builds the destination from the builder, so the argument declared above has to be
    // set before it.
    this.destination(destination)
}
