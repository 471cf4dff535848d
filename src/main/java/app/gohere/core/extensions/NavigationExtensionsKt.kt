/*
 * Lets a navigation bar be bound to a NavController by forwarding the call to
 * BottomNavigator.bindNavigationBar.
 */
package app.gohere.core.extensions

import androidx.navigation.NavController
import app.gohere.core.navigation.BottomNavigator
import com.google.android.material.navigation.NavigationBarView

fun NavigationBarView.setupWithNavController(navController: NavController) =
    BottomNavigator.bindNavigationBar(this, navController)
