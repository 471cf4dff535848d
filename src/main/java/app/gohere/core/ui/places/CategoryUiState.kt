/*
 * Pairs a category's name with its image and exposes that image as its image path.
 */
package app.gohere.core.ui.places

import app.gohere.core.network.ImagePathProvider

data class CategoryUiState(
    val name: String,
    val image: String
) : ImagePathProvider {
    override val imagePath get() = image
}
