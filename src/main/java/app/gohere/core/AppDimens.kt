/*
 * Holds dimension resource ids as static fields. Each is only an id, so callers still go through
 * Resources to get pixel sizes.
 */
package app.gohere.core

/** Dimension resources: star size (title) and margin (description) of the rating view, place thumbnails, icons and image spacing. */
object AppDimens {
    @JvmField val description = R.dimen.description
    @JvmField val iconSize = R.dimen.iconSize
    @JvmField val imageSpacing = R.dimen.imageSpacing
    @JvmField val placeThumbnailSize = R.dimen.placeThumbnailSize
    @JvmField val title = R.dimen.title
}
