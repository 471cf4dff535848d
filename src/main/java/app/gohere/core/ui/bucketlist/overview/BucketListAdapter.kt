/*
 * Turns a list of selectable bucket list entries into card views for a RecyclerView and diffs
 * updates with the shared bucket list callback. Each view holder is built from an inflated card
 * binding, the click handler and the selectable flag. A partial rebind with a Selection payload
 * only refreshes the save icon, and any other rebind binds the whole item.
 */
package app.gohere.core.ui.bucketlist.overview

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import app.gohere.core.databinding.SocialMediaCardBinding
import app.gohere.core.model.BucketListInfo
import app.gohere.core.ui.bucketlist.data.SelectableBucketListInfo
import app.gohere.core.ui.bucketlist.overview.item.BucketListItemViewHolder

class BucketListAdapter(
    private val onItemClick: (BucketListInfo) -> Unit,
    private val selectable: Boolean = false
) : ListAdapter<SelectableBucketListInfo, BucketListItemViewHolder>(BucketListInfo.DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: BucketListItemViewHolder, position: Int) {
        val item = getItem(position)!!
        holder.bind(item.bucketList, item.isSelected)
    }

    override fun onBindViewHolder(
        holder: BucketListItemViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read. An empty list or a payload of another type falls through
        // to the full bind.
        val payload = payloads.firstOrNull() as? BucketListPayload
        if (payload != null) {
            if (payload is BucketListPayload.Selection) {
                holder.updateSaveIcon(payload.isSelected)
            } else {
                throw NoWhenBranchMatchedException()
            }
        } else super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BucketListItemViewHolder {
        val binding = SocialMediaCardBinding.inflate(
            /* inflater = */ LayoutInflater.from(parent.context),
            /* parent = */ parent,
            /* attachToParent = */ false
        )
        return BucketListItemViewHolder(binding, onItemClick, selectable)
    }

    /**
     * Lists the payloads the partial bind understands; Selection carries the new selected state
     * for the save icon.
     */
    internal sealed class BucketListPayload {
        data class Selection(val isSelected: Boolean) : BucketListPayload()
    }
}
