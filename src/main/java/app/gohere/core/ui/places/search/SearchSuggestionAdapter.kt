/*
 * Shows a list that mixes section titles and search-history entries, each kind with its own view
 * holder, and reports the text of the tapped entry. getItemViewType picks the type from the item's
 * class, onCreateViewHolder builds the matching holder, and onBindViewHolder casts back to it.
 * These three must stay in step.
 */
package app.gohere.core.ui.places.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.databinding.CaptionBinding
import app.gohere.core.databinding.HintBinding
import app.gohere.core.ui.places.search.item.SuggestionViewHolder
import app.gohere.core.ui.places.search.item.TitleViewHolder
import app.gohere.core.ui.places.search.model.SearchListItem

/**
 * Search-history rows under their section title; view types 1 and 2 stay apart from
 * [PlaceAdapter]'s in the shared ConcatAdapter.
 */
class SearchSuggestionAdapter(private val onSuggestionClick: (String) -> Unit) :
    ListAdapter<SearchListItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is SearchListItem.Title -> VIEW_TYPE_TITLE
        is SearchListItem.Item -> VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the title type gets a suggestion holder.
        return when (viewType) {
            VIEW_TYPE_TITLE -> TitleViewHolder(HintBinding.inflate(inflater, parent, false))
            else -> SuggestionViewHolder(CaptionBinding.inflate(inflater, parent, false)) {
                // Whatever the holder reports is turned into text with toString before it is
                // passed on.
                onSuggestionClick(it.toString())
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because each holder was created for its position's type. A holder of the
        // other type would throw ClassCastException.
        when (val item = getItem(position)) {
            is SearchListItem.Title -> (holder as TitleViewHolder).bind(item)
            is SearchListItem.Item -> (holder as SuggestionViewHolder).bind(item)
        }
    }

    companion object {
        private const val VIEW_TYPE_TITLE = 1
        private const val VIEW_TYPE_ITEM = 2

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchListItem>() {
            // Identity and contents are both plain equality, so an edited item is drawn as a
            // removal plus an insertion rather than as a change.
            override fun areItemsTheSame(oldItem: SearchListItem, newItem: SearchListItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: SearchListItem, newItem: SearchListItem) = oldItem == newItem
        }
    }
}
