/*
 * Wraps a Place with its distance from the user and its promotion, bucket-list and external flags.
 */
package app.gohere.core.ui.places.data

import app.gohere.core.model.Place

data class PlaceItem(
    val place: Place,
    val distanceFromUser: Double?,
    val isExternal: Boolean,
    val isPromotedPlace: Boolean,
    val isPartOfBucketList: Boolean
) {
    companion object {
        /**
         * Gives a fixed instance built from Place.sample() with a distance of 100.0 and every flag
         * false.
         */
        fun createDefault() = PlaceItem(
            place = Place.sample(),
            distanceFromUser = 100.0,
            isExternal = false,
            isPromotedPlace = false,
            isPartOfBucketList = false
        )
    }
}
