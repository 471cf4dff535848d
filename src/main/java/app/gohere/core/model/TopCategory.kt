/*
 * Pairs a category with the image of its most reviewed place, and createDefault falls back to an
 * Other category with a fixed placeholder image.
 */
package app.gohere.core.model

data class TopCategory(
    val category: Category,
    val mostReviewedPlaceImage: String
) {
    companion object {
        fun createDefault() = TopCategory(
            category = Category.createOther(),
            mostReviewedPlaceImage = "https://placeholder.example/404"
        )
    }
}
