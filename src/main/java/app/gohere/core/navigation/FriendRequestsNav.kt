/*
 * Registers the friend requests screen in a tab graph, opens it for a user id and reads that id
 * back. The route carries the id as a String segment before the bottom navigation flag.
 * navigateToFriendRequests fills it, and ownUserId reads it from the fragment's arguments.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.friends.FriendRequestsFragment

fun NavGraphBuilder.friendRequestsFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "friend_requests_fragment/{own_user_id_arg}")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        FriendRequestsFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    destination.configureFriendRequestsFragment()
    this.destination(destination)
}

private fun FragmentNavigatorDestinationBuilder.configureFriendRequestsFragment(){
    argument("own_user_id_arg"){
        configureOwnUserIdArg()
    }
}

private fun NavArgumentBuilder.configureOwnUserIdArg(){
    type = NavType.StringType
}


fun NavController.navigateToFriendRequests(ownUserId: String){
    // With ownUserId "u1" the path is "friend_requests_fragment/u1", whose last segment matches
    // {own_user_id_arg}.
    navigateTab("friend_requests_fragment/${ownUserId}")
}

fun FriendRequestsFragment.ownUserId(): String{
    // requireNotNull throws IllegalArgumentException if the argument is missing.
    return requireNotNull( requireArguments().getString("own_user_id_arg"))
}
