/*
 * Carries a name and a set of place IDs into a bucket-list save, and the set drops duplicate IDs.
 */
package app.gohere.core.ui.bucketlist.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BucketListToSave(
    val name: String,
    val placeIds: Set<String>,
) : Parcelable
