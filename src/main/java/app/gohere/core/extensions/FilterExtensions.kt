/*
 * Helpers for converting collections and for comparing or toggling set selections.
 */
package app.gohere.core.extensions

/**
 * An ArrayList comes back as the same instance, and other collections are copied.
 */
fun <T> Collection<T>?.toArrayList(): ArrayList<T>? =
    if (this == null) null else (this as? ArrayList<T>) ?: ArrayList(this)

fun <T> Set<T>.hasSameElements(other: Set<T>): Boolean =
    this.size == other.size && this.containsAll(other)

fun <T> Collection<T>?.nullIfEmpty(): Collection<T>? =
    this.takeUnless { it.isNullOrEmpty() }

fun <T> Set<T>.toggleElement(value: T): MutableSet<T> =
    this.toMutableSet().also {
        // remove returns false when the value is absent, so toggling 2 in {1,2} gives {1} and
        // toggling 3 gives {1,2,3}, while the receiver stays unchanged.
        if (!it.remove(value)) it.add(value)
    }

fun <T> Set<T>.sameSelection(other: Set<T>): Boolean = hasSameElements(other)

fun <T> Set<T>.toggle(value: T): MutableSet<T> = toggleElement(value)
