/*
 * Keeps one module-internal padding value, 20 dp, for the place detail package.
 */
package app.gohere.core.ui.places.detail

import androidx.compose.ui.unit.dp

internal object DetailDimens {
    val padding = 20.dp
}
