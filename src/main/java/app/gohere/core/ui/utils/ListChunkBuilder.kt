/*
 * Collects items without duplicates in first-added order and outputs them capped in length, with
 * one chosen item first.
 */
package app.gohere.core.ui.utils

/**
 * Builds a list of at most [chunkSize] distinct items, the marked item first (the latest search
 * on top of the history).
 */
class ListChunkBuilder<T>(private val chunkSize: Int) {

    private val items = LinkedHashSet<T>()
    private var marked: T? = null

    fun addAll(newItems: List<T>) {
        items.addAll(newItems)
    }

    fun markItem(item: T) {
        marked = item
    }

    fun build(): List<T> {
        // For example, items a, b, c with chunk size 2 and c marked give [c, a]. A marked item
        // that is not among the items is still put first.
        val ordered = marked?.let { listOf(it) + (items - it) } ?: items.toList()
        return ordered.take(chunkSize)
    }
}
