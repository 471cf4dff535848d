package app.gohere.core.extensions

import app.gohere.core.glide.ImageSizeModelLoader
import app.gohere.core.network.ImagePathProvider

/**
 * URL of the original-size image for this provider's image path, or null when there is no image path.
 */
val ImagePathProvider.originalImageUrl: String? get() = imagePath?.let { ImageSizeModelLoader.buildMediaUrl("original", it).toString() }
