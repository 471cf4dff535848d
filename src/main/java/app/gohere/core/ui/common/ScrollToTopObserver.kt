/*
 * Scrolls a RecyclerView back to the top after items are inserted at position 0, but only when the
 * caller calls runPendingAction and the user hasn't scrolled vertically since the insertion. The
 * adapter observer records the pending scroll, and the scroll listener cancels it. Both are
 * registered only between onStart and onStop of the lifecycle given to attach.
 */
package app.gohere.core.ui.common

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

class ScrollToTopObserver(
    private val recyclerView: RecyclerView
) : DefaultLifecycleObserver {

    /**
     * The adapter is captured at construction, so the RecyclerView must have its adapter set
     * first, or the constructor throws.
     */
    private val adapter = recyclerView.adapter
        ?: throw IllegalArgumentException("Adapter not yet set to RecyclerView")

    private var pendingAction: (() -> Unit)? = null

    private val adapterObserver = object : RecyclerView.AdapterDataObserver() {

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // Only insertions at the head count; items appended further down leave pending state
            // unchanged.
            if (positionStart == 0) {
                pendingAction = { recyclerView.scrollToPosition(0) }
            }
        }
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Horizontal-only movement does not cancel the pending scroll.
            if (dy != 0) {
                pendingAction = null
            }
        }
    }

    fun attach(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    /**
     * The action runs at most once per insertion, because it is cleared after running.
     */
    fun runPendingAction() {
        pendingAction?.invoke()
        pendingAction = null
    }

    override fun onStart(owner: LifecycleOwner) {
        adapter.registerAdapterDataObserver(adapterObserver)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onStop(owner: LifecycleOwner) {
        adapter.unregisterAdapterDataObserver(adapterObserver)
        recyclerView.removeOnScrollListener(scrollListener)
    }
}
