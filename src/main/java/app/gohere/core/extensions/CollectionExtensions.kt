package app.gohere.core.extensions

import app.gohere.core.model.BucketListInfo

/**
 * Enables `placeId in lists`. Returns false for an empty list.
 */
operator fun List<BucketListInfo>.contains(placeId: String): Boolean =
    isNotEmpty() && any { it.containsPlace(placeId) }
