/*
 * User actions on the bucket list detail screen as a sealed type; the two item events carry the
 * Place, and the rest are singletons with no data.
 */
package app.gohere.core.ui.bucketlist.detail

import app.gohere.core.model.Place

/**
 * What the user does on the detail screen of a bucket list.
 */
sealed interface BucketListEvent {
    data object ReloadRequested : BucketListEvent

    data object BackClicked : BucketListEvent

    data object EditClicked : BucketListEvent

    data object NetworkRetry : BucketListEvent

    data object LoadRetry : BucketListEvent

    data object MapClicked : BucketListEvent

    data object ShareClicked : BucketListEvent

    data class ItemClicked(val place: Place) : BucketListEvent

    data class ItemLongClicked(val place: Place) : BucketListEvent
}
