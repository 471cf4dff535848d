/*
 * Sets a SwipeRefreshLayout's progress colors from an integer-array resource of color values.
 */
package app.gohere.core.extensions

import androidx.annotation.ArrayRes
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

fun SwipeRefreshLayout.setColorSchemeRes(@ArrayRes colorRes: Int) {
    setColorSchemeColors(* resources.getIntArray(colorRes))
}
