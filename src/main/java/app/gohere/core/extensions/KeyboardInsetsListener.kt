/*
 * Window-insets listener that reports soft keyboard visibility only when it differs from the last
 * reported value.
 */
package app.gohere.core.extensions

import android.view.View
import android.view.WindowInsets

internal class KeyboardInsetsListener(
    private var lastVisible: Boolean,
    private val callback: (Boolean) -> Unit
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val visible = view.isImeVisible()
        if (visible != lastVisible) {
            callback(visible)
            lastVisible = visible
        }
        // Insets pass through unchanged, so they still reach the view.
        return windowInsets
    }
}
