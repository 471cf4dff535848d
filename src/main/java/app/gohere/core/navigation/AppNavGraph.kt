package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder

/**
 * Each tab graph gets its own copy of every destination listed here, with routes built by tabRoute
 * for that tab.
 */
fun NavGraphBuilder.tabDestinations(bottomNavItem: MainNavigationTab){
    placeDetailFragment(bottomNavItem)
    exploreFragment(bottomNavItem)
    bucketListContainerFragment(bottomNavItem)
    createBucketListFragment(bottomNavItem)
    bucketListDetailFragment(bottomNavItem)
    bucketListSettingsFragment(bottomNavItem)
    bucketListMapFragment(bottomNavItem)
    ownProfileFragment(bottomNavItem)
    friendsFragment(bottomNavItem)
    friendRequestsFragment(bottomNavItem)
    friendsProfileFragment(bottomNavItem)
    moreFragment(bottomNavItem)
    faqFragment(bottomNavItem)
    editProfileFragment(bottomNavItem)
    deleteProfileFragment(bottomNavItem)
    articleDetailFragment(bottomNavItem)
}
