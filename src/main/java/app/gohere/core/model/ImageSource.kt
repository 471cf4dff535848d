/*
 * A Parcelable sealed type for a profile image's origin, so it can travel in bundles and saved
 * state.
 */
package app.gohere.core.model

import android.net.Uri
import android.os.Parcelable
import app.gohere.core.network.ImagePathProvider
import app.gohere.core.network.UriProvider
import kotlinx.parcelize.Parcelize

/**
 * Where a profile image comes from: none, a picked image not yet uploaded, or a path on the media
 * server.
 */
sealed class ImageSource : Parcelable {
    @Parcelize
    data object NoImage : ImageSource()

    /**
     * This is also a UriProvider, and ImagePath below is an ImagePathProvider, so network code can
     * take either one through its interface.
     */
    @Parcelize
    data class PendingImage(override val uri: Uri) : ImageSource(), UriProvider

    @Parcelize
    data class ImagePath(override val imagePath: String) : ImageSource(), ImagePathProvider
}
