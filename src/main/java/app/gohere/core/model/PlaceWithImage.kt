/*
 * Parcelable pair of a place id and its optional photo.
 */
package app.gohere.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PlaceWithImage(
    val id: String,
    val photo: String?
) : Parcelable
