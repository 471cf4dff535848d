package app.gohere.core.ui.common.widgets

import app.gohere.core.network.ImagePathProvider

/**
 * One image of a [SocialMediaGrid], by its path on the media server.
 */
data class MediaGridItem(override val imagePath: String?) : ImagePathProvider
