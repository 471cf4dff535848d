/*
 * Registers a tab listener that forwards only the selected tab's position and ignores unselect and
 * reselect events; crossinline lets the lambda run inside the listener object.
 */
package app.gohere.core.extensions

import com.google.android.material.tabs.TabLayout

inline fun TabLayout.setOnTabPositionSelected(crossinline onTabPositionSelected: (position: Int) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab) = Unit

        override fun onTabSelected(tab: TabLayout.Tab) {
            onTabPositionSelected(tab.position)
        }

        override fun onTabReselected(tab: TabLayout.Tab) = Unit
    })
}
