package app.gohere.core.ui.bucketlist.detail

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.gohere.core.extensions.containsPlace
import app.gohere.core.model.BucketList
import app.gohere.core.model.Place
import app.gohere.core.model.BucketListInfo
import app.gohere.core.ui.bucketlist.data.BucketListPlace
import app.gohere.core.ui.places.data.toMarkerPlaceItem

/**
 * UI state for a bucket list detail screen.
 *
 * @property mapStyle Map style resource id.
 * @property isOwnedByCurrentUser Flag indicating if current user owns the bucket list.
 * @property bucketList Domain bucket list model.
 * @property savedLists Saved lists of the current user, used for save-state resolution.
 */
data class BucketListDetailState(
    val mapStyle: Int,
    val isOwnedByCurrentUser: Boolean,
    val bucketList: BucketList,
    val savedLists: List<BucketListInfo>,
) {
    /** Bucket-list places with their saved state. */
    val items: List<BucketListPlace> = bucketList.places.map { place ->
        BucketListPlace(
            place = place,
            isSaved = if (isOwnedByCurrentUser) true else savedLists.containsPlace(place.id),
        )
    }

    /** Marker items rendered on the map. */
    val places = items.map { item ->
        item.place.toMarkerPlaceItem(
            isPromoted = false,
            isSaved = if (isOwnedByCurrentUser) false else item.isSaved,
        )
    }

    /**
     * Resolved on each composition from the current LocalContext, so it can only be read inside a
     * composable and follows locale changes.
     */
    val name: String
        @Composable
        get() {
            val context: Context = LocalContext.current
            return bucketList.getLocalizedName(context)
        }

    /**
     * Returns null when no item has this id; only places of this bucket list are searched.
     */
    fun findPlace(placeId: String): Place? {
        return items.find { bucketListPlace -> bucketListPlace.place.id == placeId }?.place
    }

    /**
     * For the owner every id counts as present, even one not in the list; for others the place
     * must both be listed and already saved.
     */
    fun isPlaceInBucketList(placeId: String): Boolean {
        return if (isOwnedByCurrentUser) {
            true
        } else {
            items.any { bucketListPlace ->
                bucketListPlace.place.id == placeId &&
                    bucketListPlace.isSaved
            }
        }
    }
}
