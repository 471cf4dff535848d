/*
 * Lists found places through ListAdapter, diffing rows by id, and each row's view holder passes
 * the tapped place to onItemClick.
 */
package app.gohere.core.ui.places.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.gohere.core.databinding.InfoCardBinding
import app.gohere.core.model.ExternalPlace
import app.gohere.core.ui.places.search.item.PlaceViewHolder

/**
 * Rows of found places; their view type (3) is the one PlaceSearchFragment draws dividers under.
 */
class PlaceAdapter(private val onItemClick: (ExternalPlace) -> Unit) :
    ListAdapter<ExternalPlace, PlaceViewHolder>(DIFF_CALLBACK) {

    /**
     * Every row has the same type, so only one kind of holder is ever created.
     */
    override fun getItemViewType(position: Int) = VIEW_TYPE_PLACE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PlaceViewHolder(InfoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false), onItemClick)

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) = holder.bind(getItem(position))

    companion object {
        const val VIEW_TYPE_PLACE = 3

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ExternalPlace>() {
            // The same id means the same row. Full equality then decides whether that row is bound
            // again.
            override fun areItemsTheSame(oldItem: ExternalPlace, newItem: ExternalPlace) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: ExternalPlace, newItem: ExternalPlace) = oldItem == newItem
        }
    }
}
