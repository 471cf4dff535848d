/*
 * Draws a divider drawable along the bottom edge of RecyclerView items whose adapter view type is
 * in allowedViewTypes. getItemOffsets reserves extra space for those items, and onDraw paints the
 * divider inside the bottom of each matching visible child, across the full parent width. Both
 * methods look up the view type by adapter position and skip children whose position is -1. If the
 * drawable fails to load, both methods treat it as absent: no space is reserved and nothing is
 * drawn.
 */
package app.gohere.core.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.AppDrawables

class DividerDecoration(
    context: Context,
    private val allowedViewTypes: Set<Int>
) : RecyclerView.ItemDecoration() {

    private val divider: Drawable? = AppCompatResources.getDrawable(context, AppDrawables.divider)

    private fun drawDivider(
        drawable: Drawable,
        view: View,
        parent: RecyclerView,
        c: Canvas
    ) {
        // The divider covers the bottom intrinsicHeight pixels of the item; for example, a view
        // bottom of 300 and a divider height of 2 give a band from 298 to 300.
        drawable.setBounds(
            0,
            view.bottom - drawable.intrinsicHeight,
            parent.width,
            view.bottom
        )
        drawable.draw(c)
    }

    private fun isAllowedViewType(viewType: Int): Boolean {
        return viewType in allowedViewTypes
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        val adapter = parent.adapter ?: return
        val position = parent.getChildAdapterPosition(view)

        // -1 is RecyclerView.NO_POSITION, for example for a view being removed, and the adapter
        // cannot be asked for its view type.
        if (position == -1) return

        // Allowed types get a right inset equal to the divider's intrinsic width, and all others
        // get 0. The inset is reset for every item because RecyclerView reuses the Rect.
        rect.right = if (isAllowedViewType(adapter.getItemViewType(position))) {
            divider?.intrinsicWidth ?: 0
        } else {
            0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return

        parent.children.forEach { view ->
            val position = parent.getChildAdapterPosition(view)

            // A child with no adapter position (being removed) gets no divider; the others still do.
            if (position == -1) return@forEach

            val viewType = adapter.getItemViewType(position)

            if (isAllowedViewType(viewType)) {
                divider?.let { drawDivider(it, view, parent, c) }
            }
        }
    }
}
