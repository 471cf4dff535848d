/*
 * Carries an in-progress review (place, stored images, rating, text and the uris of images still
 * pending) across Android parcels. It is built either from a place and rating or from an existing
 * review. imageItems turns the draft into the event list that the image adapter displays. Writing
 * and reading share one hand-written parcel layout, so both sides must change together.
 */
package app.gohere.core.ui.reviews.create.data

import android.os.Parcel
import android.os.Parcelable
import app.gohere.core.model.Image
import app.gohere.core.model.Place
import app.gohere.core.model.Review

data class DraftReview(
    val placeId: String? = null,
    val images: List<Image>? = null,
    val rating: Int? = null,
    val text: String? = null,
    val pendingImageUris: Set<String> = setOf()
): Parcelable {
    companion object {
        /**
         * Exposed as a static field so the Android parcel framework can locate the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DraftReview> = DraftReviewCompanion

        fun fromPlace(place: Place, rating: Int?) = DraftReview(
            placeId = place.id,
            rating = rating
        )

        fun fromReview(review: Review) = DraftReview(
            placeId = review.place.id,
            images = review.images,
            rating = review.rating,
            text = review.text
        )
    }

    // Pending uploads come first, followed by the already stored images
    val imageItems: List<ImageEvent>
        get() =
            (pendingImageUris.map { ImageEvent.ImageRemoved(it) } + (images?.map { ImageEvent.ImageAdded(it) } ?: listOf()))

    /**
     * Layout in order: placeId, then an images flag (0 for null, otherwise 1 plus a count and each
     * image), then a rating flag and value, then text, then a pending-uri count and that many
     * strings. For a draft with no images and rating 4 this gives 0, then 1, 4.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(placeId)
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, flags) }
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(rating)
        }
        parcel.writeString(text)
        parcel.writeInt(pendingImageUris.size)
        pendingImageUris.forEach { parcel.writeString(it) }
    }

    override fun describeContents(): Int {
        return 0
    }

    object DraftReviewCompanion: Parcelable.Creator<DraftReview> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DraftReview {
            val placeId = parcel.readString()
            // Reads must follow exactly the order that writeToParcel used, or every later field
            // shifts.
            val images = if (parcel.readInt() == 0) {
                null
            } else {
                List(parcel.readInt()) { Image.CREATOR.createFromParcel(parcel) }
            }
            val rating = if (parcel.readInt() == 0) null else parcel.readInt()
            val text = parcel.readString()
            val pendingImageUrisCount = parcel.readInt()
            // A LinkedHashSet keeps the uris in written order, so imageItems lists pending images
            // in the same sequence after restore.
            val pendingImageUris = LinkedHashSet<String?>(pendingImageUrisCount)
            repeat(pendingImageUrisCount) { pendingImageUris.add(parcel.readString()) }

            return DraftReview(placeId, images, rating, text, pendingImageUris as Set<String>)
        }

        override fun newArray(size: Int): Array<DraftReview?> = arrayOfNulls(size)
    }
}
