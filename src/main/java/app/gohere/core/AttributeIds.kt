/*
 * Holds the ratingView styleable array and its index constants. The array is passed to
 * obtainStyledAttributes, and each ratingView_ field is a position in the returned TypedArray, not
 * an attribute id.
 */
package app.gohere.core

/** Attributes of RatingView (declare-styleable ratingView). */
object AttributeIds {
    @JvmField val gohereRatingView = R.styleable.ratingView
    @JvmField val ratingView_ratingValue = R.styleable.ratingView_ratingValue
    @JvmField val ratingView_ratingLabel = R.styleable.ratingView_ratingLabel
    @JvmField val ratingView_maxValue = R.styleable.ratingView_maxValue
    @JvmField val ratingView_starSize = R.styleable.ratingView_starSize
    @JvmField val ratingView_indicator = R.styleable.ratingView_indicator
    @JvmField val ratingView_starMargin = R.styleable.ratingView_starMargin
    @JvmField val ratingView_clickableStarColor = R.styleable.ratingView_clickableStarColor
}
