/*
 * Lists every user action the bucket list map screen can emit; the fragment's onIntent maps each
 * one to a single handler.
 */
package app.gohere.core.ui.bucketlist.map

import app.gohere.core.model.Place

sealed interface BucketListMapIntent {
    data object OnLocationPermissionGranted : BucketListMapIntent

    data class OnPlaceSelected(val place: Place?) : BucketListMapIntent

    data class NavigateToPlaceDetails(val place: Place) : BucketListMapIntent

    data class SavePlace(val place: Place) : BucketListMapIntent

    data object Close : BucketListMapIntent

    data object Retry : BucketListMapIntent
}
