/*
 * Bucket list summary for list screens: derives a short photo preview and a place id set for
 * membership checks, and holds the DiffUtil callback that matches selectable wrappers by list id
 * and sends a selection-only payload.
 */
package app.gohere.core.model

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import app.gohere.core.extensions.getStringByName
import app.gohere.core.ui.bucketlist.data.SelectableBucketListInfo
import app.gohere.core.ui.bucketlist.overview.BucketListAdapter

data class BucketListInfo(
    val id: String,
    val name: String,
    val placesWithImage: List<PlaceWithImage>
) {
    /**
     * Built once at construction and left out of equals: up to four non-null photos in order, e.g.
     * a, null, b, c, d gives a, b, c, d.
     */
    val previewPlaceNames = placesWithImage.mapNotNull { it.photo }.take(PREVIEW_SIZE)
    /**
     * A set makes containsPlace a hash lookup; duplicate place ids collapse into one.
     */
    val placeIds = placesWithImage.map { it.id }.toSet()

    fun containsPlace(placeId: String) = placeIds.contains(placeId)

    fun getLocalizedName(context: Context) = context.getStringByName(name) ?: name

    companion object {
        private const val PREVIEW_SIZE = 4

        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SelectableBucketListInfo>() {
            override fun areItemsTheSame(
                oldItem: SelectableBucketListInfo,
                newItem: SelectableBucketListInfo
            ): Boolean {
                return oldItem.bucketList.id == newItem.bucketList.id
            }

            override fun areContentsTheSame(
                oldItem: SelectableBucketListInfo,
                newItem: SelectableBucketListInfo
            ): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(
                oldItem: SelectableBucketListInfo,
                newItem: SelectableBucketListInfo
            ): Any? {
                val oldSelectable = oldItem.isSelected
                val newSelectable = newItem.isSelected

                // When isSelected changed, a Selection payload carries the new state for a partial
                // rebind; otherwise null asks for a full rebind.
                if (oldSelectable != newSelectable) {
                    return BucketListAdapter.BucketListPayload.Selection(newSelectable)
                }

                return null
            }
        }
    }
}
