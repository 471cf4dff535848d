/*
 * Wraps a draft image in one of two cases and exposes its underlying value as item.
 */
package app.gohere.core.ui.reviews.create.data

import app.gohere.core.model.Image

/**
 * An image of the draft as the form lists it: one already uploaded ([ImageAdded]) or one still
 * waiting for upload, by its uri ([ImageRemoved]). [item] is what the draft holds for it.
 */
sealed class ImageEvent {
    /**
     * Typed Any here; each case narrows it, to Image or to String.
     */
    abstract val item: Any

    data class ImageAdded(val image: Image) : ImageEvent() {
        override val item: Image get() = image
    }

    data class ImageRemoved(val uri: String) : ImageEvent() {
        override val item: String get() = uri
    }
}
