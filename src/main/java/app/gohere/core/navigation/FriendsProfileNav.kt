/*
 * Registers a friend's profile screen in a tab graph, opens it for a user id and reads that id
 * back. The id sits as a String segment before the bottom navigation flag.
 * navigateToFriendsProfile fills it, and userId reads it from the fragment's arguments.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.profile.friends.FriendsProfileFragment

fun NavGraphBuilder.friendsProfileFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "friends_profile_fragment/{user_id_arg}")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        FriendsProfileFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    destination.configureFriendsProfileFragment()
    this.destination(destination)
}

private fun FragmentNavigatorDestinationBuilder.configureFriendsProfileFragment(){
    argument("user_id_arg"){
        configureUserIdArg()
    }
}

/**
 * StringType makes the segment arrive as a String, which userId then reads with getString.
 */
private fun NavArgumentBuilder.configureUserIdArg(){
    type = NavType.StringType
}


fun NavController.navigateToFriendsProfile(userId: String){
    navigateTab("friends_profile_fragment/$userId")
}

fun FriendsProfileFragment.userId(): String{
    // The !! throws NullPointerException when the argument is absent.
    return requireArguments().getString("user_id_arg")!!
}
