/*
 * Request body for updating a review's place, images, rating and text.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Image IDs are a Set, so no ID can repeat.
 */
data class DtoUpdateReview(
    @SerializedName("place_id")
    val placeId: String?,
    @SerializedName("image_ids")
    val imageIds: Set<String>?,
    @SerializedName("rating")
    val rating: Int?,
    @SerializedName("text")
    val text: String?
)
