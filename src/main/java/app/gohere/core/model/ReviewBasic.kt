/*
 * Holds the reduced review, and Parcelize generates its Parcelable code so instances can be passed
 * in bundles.
 */
package app.gohere.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date
import java.util.UUID

/**
 * The short form of a review shown with a place: no place, images or language.
 */
@Parcelize
data class ReviewBasic(
    val id: String,
    val user: User,
    val text: String,
    val rating: Int,
    val createdAt: Date
) : Parcelable {
    companion object {
        /**
         * Each call draws a fresh random UUID and takes the current time, so two samples differ in
         * id and are not equal as data classes.
         */
        fun sample() = ReviewBasic(
            id = UUID.randomUUID().toString(),
            user = User.sample,
            text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            rating = 8,
            createdAt = Date()
        )
    }
}
