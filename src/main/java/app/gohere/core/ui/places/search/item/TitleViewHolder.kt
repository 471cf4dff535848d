/*
 * Shows a section heading in a hint row, with text taken from the title's string resource id.
 */
package app.gohere.core.ui.places.search.item

import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.databinding.HintBinding
import app.gohere.core.ui.places.search.model.SearchListItem

class TitleViewHolder(private val binding: HintBinding) : RecyclerView.ViewHolder(binding.root) {

  fun bind(title: SearchListItem.Title) {
    binding.textView.setText(title.titleResId)
  }
}
