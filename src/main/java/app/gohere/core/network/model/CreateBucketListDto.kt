/*
 * Request body for creating a named bucket list. placeIds defaults to empty, so it serializes as
 * an empty array.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class CreateBucketListDto(
    @SerializedName("name")
    val name: String,
    @SerializedName("place_ids")
    val placeIds: Set<String> = emptySet()
)
