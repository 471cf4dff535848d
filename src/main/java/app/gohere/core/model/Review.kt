/*
 * Holds one full review with its place, author, images, language and rating, and Parcelize
 * generates its Parcelable code so it can be passed in bundles. The nested object builds one fixed
 * instance.
 */
package app.gohere.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.Locale

/**
 * A review of a place; createdAt comes from the server's seconds timestamp.
 */
@Parcelize
data class Review(
    val id: String,
    val place: Place,
    val user: User,
    val images: List<Image>,
    val createdAt: Date,
    val text: String,
    val language: Locale,
    val rating: Int
) : Parcelable {
    /**
     * Stand-in content for a review that is still loading.
     */
    object UserDefaults {
        /**
         * Each call builds a new instance: createdAt is the moment of the call, language is the
         * device's default locale, there are no images, and the rating is 8.
         */
        fun placeholder() = Review(
            id = "",
            place = Place.sample(),
            user = User.sample,
            images = emptyList(),
            createdAt = Date(),
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            language = Locale.getDefault(),
            rating = 8
        )
    }
}
