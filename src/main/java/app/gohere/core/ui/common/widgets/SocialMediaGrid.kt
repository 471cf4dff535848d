package app.gohere.core.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Up to four photos in a grid of two columns, as on a bucket-list card.
 */
class SocialMediaGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : GridLayout(context, attrs) {

    init {
        columnCount = 2
    }

    fun setMedia(items: List<MediaGridItem>) {
        removeAllViews()
        items.forEach { item ->
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(image, LayoutParams(spec(UNDEFINED, 1f), spec(UNDEFINED, 1f)))
            Glide.with(this).load(item).into(image)
        }
    }
}
