/*
 * Fixed elevation and padding for the search bar, visible only inside this module.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

internal object SearchBarDefaults {
    /**
     * The elevation is 6 dp.
     */
    val elevation = 6.dp

    /**
     * The padding is 16 dp horizontal and 8 dp top; the bottom is 16 dp, not 8.
     */
    val contentPadding = PaddingValues(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)
}
