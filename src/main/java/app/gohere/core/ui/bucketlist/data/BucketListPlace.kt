/*
 * Pairs a place with whether it is saved; its diff callback treats two entries with the same place
 * id as one item and compares whole values to detect content changes.
 */
package app.gohere.core.ui.bucketlist.data

import androidx.recyclerview.widget.DiffUtil
import app.gohere.core.model.Place

data class BucketListPlace(val place: Place, val isSaved: Boolean) {
    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BucketListPlace>() {
            override fun areItemsTheSame(oldItem: BucketListPlace, newItem: BucketListPlace) =
                newItem.place.id == oldItem.place.id

            override fun areContentsTheSame(oldItem: BucketListPlace, newItem: BucketListPlace) =
                newItem == oldItem
        }
    }
}
