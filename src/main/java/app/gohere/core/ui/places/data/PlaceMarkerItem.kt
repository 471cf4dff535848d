/*
 * Turns a Place into a MarkerPlaceItem, keeping its id, category and location.
 */
package app.gohere.core.ui.places.data

import app.gohere.core.model.Place

/**
 * The place must have a location, or the !! throws a NullPointerException.
 */
fun Place.toMarkerPlaceItem(isPromoted: Boolean, isSaved: Boolean): MarkerPlaceItem {
    return MarkerPlaceItem(
        id = id,
        category = category,
        location = location!!,
        isPromoted = isPromoted,
        isSaved = isSaved
    )
}
