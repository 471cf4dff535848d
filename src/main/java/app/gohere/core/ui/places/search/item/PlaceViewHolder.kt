/*
 * Fills an info card row from an ExternalPlace and passes taps to onItemClick along with the place
 * that was last bound.
 */
package app.gohere.core.ui.places.search.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.AppDrawables
import app.gohere.core.databinding.InfoCardBinding
import app.gohere.core.extensions.formatDistance
import app.gohere.core.model.ExternalPlace
import com.bumptech.glide.Glide

class PlaceViewHolder(
    private val binding: InfoCardBinding,
    onItemClick: (ExternalPlace) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

  /**
   * Holds the most recently bound place, so the one listener set in init reports the current item
   * after recycling. It stays null until bind runs, so an earlier click does nothing.
   */
  private var place: ExternalPlace? = null

  init {
    binding.root.setOnClickListener {
      place?.let(onItemClick)
    }
  }

  fun bind(place: ExternalPlace) {
    this.place = place

    binding.captionView.text = place.title
    binding.titleView.text = place.vicinity

    Glide.with(binding.iconView)
        .load(place.category)
        .placeholder(AppDrawables.placePlaceholder)
        .into(binding.iconView)

    // Both branches set visibility and text, because a recycled holder may still show the previous
    // place's distance.
    place.distance?.let {
      binding.subtitleView.visibility = View.VISIBLE
      binding.subtitleView.text = it.formatDistance()
    } ?: run {
      binding.subtitleView.visibility = View.GONE
      binding.subtitleView.text = null
    }
  }
}
