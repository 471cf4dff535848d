/*
 * Holds everything the place detail screen shows: the place as a Resource, the user, the paged
 * reviews, the bucket lists and the user's location. It derives two values from these fields, the
 * distance to the user and bucket-list membership, and both are set again on each copy().
 */
package app.gohere.core.ui.places.detail

import androidx.paging.PagingData
import app.gohere.core.extensions.contains
import app.gohere.core.extensions.distanceBetween
import app.gohere.core.model.BucketListInfo
import app.gohere.core.model.Place
import app.gohere.core.model.Resource
import app.gohere.core.model.User
import com.google.android.gms.maps.model.LatLng
import app.gohere.core.ui.reviews.place.ReviewItem
import java.util.UUID
import kotlinx.coroutines.flow.Flow

data class PlaceDetailState(
    val isRatingAllowed: Boolean,
    val showReviewDate: Boolean,
    val isReviewingAllowed: Boolean,
    val isAddingFavouritesAllowed: Boolean,
    val mapStyle: Int,
    val place: Resource<Place?> = Resource.Loading(),
    val user: User? = null,
    val uberClientId: String? = null,
    val reviews: Flow<PagingData<ReviewItem>>,
    val translationError: UUID? = null,
    val bucketLists: List<BucketListInfo> = emptyList(),
    val userLocation: LatLng? = null,
) {
    /**
     * This is null unless both the user's location and the loaded place's location are known.
     */
    val distanceFromUser = userLocation?.let { userLatLng ->
        place.value?.location?.distanceBetween(userLatLng)
    }

    /**
     * The check uses the imported contains extension on the bucket lists, and == true turns a
     * missing place into false.
     */
    val isInBucketList = place.value?.let { place -> place.id in bucketLists } == true
}
