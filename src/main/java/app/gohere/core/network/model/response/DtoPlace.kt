/*
 * Gson response model for a place; rating, website, phone, info, affiliate, photo and last review
 * are nullable, and the rest are required.
 */
package app.gohere.core.network.model.response

import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName

data class DtoPlace(
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "location") val location: LatLng,
    @SerializedName(value = "average_rating") val averageRating: Int?,
    @SerializedName(value = "name") val name: String,
    @SerializedName(value = "address") val address: String,
    @SerializedName(value = "city") val city: String,
    @SerializedName(value = "country") val country: String,
    @SerializedName(value = "website") val website: String?,
    @SerializedName(value = "phone") val phone: String?,
    @SerializedName(value = "info") val info: DtoPlaceInfo?,
    @SerializedName(value = "affiliate") val affiliate: DtoPlaceAffiliate?,
    @SerializedName(value = "photo") val photo: String?,
    @SerializedName(value = "category") val category: DtoCategory,
    @SerializedName(value = "last_review") val lastReview: DtoReviewBasic?
)
