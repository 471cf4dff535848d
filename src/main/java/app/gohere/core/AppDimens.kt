package app.gohere.core

/** Dimension resources: star size (title) and margin (description) of the rating view, place thumbnails. */
object AppDimens {
    @JvmField val description = R.dimen.description
    @JvmField val placeThumbnailSize = R.dimen.placeThumbnailSize
    @JvmField val title = R.dimen.title
}
