/*
 * Describes how the review screen was opened: either to edit an existing review or to create a new
 * one for a place with an initial rating. Each subtype writes only its own payload and reads it
 * back through its own creator. The shared placeName is never parcelled and is rebuilt from the
 * restored review or place.
 */
package app.gohere.core.ui.reviews.create.data

import android.os.Parcel
import android.os.Parcelable
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import kotlinx.parcelize.parcelableCreator

sealed class ReviewSource(val placeName: String) : Parcelable {
    /**
     * placeName is taken from the place name.
     */
    data class EditReview(val review: Review) : ReviewSource(placeName = review.place.name) {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the review is written; the constructor rebuilds placeName from it when the
            // parcel is read.
            review.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<EditReview> {
            override fun createFromParcel(parcel: Parcel): EditReview {
                return EditReview(parcelableCreator<Review>().createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<EditReview?> {
                return arrayOfNulls(size)
            }
        }
    }
    /**
     * placeName is set from place.name, just as in EditReview.
     */
    data class NewFromPlace(val place: Place, val rating: Int) : ReviewSource(placeName = place.name) {
        companion object CREATOR : Parcelable.Creator<NewFromPlace> {
            override fun createFromParcel(parcel: Parcel): NewFromPlace {
                // The place is read first and then the rating, matching the order used in
                // writeToParcel.
                return NewFromPlace(parcelableCreator<Place>().createFromParcel(parcel), parcel.readInt())
            }

            override fun newArray(size: Int): Array<NewFromPlace?> {
                return arrayOfNulls(size)
            }
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            place.writeToParcel(parcel, flags)
            parcel.writeInt(rating)
        }

        override fun describeContents(): Int = 0
    }
}
