/*
 * User actions on a shared bucket list. RemovePlace, SaveBucketList and OpenBucketList carry an id
 * or a BucketListToSave, and the other four carry nothing.
 */
package app.gohere.core.ui.bucketlist.shared

/**
 * What the user does on someone else's bucket list.
 */
sealed interface SharedBucketListEvent {
    data object Back : SharedBucketListEvent

    data object Retry : SharedBucketListEvent

    data class RemovePlace(val placeId: String) : SharedBucketListEvent

    data class SaveBucketList(val bucketListToSave: BucketListToSave) : SharedBucketListEvent

    data class OpenBucketList(val bucketListId: String) : SharedBucketListEvent

    data object Refresh : SharedBucketListEvent

    data object OpenMap : SharedBucketListEvent
}
