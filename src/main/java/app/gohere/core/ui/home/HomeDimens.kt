/*
 * Keeps the home screen's padding in one internal object, visible only inside this module.
 */
package app.gohere.core.ui.home

import androidx.compose.ui.unit.dp

/**
 * Shared spacing for the home screen.
 */
internal object HomeDimens {
    val padding = 16.dp
}
