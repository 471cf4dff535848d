package app.gohere.core.ui.reviews.user

import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.gohere.core.AppColors2
import app.gohere.core.AppDrawables
import app.gohere.core.databinding.RatingItemBinding
import app.gohere.core.extensions.dpToPx
import app.gohere.core.extensions.getThemeAttributeValue
import app.gohere.core.extensions.setTouchPadding
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import com.bumptech.glide.Glide

/**
 * A [RecyclerView.ViewHolder] of items representing reviews.
 */
class UserReviewViewHolder(

    /**
     * Binding of the ViewHolder.
     */
    private val binding: RatingItemBinding,

    /**
     * Flag indicating whether the rating information should be made visible.
     */
    private val showRating: Boolean,

    /**
     * Flag indicating whether the bookmark functionality should be available.
     */
    private val canBookmark: Boolean,

    /**
     * Flags indicating which action(s) have been enabled by the dispatcher of the review(s).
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

) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Internal reference to the review currently bound to the view holder.
     */
    private var boundItem: UserReviewItem? = null

    /**
     * Dimensiion in pixels of user interaction component's touch area.
     */
    private val padding = 8.dpToPx(itemView.context)

    /**
     * Dispatches an action to the item's click callback.
     *
     * @param uurViewHolder the view holder that should emit the click action.
     */
    private fun dispatchItemClick(uurViewHolder: UserReviewViewHolder, view: View) {
        // The bound item is read at click time, not captured at init, so a recycled holder reports
        // the review it shows now. Before the first bind the item is null and the click is
        // ignored.
        uurViewHolder.boundItem?.let { onItemClick(it.review) }
    }

    /**
     * Dispatches an action to the options' button click callback.
     *
     * @param uurViewHolder the view holder that should emit the click action.
     */
    private fun dispatchOptionsClick(uurViewHolder: UserReviewViewHolder, view: View) {
        uurViewHolder.boundItem?.let { onPresentOptions(it.review, view) }
    }

    /**
     * Sets the icon depending on the current bucket list state.
     */
    private fun setBookmarkIcon(booked: Boolean) {
        binding.placeBookmark.setIconResource(
            if (booked) AppDrawables.bookmark_filled
            else AppDrawables.bookmark_outline
        )
    }

    /**
     * Dispatches an action to the bookmark's button click callback.
     *
     * @param uurViewHolder the view holder that should emit the click action.
     */
    private fun dispatchBookmarkClick(uurViewHolder: UserReviewViewHolder, view: View) {
        uurViewHolder.boundItem?.let { onBookmarkClick(it.review.place) }
    }

    /**
     * View holder init block, setups listeners and touch area for user interactions.
     */
    init {
        // Listeners are attached once per holder, not in bind, so they never stack up when the
        // holder is rebound.
        binding.root.setOnClickListener { view ->
            dispatchItemClick(this, view)
        }

        binding.options.setOnClickListener { view ->
            dispatchOptionsClick(this, view)
        }
        binding.placeBookmark.setOnClickListener { view ->
            dispatchBookmarkClick(this, view)
        }

        // This only enlarges the touch area of the two buttons. The visible size stays the same.
        binding.options.setTouchPadding(padding)
        binding.placeBookmark.setTouchPadding(padding)
        // Visibility is fixed at construction from adapter-wide flags and is never changed in
        // bind. Every holder from one adapter looks the same.
        binding.placeRating.visibility =
            if (showRating) View.VISIBLE else View.GONE // Show rating only if it's allowed.

        binding.options.visibility =
            if(userReviewAction.isOptionEnabled) View.VISIBLE else View.GONE

        // The bookmark shows only when both flags are true. For example, canBookmark = true with
        // isBookmarkEnabled = false hides it.
        binding.placeBookmark.visibility =
            if(canBookmark && userReviewAction.isBookmarkEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Binds the view and item.
     *
     * Once the item has been bound to the [UserReviewViewHolder], setup elements reusing this
     * view holder.
     */
    fun bind(item: UserReviewItem) {
        // Save the view holder bound data.
        boundItem = item

        // The placeholder colour is read from the current theme on every bind, so it follows the
        // context's theme.
        val placeholderColor =
            binding.root.context.getThemeAttributeValue(AppColors2.placeholder_color)
        Glide.with(binding.badgeView)
            .load(item.review.place)
            .placeholder(ColorDrawable(placeholderColor))
            .error(AppDrawables.image_error)
            .centerCrop()
            .into(binding.badgeView)
        // No placeholder or error drawable is set for the category icon, unlike the badge above.
        Glide.with(binding.iconView).load(item.review.place.category).into(binding.iconView)
        binding.subtitleView.text = item.review.place.name
        binding.placeRating.ratingValue = item.review.rating
        binding.titleView.text = item.review.place.locationLabel
        // The icon must be set on every bind, because a recycled holder may still show the
        // previous item's state.
        setBookmarkIcon(item.isPlacePartOfBucketList)
    }
}
