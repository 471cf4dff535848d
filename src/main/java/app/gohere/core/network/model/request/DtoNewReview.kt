/*
 * Gson request body for a place review; imageIds is a Set, so duplicate ids collapse, and imageIds
 * and text may be null.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

data class DtoNewReview(
    @SerializedName("place_id") val placeId: String,
    @SerializedName("image_ids") val imageIds: Set<String>?,
    @SerializedName("rating") val rating: Int,
    @SerializedName("text") val text: String?
)
