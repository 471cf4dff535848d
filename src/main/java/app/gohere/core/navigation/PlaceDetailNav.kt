/*
 * Registers the place detail screen in a tab's graph with a place id and the bottom navigation
 * flag, and opens it from the current tab.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptions
import androidx.navigation.NavType
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.places.detail.PlaceDetailsFragment

private const val PLACE_DETAIL_FRAGMENT_ROUTE = "place_detail_fragment"
private const val ARG_PLACE_ID = "place_id_arg"

internal fun NavGraphBuilder.addPlaceDetailRoute(bottomNavItem: MainNavigationTab) {
    // The place id comes before the visibility flag, which matches the order in which
    // navigatePlaceDetail and navigateTab append values.
    val route = "${bottomNavItem.route}-$PLACE_DETAIL_FRAGMENT_ROUTE/{$ARG_PLACE_ID}/{$ARG_BOTTOM_NAV_VISIBLE}"
    val fragmentNavigator = provider.getNavigator(FragmentNavigator::class.java)

    val builder = FragmentNavigatorDestinationBuilder(
        navigator = fragmentNavigator,
        route = route,
        fragmentClass = PlaceDetailsFragment::class
    )
    builder.argument(
        name = ARG_BOTTOM_NAV_VISIBLE
    ) { BottomNavArgumentConfig.configureVisibleArgument(this) }
    builder.addPlaceDetailArguments()
    destination(builder)
}

private fun FragmentNavigatorDestinationBuilder.addPlaceDetailArguments() {
    argument(name = ARG_PLACE_ID) { placeIdArgument() }
}

private fun NavArgumentBuilder.placeIdArgument() {
    type = NavType.StringType
}

fun NavController.navigatePlaceDetail(
    placeId: String,
    visible: Boolean = true,
    navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null
) {
    // For place p1 in a tab with route T and default visibility, the route is
    // T-place_detail_fragment/p1/true. The options and extras are passed on unchanged.
    navigateTab(
        route = "$PLACE_DETAIL_FRAGMENT_ROUTE/$placeId",
        visible = visible,
        navOptions = navOptions,
        navigatorExtras = navigatorExtras
    )
}
