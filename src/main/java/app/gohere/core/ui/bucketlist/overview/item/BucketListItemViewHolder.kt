/*
 * Renders one bucket list card in a RecyclerView: the localized title, a pluralized count of its
 * places, a media grid of preview place names, and optionally a selected or unselected save icon.
 * The click listener registered in init reads the item stored by bind, so a click before the first
 * bind reports nothing. The save icon tint is set once at construction, and bind only changes the
 * icon image when showSaveIcon is true.
 */
package app.gohere.core.ui.bucketlist.overview.item

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.AppColors
import app.gohere.core.AppDrawables
import app.gohere.core.AppPlurals
import app.gohere.core.databinding.SocialMediaCardBinding
import app.gohere.core.extensions.getThemeAttributeValue
import app.gohere.core.model.BucketListInfo
import app.gohere.core.ui.common.widgets.MediaGridItem

class BucketListItemViewHolder(
    private val binding: SocialMediaCardBinding,
    private val onItemClick: (BucketListInfo) -> Unit,
    private val showSaveIcon: Boolean,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the item from the latest bind, so a recycled holder reports the item it currently
     * shows.
     */
    private var selectedItem: BucketListInfo? = null

    init {
        binding.root.setOnClickListener(::onItemClicked)
        if (showSaveIcon) {
            // The tint is applied only in save mode, so holders built without the icon keep the
            // layout's default tint.
            binding.iconView.imageTintList = ColorStateList.valueOf(
                binding.root.context.getThemeAttributeValue(AppColors.colorSaveIcon)
            )
        }
    }

    fun updateSaveIcon(isSelected: Boolean) {
        binding.iconView.setImageResource(
            if (isSelected) AppDrawables.ic_bucket_list_selected else AppDrawables.ic_bucket_list_unselected
        )
    }

    private fun onItemClicked(v: View) {
        // Returns without calling onItemClick while no item has been bound.
        onItemClick(selectedItem ?: return)
    }

    fun bind(item: BucketListInfo, isSelected: Boolean) {
        selectedItem = item
        val context = binding.root.context
        binding.titleText.text = item.getLocalizedName(context)

        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so 1 place and 3 places get different wording.
        binding.subtitleText.text = binding.root.resources.getQuantityString(
            AppPlurals.bucket_list_places,
            item.placesWithImage.size,
            item.placesWithImage.size
        )

        // With no preview names, the placeholder shows and the grid goes INVISIBLE rather than
        // GONE, so it keeps its layout space.
        binding.mediaGridPlaceholder.visibility = if (item.previewPlaceNames.isEmpty()) View.VISIBLE else View.GONE
        binding.mediaGrid.visibility = if (item.previewPlaceNames.isEmpty()) View.INVISIBLE else View.VISIBLE
        binding.mediaGrid.setMedia(item.previewPlaceNames.map { MediaGridItem(it) })

        if (showSaveIcon) {
            updateSaveIcon(isSelected)
        }
    }
}
