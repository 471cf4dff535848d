/*
 * Gson-mapped pair of a numeric category id and a required image string.
 */
package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

data class TopCategoryDto(
    @SerializedName("category_id")
    val categoryId: Int,
    @SerializedName("image")
    val image: String
)
