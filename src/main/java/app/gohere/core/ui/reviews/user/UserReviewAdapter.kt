package app.gohere.core.ui.reviews.user

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.databinding.RatingItemBinding
import app.gohere.core.model.Place
import app.gohere.core.model.Review

/**
 * A [PagingDataAdapter] containing a list of [UserReviewItem].
 *
 * Each item of this [PagingDataAdapter] is rendered by a
 * [UserReviewViewHolder] within the [onCreateViewHolder] method.
 */
class UserReviewAdapter(

    /**
     * Flag indicating whether the rating information should be made visible.
     */
    private val showRating: Boolean,

    /**
     * Flag indicating whether the bookmark functionality should be available.
     */
    private val canBookmark: Boolean,

    /**
     * Actions available for user reviews.
     */
    private val userReviewAction: UserReviewAction,

    /**
     * Click callback invoked when the user taps on a review.
     */
    private val onItemClick: (Review) -> Unit,

    /**
     * Click callback invoked when the user taps on a review's options button.
     */
    private val onPresentOptions: (Review, View) -> Unit,

    /**
     * Click callback invoked when the user taps on a review's bookmark button.
     */
    private val onBookmarkClick: (Place) -> Unit

) : PagingDataAdapter<UserReviewItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Change payloads emitted when an item is updated.
     */
    sealed class ListItem {
        /**
         * This is returned by getChangePayload when only the bucket-list flag differs.
         * onBindViewHolder here ignores payloads and always does a full bind.
         */
        data class BucketList(val isPlacePartOfBucketList: Boolean) : ListItem()
    }

    private companion object {
        /**
         * [DiffUtil.ItemCallback] implementation used to compare list items.
         *
         * When the underlying [PagingData] is updated this [DiffUtil.ItemCallback] is used to
         * diff to compute changes.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<UserReviewItem>() {
            override fun areItemsTheSame(oldItem: UserReviewItem, newItem: UserReviewItem): Boolean {
                return oldItem.review.id == newItem.review.id
            }

            override fun areContentsTheSame(oldItem: UserReviewItem, newItem: UserReviewItem): Boolean {
                return oldItem == newItem
            }

            // A payload is produced only when the bucket-list flag changes. Every other difference
            // falls back to the default.
            override fun getChangePayload(oldItem: UserReviewItem, newItem: UserReviewItem): Any? {
                return if (oldItem.isPlacePartOfBucketList != newItem.isPlacePartOfBucketList) {
                    ListItem.BucketList(newItem.isPlacePartOfBucketList)
                } else {
                    // The default implementation returns null, which means a full rebind.
                    super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    /**
     * Indicates UI type of the item at the specified [position] in this adapter.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Paging can return null for placeholder positions. This fails fast with an exception
        // instead of binding an empty row.
        checkNotNull(item) { "Unsupported item: $item" }
        // Only one view type exists, and it must match the branch in onCreateViewHolder.
        return 1
    }

    /**
     * Displays the data at the specified [position] in this adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast throws on a null item. That is consistent with getItemViewType, which already
        // rejects nulls.
        val item = getItem(position) as UserReviewItem
        when (holder) {
            is UserReviewViewHolder -> holder.bind(item)
        }
    }

    /**
     * Called when [RecyclerView] needs a new [RecyclerView.ViewHolder] of the given [viewType]
     * for this [RecyclerView] to represent an item.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Layout inflater of the parent's context.
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any viewType other than 1 is an error, so a new type needs both a branch here and a
        // value from getItemViewType.
        return when (viewType) {
            1 -> {
                // attachToParent is false because RecyclerView adds the view itself.
                val binding = RatingItemBinding.inflate(layoutInflater, parent, false)
                UserReviewViewHolder(
                    binding, showRating,
                    canBookmark, userReviewAction,
                    onItemClick, onPresentOptions, onBookmarkClick
                )
            }
            else -> error("Unsupported viewType :: $viewType")
        }
    }
}
