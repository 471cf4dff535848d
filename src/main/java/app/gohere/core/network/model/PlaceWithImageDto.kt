/*
 * Gson-mapped id string paired with an image string that may be null.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class PlaceWithImageDto(
    @SerializedName("id")
    val id: String,
    @SerializedName("image")
    val image: String?
)
