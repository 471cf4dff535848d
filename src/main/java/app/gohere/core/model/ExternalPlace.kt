/*
 * Parcelable place from an external provider, with optional category and distance; hasCategory is
 * computed once at construction.
 */
package app.gohere.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalPlace(
    val id: String,
    val providerId: Int,
    val title: String,
    val vicinity: String,
    val category: Category?,
    val distance: Double?
) : Parcelable {
    val hasCategory = category != null
}
