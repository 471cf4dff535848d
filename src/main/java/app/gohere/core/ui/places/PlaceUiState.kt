/*
 * Holds a place as the UI shows it; its image path is the photo, which is null when the place has
 * none.
 */
package app.gohere.core.ui.places

import app.gohere.core.network.ImagePathProvider

data class PlaceUiState(
    val id: String,
    val photo: String?,
    val name: String,
    val isSaved: Boolean,
    val category: CategoryUiState?,
    val moreInfo: String
) : ImagePathProvider {
    override val imagePath get() = photo
}
