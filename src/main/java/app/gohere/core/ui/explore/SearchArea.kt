/*
 * Describes where to search, as either a single point or rectangular bounds; it is Parcelable so
 * it fits in a Bundle, and sealed so a when must cover both.
 */
package app.gohere.core.ui.explore

import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import kotlinx.parcelize.Parcelize

sealed interface SearchArea : Parcelable {
    @Parcelize data class Location(val location: LatLng) : SearchArea
    @Parcelize data class Region(val bounds: LatLngBounds) : SearchArea
}
