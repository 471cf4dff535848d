/*
 * Collects the per-screen destination builders into the sets a tab's navigation graph registers.
 * tabDestinations adds the screens the tabs share, each built for the given tab, and
 * addAllDestinations adds the home, about and bucket list routes around it.
 */
package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder

/**
 * Each builder receives the same tab, so all these screens are registered under that tab's routes.
 */
fun NavGraphBuilder.tabDestinations(bottomNavItem: MainNavigationTab){
    addPlaceDetailRoute(bottomNavItem)
    exploreFragment(bottomNavItem)
    bucketListContainerFragment(bottomNavItem)
    createBucketListFragment(bottomNavItem)
    bucketListDetailFragment(bottomNavItem)
    bucketListSettingsFragment(bottomNavItem)
    bucketListMapFragment(bottomNavItem)
    ownProfileFragment(bottomNavItem)
    addFriendsRoute(bottomNavItem)
    friendRequestsFragment(bottomNavItem)
    friendsProfileFragment(bottomNavItem)
    addMoreFragment(bottomNavItem)
    faqFragment(bottomNavItem)
    editProfileFragment(bottomNavItem)
    deleteProfileFragment(bottomNavItem)
    articleDetailFragment(bottomNavItem)
}

/**
 * A tab graph's destinations: its home and about screens and the shared bucket list besides the
 * ones every tab has.
 */
internal fun NavGraphBuilder.addAllDestinations(bottomNavItem: MainNavigationTab) {
    addHomeFragment(bottomNavItem)
    tabDestinations(bottomNavItem)
    addAboutFragment(bottomNavItem)
    addBucketListRoute(bottomNavItem)
}
