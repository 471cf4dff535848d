/*
 * Connects a Material navigation bar and a NavController in both directions. A tap maps the menu
 * item to a tab and navigates to that tab's graph, saving and restoring back stacks. A
 * destination-changed listener checks the menu item whose tab contains the new destination, and it
 * holds the bar only weakly.
 */
package app.gohere.core.navigation

import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.forEach
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import com.google.android.material.navigation.NavigationBarView
import java.lang.ref.WeakReference

object BottomNavigator {

    /**
     * Compares each tab's labelRes with the menu item id, so menu ids must equal those values;
     * throws when no tab matches.
     */
    private fun findItemByMenuItem(menuItem: MenuItem): MainNavigationTab {
        return MainNavigationTab.entries.find { entry ->
            entry.labelRes == menuItem.itemId
        } ?: throw IllegalArgumentException("Menu item not found. Id ${menuItem.itemId}, title ${menuItem.title}.")
    }

    private fun navigateToMenuItem(menuItem: MenuItem, navController: NavController): Boolean {
        // Pops to the graph's start destination while saving state and restores the target tab's
        // saved stack, so each tab keeps its own history.
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setRestoreState(true)
            .setPopUpTo(navController.graph.findStartDestination().route, false, true)
            .build()
        return try {
            val item = findItemByMenuItem(menuItem)
            navController.navigate(item.route, navOptions)
            // True lets the bar mark the item selected; an unknown item or a navigate call that
            // throws IllegalArgumentException returns false and leaves the selection as it was.
            navController.currentDestination?.isInTab(item) == true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private fun onMenuItemSelected(
        navController: NavController,
        item: MenuItem,
    ): Boolean = navigateToMenuItem(item, navController)

    // Setup navigation for the bottom navigation bar.
    fun bindNavigationBar(
        navigationBarView: NavigationBarView,
        navController: NavController,
    ) {

        navigationBarView.setOnItemSelectedListener { onMenuItemSelected(navController, it) }

        // When the destination changes, update the NavigationBarView.
        navController.addOnDestinationChangedListener(
            BottomNavListener(
                navigationBar = WeakReference(navigationBarView),
                navController = navController
            )
        )
    }

    class BottomNavListener(
        private val navigationBar: WeakReference<NavigationBarView>,
        private val navController: NavController
    ) : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(
            controller: NavController,
            destination: NavDestination,
            arguments: Bundle?
        ) {
            val view = navigationBar.get()
            if (view == null) {
                // Once the bar has been garbage collected, the listener unregisters itself so it
                // stops running.
                navController.removeOnDestinationChangedListener(this)
                return
            }

            // Checks every item whose tab contains the destination; a menu item with no matching
            // tab throws here, since nothing catches it on this path.
            view.menu.forEach { item ->
                if (destination.isInTab(findItemByMenuItem(item))) {
                    item.isChecked = true
                }
            }
        }
    }
}
