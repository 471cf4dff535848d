/*
 * Creates one zoomable PhotoView per image for a ViewPager, fills it with Glide, and removes the
 * view again when the pager discards that page.
 */
package app.gohere.core.ui.common.gallery

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/**
 * Adapter for image pager in fullscreen
 */
class GalleryPagerAdapter(private val images: List<GalleryImage>) : PagerAdapter() {
    /**
     * The page key is the view itself, because instantiateItem returns the PhotoView, so an
     * identity comparison is enough.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun getCount() = images.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = PhotoView(container.context)
        photoView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT)
        // PagerAdapter leaves adding the page to the adapter; destroyItem undoes this.
        container.addView(photoView)
        val image = images[position]
        Glide.with(photoView).load(image).into(photoView)
        return photoView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
