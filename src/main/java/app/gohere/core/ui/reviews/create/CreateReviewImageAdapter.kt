/*
 * Shows a review's images followed by an optional trailing "add" tile, and routes taps on either
 * to the given callbacks. Images come from ListAdapter diffing, while the add tile sits outside
 * the submitted list. Its visibility is a delegated property: each submitList recomputes it from
 * the new list size before the diff runs, and the property's change hook notifies the tile's own
 * insertion or removal. getItemCount and the position checks then count the tile as one extra last
 * row whenever it is visible.
 */
package app.gohere.core.ui.reviews.create

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.R
import app.gohere.core.ui.reviews.create.data.ImageEvent
import com.bumptech.glide.Glide
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CreateReviewImageAdapter(
    private val addClickListener: () -> Unit,
    private val imageClickListener: (ImageEvent) -> Unit,
    private val maxImageCount: Int
) : ListAdapter<ImageEvent, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private companion object {
        /**
         * Layout ids double as view types, so onCreateViewHolder can inflate the view type
         * directly.
         */
        private val VIEW_TYPE_ADD = R.layout.v_add_image
        private val VIEW_TYPE_IMAGE = R.layout.v_image

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ImageEvent>() {
            override fun areContentsTheSame(oldItem: ImageEvent, newItem: ImageEvent) =
                oldItem == newItem

            // Events of different subtypes are never the same item; added images match by image
            // id, removed ones by uri.
            override fun areItemsTheSame(oldItem: ImageEvent, newItem: ImageEvent): Boolean {
                return when (oldItem) {
                    is ImageEvent.ImageAdded -> (newItem as? ImageEvent.ImageAdded)?.image?.id == oldItem.image.id
                    is ImageEvent.ImageRemoved -> (newItem as? ImageEvent.ImageRemoved)?.uri == oldItem.uri
                }
            }
        }
    }

    private enum class AddItem { VISIBLE, GONE }

    /**
     * Runs after the value is already set, so itemCount reflects the new visibility but still the
     * old list, because super.submitList has not run yet.
     */
    private class AddItemVisibilityProperty(
        initialValue: AddItem,
        private val adapter: CreateReviewImageAdapter
    ) : ObservableProperty<AddItem>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: AddItem, newValue: AddItem) {
            if (oldValue == newValue) return
            when (newValue) {
                // With the tile now gone, itemCount equals the old list size, which is the tile's
                // former index: 2 images plus a tile gives notifyItemRemoved(2).
                AddItem.GONE -> adapter.notifyItemRemoved(adapter.itemCount)
                AddItem.VISIBLE -> {
                    if (oldValue == AddItem.GONE) {
                        // The tile is now counted, so its index is the last one: 2 images give
                        // itemCount 3 and an insert at 2.
                        adapter.notifyItemInserted(adapter.itemCount - 1)
                    } else {
                        adapter.notifyItemChanged(adapter.itemCount - 1)
                    }
                }
            }
        }
    }

    // The trailing add button stays visible while fewer than maxImageCount images are listed
    private var addItem by AddItemVisibilityProperty(initialValue = AddItem.VISIBLE, adapter = this)

    override fun submitList(list: List<ImageEvent>?) {
        // A null list counts as empty, so the tile shows whenever maxImageCount is above zero;
        // reaching maxImageCount images hides it, for example 3 of 3.
        addItem = if ((list ?: emptyList()).size < maxImageCount) AddItem.VISIBLE else AddItem.GONE
        super.submitList(list)
    }

    override fun submitList(list: List<ImageEvent>?, commitCallback: Runnable?) {
        addItem = if ((list ?: emptyList()).size < maxImageCount) AddItem.VISIBLE else AddItem.GONE
        super.submitList(list, commitCallback)
    }

    /**
     * The submitted images occupy indices 0 to size - 1, and the tile, when shown, takes index
     * size.
     */
    override fun getItemCount() = super.getItemCount() + if (addItem != AddItem.GONE) 1 else 0

    override fun getItemViewType(position: Int) = if (isAddItemPosition(position)) VIEW_TYPE_ADD else VIEW_TYPE_IMAGE

    private fun isAddItemPosition(position: Int) = addItem != AddItem.GONE && position == itemCount - 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add tile has nothing to bind, and getItem is only reached for image rows, whose
        // positions fall inside the list.
        when (holder) {
            is ImageViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return when (viewType) {
            VIEW_TYPE_ADD -> AddViewHolder(view, addClickListener)
            VIEW_TYPE_IMAGE -> ImageViewHolder(view, imageClickListener)
            else -> throw(IllegalStateException("Unsupported viewType: $viewType"))
        }
    }

    class AddViewHolder(view: View, private val addClickListener: () -> Unit) : RecyclerView.ViewHolder(view) {
        init {
            view.setOnClickListener(this::onAddClicked)
        }

        private fun onAddClicked(view: View) {
            addClickListener()
        }
    }

    class ImageViewHolder(view: View, private val imageClickListener: (ImageEvent) -> Unit) : RecyclerView.ViewHolder(view) {
        private val imageView: ImageView = itemView.findViewById(R.id.v_image_img)
        private val imageSize = view.resources.getDimensionPixelSize(R.dimen.create_review__image_size)

        /**
         * Stays null until the first bind, so taps before then are ignored; afterwards a tap
         * reports the event last bound to this recycled holder.
         */
        private var currentImage: ImageEvent? = null

        init {
            imageView.setOnClickListener(this::onImageClicked)
        }

        private fun onImageClicked(view: View) {
            currentImage?.let { imageClickListener(it) }
        }

        fun bind(image: ImageEvent) {
            currentImage = image
            // Added events load the stored Image model and removed events load their uri, each
            // center-cropped and sized to the square review-image dimension.
            Glide.with(imageView)
                .load(
                    when (image) {
                        is ImageEvent.ImageAdded -> image.image
                        is ImageEvent.ImageRemoved -> image.uri
                    }
                )
                .centerCrop()
                .override(imageSize)
                .into(imageView)
        }
    }
}
