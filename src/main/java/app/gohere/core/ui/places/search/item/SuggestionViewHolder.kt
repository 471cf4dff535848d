/*
 * Shows a search suggestion as a caption row and reports the tapped text through
 * onSuggestionClick.
 */
package app.gohere.core.ui.places.search.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.databinding.CaptionBinding
import app.gohere.core.ui.places.search.model.SearchListItem

class SuggestionViewHolder(
    private val binding: CaptionBinding,
    private val onSuggestionClick: (CharSequence) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  init {
    binding.root.setOnClickListener(::onClick)
  }

  private fun onClick(v: View) {
    // Reads the text currently displayed instead of keeping the bound item, and ignores clicks
    // while the caption is empty.
    val text = binding.textView.text.toString()
    if (text.isNotEmpty()) onSuggestionClick.invoke(text)
  }

  fun bind(item: SearchListItem.Item) {
    binding.textView.text = item.value
  }
}
