/*
 * Shows a rating as a label plus a row of five star icons, scaling any ratingValue/maxValue pair
 * onto five stars drawn full, half or empty. Each public property setter stores its value and
 * calls updateStars, which rebuilds icons, tints, sizes and click listeners from the current
 * state. The init block runs after all field initializers, then readAttributes applies the XML
 * values through those same setters. In non-indicator mode, a star click sets a rating, reports it
 * and schedules a reset to null one second later.
 */
package app.gohere.core.ui.common.widgets.rating

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import app.gohere.core.AppColors
import app.gohere.core.AppDimens
import app.gohere.core.AppDrawables
import app.gohere.core.AttributeIds
import app.gohere.core.databinding.IconRowBinding
import app.gohere.core.extensions.getThemeAttributeValue

import java.util.concurrent.FutureTask
import java.util.concurrent.RunnableFuture

import kotlin.math.roundToInt

class RatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflates the row into this view; the five icons and the label are reached only through this
     * binding.
     */
    private val binding = IconRowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Changes only the scale used to fill the stars; the row always has five icons.
     */
    var maxValue = 5
        set(value) {
            field = value
            updateStars()
            invalidate()
        }

    var prefixText: String? = null
        set(value) {
            field = value
            updateStars()
            invalidate()
            requestLayout()
        }

    var ratingValue: Int? = null
        set(value) {
            // Cancelling first stops a reset scheduled by an earlier click from wiping out the new
            // value.
            pendingReset?.cancel(true)
            field = value
            updateStars()
            invalidate()
        }

    /**
     * True shows a read-only rating; false makes the stars clickable and colors them with
     * clickableStarColor.
     */
    private var indicator = true

    var starSize: Int = context.resources.getDimensionPixelSize(AppDimens.title)
        set(value) {
            field = value
            updateStars()
            invalidate()
            requestLayout()
        }

    var starMargin: Int = context.resources.getDimensionPixelSize(AppDimens.description)
        set(value) {
            field = value
            updateStars()
            invalidate()
            requestLayout()
        }

    var clickableStarColor: Int = context.getThemeAttributeValue(AppColors.primary)
        set(value) {
            field = value
            updateStars()
            invalidate()
            requestLayout()
        }

    var onStarClickListener: ((Int) -> Unit)? = null
    /**
     * The rating mapped onto a 0–5 scale; for example, rating 7 with maxValue 10 gives 3.5.
     */
    private val starValue: Double
        get() = computeRatio(ratingValue, maxValue, 5)

    private var pendingReset: RunnableFuture<*>? = null

    init {
        readAttributes(attrs)
        updateStars()
    }

    fun setIndicator(indicator: Boolean) {
        this.indicator = indicator
        updateStars()
    }

    /**
     * Returns value / max * starLimit; a null value or a zero max gives 0.0, so no division by
     * zero happens.
     */
    private fun computeRatio(value: Int?, max: Int, starLimit: Int): Double {
        if (value == null) return 0.0
        return if (max == 0) 0.0 else value.toDouble() / max * starLimit
    }

    private fun updateStars() {
        val drawableFullId = AppDrawables.starFull
        // In indicator mode empty stars use the full drawable, told apart only by tint
        val drawableEmptyId = if (indicator) drawableFullId else AppDrawables.starEmpty
        val drawableHalfId = AppDrawables.starHalf

        val tint = if (indicator) {
            context.getThemeAttributeValue(android.R.attr.textColorPrimary)
        } else {
            clickableStarColor
        }
        // Indicator mode tints the unfilled parts with a separate theme color; interactive mode
        // uses one color for both, so the drawable alone marks empty stars.
        val backgroundTint = if (indicator) {
            context.getThemeAttributeValue(AppColors.buttonApply)
        } else {
            tint
        }

        binding.text.text = prefixText
        binding.text.visibility = if (prefixText != null) View.VISIBLE else View.GONE

        val filledValue = starValue

        val icons = listOf(
            binding.iconFirst,
            binding.iconSecond,
            binding.iconThird,
            binding.iconFourth,
            binding.iconFifth,
        )

        // Tracing 3.5: indexes 0–2 leave remaining values of 2.5, 1.5 and 0.5 and are drawn full;
        // index 3 leaves -0.5 and gets the half icon; index 4 leaves -1.5 and is empty.
        icons.forEachIndexed { index, imageView ->
            val remaining = filledValue - (index + 1)

            when {
                remaining >= 0 -> {
                    imageView.setImageResource(drawableFullId)
                    imageView.imageTintList = ColorStateList.valueOf(tint)
                    imageView.background = null
                }

                // Partially filled: half icon drawn over a full-star background
                remaining > -1 -> {
                    imageView.setImageResource(drawableHalfId)
                    imageView.imageTintList = ColorStateList.valueOf(tint)
                    imageView.setBackgroundResource(drawableFullId)
                    imageView.backgroundTintList = ColorStateList.valueOf(backgroundTint)
                }

                else -> {
                    imageView.setImageResource(drawableEmptyId)
                    imageView.imageTintList = ColorStateList.valueOf(backgroundTint)
                    imageView.background = null
                }
            }

            // The cast throws ClassCastException unless the icons sit in a ConstraintLayout; only
            // stars after the first get a start margin, so the row begins flush.
            val layoutParams =
                (imageView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    height = starSize
                    width = starSize
                    if (index > 0) {
                        marginStart = starMargin
                    }
                }

            imageView.layoutParams = layoutParams
            // Each updateStars call replaces this listener.
            imageView.setOnClickListener {
                if (!indicator) {
                    // Maps the clicked position back to the caller's scale: the third star with
                    // maxValue 10 gives 3 / 5 * 10 = 6; the first star with maxValue 3 gives 0.6,
                    // which rounds to 1.
                    ratingValue = computeRatio(index + 1, 5, maxValue).roundToInt()
                    // Show the picked rating briefly, then clear it
                    pendingReset = FutureTask {
                        ratingValue = null
                    }.also {
                        postDelayed(it, 1000)
                    }
                    // ratingValue was set to a non-null value above, and the posted reset cannot
                    // run before this click handler returns.
                    onStarClickListener?.invoke(ratingValue!!)
                }
            }
        }
    }

    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(
            attrs,
            AttributeIds.gohereRatingView,
            0,
            0
        )

        // Defaults are rating 0, maxValue 5 and indicator true; each assignment triggers a full
        // redraw through its setter.
        ratingValue = array.getInteger(AttributeIds.ratingView_ratingValue, 0)
        prefixText = array.getString(AttributeIds.ratingView_ratingLabel)
        maxValue = array.getInteger(AttributeIds.ratingView_maxValue, 5)
        starSize = array.getDimensionPixelSize(
            AttributeIds.ratingView_starSize,
            context.resources.getDimensionPixelSize(AppDimens.title)
        )
        setIndicator(array.getBoolean(AttributeIds.ratingView_indicator, true))
        starMargin = array.getDimensionPixelSize(
            AttributeIds.ratingView_starMargin,
            context.resources.getDimensionPixelSize(AppDimens.description)
        )
        clickableStarColor = array.getColor(
            AttributeIds.ratingView_clickableStarColor,
            context.getThemeAttributeValue(AppColors.primary)
        )
        // The TypedArray must be recycled after the last read and must not be used afterwards.
        array.recycle()
    }

    companion object
}
