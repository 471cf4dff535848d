package app.gohere.core.ui.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.GridLayout
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * One picture of a [SocialMediaGrid], by its URL.
 */
data class MediaGridItem(val url: String)

/**
 * Shows pictures in a grid of two columns, each cropped to a square cell.
 */
class SocialMediaGrid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : GridLayout(context, attrs) {

    init {
        columnCount = 2
    }

    fun setMedia(items: List<MediaGridItem>) {
        removeAllViews()
        val cellSize = (CELL_SIZE_DP * resources.displayMetrics.density).toInt()
        items.forEach { item ->
            val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            addView(image, LayoutParams().apply {
                width = cellSize
                height = cellSize
            })
            Glide.with(image).load(item.url).into(image)
        }
    }

    private companion object {
        const val CELL_SIZE_DP = 40
    }
}
