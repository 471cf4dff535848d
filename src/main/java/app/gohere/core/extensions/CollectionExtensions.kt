package app.gohere.core.extensions

import app.gohere.core.model.BucketListInfo

/**
 * Enables `placeId in lists`. Returns false for an empty list.
 */
operator fun List<BucketListInfo>.contains(placeId: String): Boolean =
    isNotEmpty() && any { it.containsPlace(placeId) }

fun List<BucketListInfo>.containsPlace(placeId: String): Boolean = contains(placeId)

fun <T> Set<T>.sameSelection(other: Set<T>): Boolean = this == other
