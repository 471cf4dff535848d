/*
 * One category in the bootstrap response, with numeric ID, slug and icon string.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("icon")
    val icon: String
)
