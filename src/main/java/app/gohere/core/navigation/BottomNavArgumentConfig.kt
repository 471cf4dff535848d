/*
 * Defines the shared boolean argument that tells a destination whether the bottom navigation bar
 * is shown; it defaults to shown when absent.
 */
package app.gohere.core.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

internal const val ARG_BOTTOM_NAV_VISIBLE = "bottom_navigation_visible_arg"

object BottomNavArgumentConfig : (NavArgumentBuilder) -> Unit {
    fun configureVisibleArgument(scope: NavArgumentBuilder) {
        scope.type = NavType.BoolType
        scope.defaultValue = true
    }

    override fun invoke(scope: NavArgumentBuilder) = configureVisibleArgument(scope)
}
