/*
 * Converts a Place into list-item and summary models; the distance is computed only when the
 * caller's position is known and stays null otherwise.
 */
package app.gohere.core.extensions

import app.gohere.core.model.Place
import app.gohere.core.model.PlaceWithImage
import app.gohere.core.ui.places.data.PlaceItem
import com.google.android.gms.maps.model.LatLng

fun Place.createPlaceItem(myLatlng: LatLng?, isPromoted: Boolean = false, isExternal: Boolean = false, isPartOfBucketList: Boolean = false) : PlaceItem {
    return PlaceItem(this, myLatlng?.let { it.distanceBetween(location) }, isExternal, isPromoted, isPartOfBucketList = isPartOfBucketList)
}

fun Place.toSummary(): PlaceWithImage {
    return PlaceWithImage(id, originalImageUrl)
}

/**
 * isSaved is passed on as isPartOfBucketList, and the promoted and external flags stay false.
 */
fun Place.toPlaceItem(myLatlng: LatLng?, isSaved: Boolean = false): PlaceItem = createPlaceItem(myLatlng, isPartOfBucketList = isSaved)
