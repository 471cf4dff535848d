/*
 * An Android View grid that rebuilds itself on every setMedia call, adding one center-cropped
 * ImageView per item. Glide loads each image, with the item itself as the model.
 */
package app.gohere.core.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows its media as a grid of equal cells, two to a row.
 */
class SocialMediaGrid(context: Context, attrs: AttributeSet?) : GridLayout(context, attrs) {

    init {
        columnCount = 2
    }

    fun setMedia(items: List<MediaGridItem>) {
        removeAllViews()
        items.forEach { item ->
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            // Weight 1 on both axes with zero width and height shares the space equally. Example:
            // three items give two rows of equal height, with the third cell alone in the left
            // column.
            addView(imageView, LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)).apply {
                width = 0
                height = 0
            })
            Glide.with(imageView).load(item).into(imageView)
        }
    }
}
