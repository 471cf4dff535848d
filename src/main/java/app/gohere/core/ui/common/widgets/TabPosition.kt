/*
 * Holds a tab's left offset and width in Dp as a value type; equals and hashCode both use the two
 * fields, so equal positions hash alike.
 */
package app.gohere.core.ui.common.widgets

import androidx.compose.ui.unit.Dp

internal class TabPosition(val left: Dp, val width: Dp) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, width=$width)"
    }
}
