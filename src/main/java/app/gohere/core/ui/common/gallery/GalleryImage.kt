/*
 * Parcelable image types the gallery can show; ImagePath carries a possibly null URL or file path
 * and exposes it as imagePath.
 */
package app.gohere.core.ui.common.gallery

import android.os.Parcelable
import app.gohere.core.network.ImagePathProvider
import kotlinx.parcelize.Parcelize

/**
 * Supported types for [ImageGalleryActivity]
 */
sealed class GalleryImage : Parcelable{
    @Parcelize
    data class ImagePath(val imageUrl: String?) : GalleryImage(), ImagePathProvider {
        override val imagePath: String?
            get() = imageUrl
    }
}
