/*
 * Registers the friends screen in a tab's graph and provides readers and navigate calls for it.
 * The route carries the viewer's own user id, the user whose lists are shown, the tab to open, a
 * single-tab flag and the bottom navigation flag, in that order. The public calls fix the tab and
 * flag for each case and all go through one private builder. That builder relies on navigateTab to
 * add the current tab prefix and the visibility value.
 */
package app.gohere.core.navigation

import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.friends.FriendsFragment
import app.gohere.core.ui.friends.data.FriendTab

internal fun NavGraphBuilder.addFriendsRoute(bottomNavItem: MainNavigationTab) {
    // The constants used here are top-level, so declaring them further down the file has no
    // effect.
    val route = "${bottomNavItem.route}-$FRIENDS_FRAGMENT_ROUTE/{$ARG_OWN_USER_ID}/{$ARG_FRIEND_USER_ID}/{$ARG_FRIEND_TAB}/{$ARG_SHOW_ONE_TAB}/{$ARG_BOTTOM_NAV_VISIBLE}"
    val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)
    val builder = FragmentNavigatorDestinationBuilder(
        navigator = fragmentNavigator,
        route = route,
        fragmentClass = FriendsFragment::class
    )
    builder.argument(
        name = ARG_BOTTOM_NAV_VISIBLE
    ) { BottomNavArgumentConfig.configureVisibleArgument(this) }
    addFriendsFragment(builder)
    destination(builder)
}

private const val FRIENDS_FRAGMENT_ROUTE = "friends_fragment"
private const val ARG_OWN_USER_ID = "own_user_id_arg"
private const val ARG_FRIEND_USER_ID = "friend_user_id_arg"
private const val ARG_FRIEND_TAB = "friend_tab_arg"
private const val ARG_SHOW_ONE_TAB = "show_one_tab"

private fun addFriendsFragment(
    fragmentNavigatorDestinationBuilder: FragmentNavigatorDestinationBuilder
) {
    with(fragmentNavigatorDestinationBuilder) {
        argument(name = ARG_OWN_USER_ID) {
            type = NavType.StringType
        }
        argument(name = ARG_FRIEND_USER_ID) {
            type = NavType.StringType
        }
        argument(name = ARG_FRIEND_TAB) {
            // The enum is stored as a Serializable bundle value, which is why getFriendTab reads
            // it with BundleCompat.getSerializable.
            type = NavType.EnumType(FriendTab::class.java)
        }
        argument(name = ARG_SHOW_ONE_TAB) {
            type = NavType.BoolType
        }
    }
}

fun FriendsFragment.getOwnUserId(): String {
    // requireNotNull throws IllegalArgumentException if the argument is missing.
    return requireNotNull(requireArguments().getString(ARG_OWN_USER_ID))
}

fun FriendsFragment.getFriendUserId(): String {
    return requireNotNull(requireArguments().getString(ARG_FRIEND_USER_ID))
}

fun FriendsFragment.getFriendTab(): FriendTab {
    return requireNotNull(BundleCompat.getSerializable(requireArguments(), ARG_FRIEND_TAB, FriendTab::class.java))
}

fun FriendsFragment.getShowOneTab(): Boolean {
    // A missing flag reads as false.
    return requireArguments().getBoolean(ARG_SHOW_ONE_TAB)
}

private fun NavController.navigateFriends(
    ownUserId: String,
    friendUserId: String,
    friendTab: FriendTab,
    showOneTab: Boolean
) {
    // FriendTab is written in its string form, which NavType.EnumType parses back by constant
    // name. With own u1 and friend u2 in a tab with route T, the route is
    // T-friends_fragment/u1/u2/, then the tab string, then /false/true.
    navigateTab("$FRIENDS_FRAGMENT_ROUTE/$ownUserId/$friendUserId/$friendTab/$showOneTab")
}

fun NavController.navigateOwnFollowers(ownUserId: String) {
    // For the owner's own lists, both ids are the owner's, and the screen opens on FOLLOWERS with
    // all tabs shown.
    navigateFriends(
        ownUserId = ownUserId,
        friendUserId = ownUserId, // Same as app owner
        friendTab = FriendTab.FOLLOWERS,
        showOneTab = false
    )
}

fun NavController.navigateOwnFollowing(ownUserId: String) {
    navigateFriends(
        ownUserId = ownUserId,
        friendUserId = ownUserId, // Same as app owner
        friendTab = FriendTab.FOLLOWING,
        showOneTab = false
    )
}

fun NavController.navigateFollowers(ownUserId: String, friendUserId: String) {
    navigateFriends(
        ownUserId = ownUserId,
        friendUserId = friendUserId,
        friendTab = FriendTab.FOLLOWERS,
        showOneTab = false
    )
}

fun NavController.navigateFollowing(ownUserId: String, friendUserId: String) {
    navigateFriends(
        ownUserId = ownUserId,
        friendUserId = friendUserId,
        friendTab = FriendTab.FOLLOWING,
        showOneTab = false
    )
}

fun NavController.navigateMoreFriends(ownUserId: String) {
    // This is the only variant that sets showOneTab, and it targets the owner's own id.
    navigateFriends(
        ownUserId = ownUserId,
        friendUserId = ownUserId,
        friendTab = FriendTab.MORE_FRIENDS,
        showOneTab = true
    )
}
