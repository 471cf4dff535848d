/*
 * Holds a review for display; the reviewer's image, which may be null, serves as its image path.
 */
package app.gohere.core.ui.places

import app.gohere.core.network.ImagePathProvider

data class ReviewUiState(
    val userFullName: String,
    val userImage: String?,
    val rating: Int,
    val text: String
) : ImagePathProvider {
    override val imagePath: String? get() = userImage
}
