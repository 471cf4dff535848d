/*
 * Lighter bucket list shape whose places use PlaceWithImageDto rather than DtoPlace.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class BucketListInfoDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("places")
    val places: List<PlaceWithImageDto>
)
