/*
 * Registers the FAQ screen in a tab graph, with the bottom navigation flag as its only path
 * argument, and opens it through navigateTab by its fixed path.
 */
package app.gohere.core.navigation

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.gohere.core.ui.more.faq.FaqFragment

fun NavGraphBuilder.faqFragment(bottomNavItem: MainNavigationTab){
    val route = "${
        tabRoute(bottomNavItem, "faq_fragment")
    }/{bottom_navigation_visible_arg}"
    val destination = FragmentNavigatorDestinationBuilder(
        provider.getNavigator(
            FragmentNavigator::class.java
        ),
        route,
        FaqFragment::class
    )

    destination.argument("bottom_navigation_visible_arg", BottomNavArgumentConfig)
    NoOpArgumentsConfig(destination)
    // this.destination builds the builder, so NoOpArgumentsConfig must run before it.
    this.destination(destination)
}

fun NavController.navigateToFaq(){
    navigateTab("faq_fragment")
}
