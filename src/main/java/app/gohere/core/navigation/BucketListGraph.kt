package app.gohere.core.navigation

import androidx.navigation.NavGraphBuilder

// Nested graph of the bucket list tab, starting at its container fragment.
fun NavGraphBuilder.bucketListGraph(){
    val bottomNavItem = MainNavigationTab.BucketList
    val route = bottomNavItem.route
    // Must equal the route bucketListContainerFragment registers for this tab, which
    // tabDestinations adds below.
    val startDestination = "${
        tabRoute(bottomNavItem, "bucket_list_container_fragment")
    }/{bottom_navigation_visible_arg}"

    val nestedGraph = NavGraphBuilder(
        provider,
        startDestination,
        route
    )

    nestedGraph.tabDestinations(bottomNavItem)
    nestedGraph.addBucketListRoute(bottomNavItem)
    destination(nestedGraph)
}
