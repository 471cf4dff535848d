/*
 * Checks whether a place id is in any of a list of bucket lists, under several names that all go
 * through the contains operator.
 */
package app.gohere.core.extensions

import app.gohere.core.model.BucketListInfo

/**
 * An empty list gives false; otherwise the result is true once any entry's containsPlace accepts
 * the id.
 */
operator fun List<BucketListInfo>.contains(placeId: String): Boolean =
    isNotEmpty() && any { it.containsPlace(placeId) }

fun List<BucketListInfo>.containsPlace(placeId: String): Boolean = contains(placeId)

fun List<BucketListInfo>.containsId(placeId: String): Boolean = contains(placeId)

fun List<BucketListInfo>.bucketListsContain(placeId: String): Boolean = contains(placeId)

fun List<BucketListInfo>.bucketListPartOf(placeId: String): Boolean = contains(placeId)

fun <T> Iterable<T>.copyToSet(): Set<T> = toSet()
