/*
 * Pairs a bucket list's info with whether it is selected.
 */
package app.gohere.core.ui.bucketlist.data

import app.gohere.core.model.BucketListInfo

data class SelectableBucketListInfo(
    val bucketList: BucketListInfo,
    val isSelected: Boolean
)
