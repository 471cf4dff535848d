/*
 * Both suspending calls return a new string list: merge builds it from an item plus a source list,
 * and build from a source list alone.
 */
package app.gohere.core.storage

/**
 * Merges a new entry into a stored list, or rebuilds a stored list, under the store's rules.
 */
interface ListMerger {
    /**
     * Returns the list to store once [item] is added to [src].
     */
    suspend fun merge(item: String, src: List<String>): List<String>

    suspend fun build(src: List<String>): List<String>
}
