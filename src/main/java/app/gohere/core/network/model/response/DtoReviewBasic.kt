/*
 * Slimmer review model than DtoReview: it leaves out place, images, update time and language, and
 * keeps author, text, rating and creation time.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoReviewBasic(
	@SerializedName("id") val id: String,
	@SerializedName("user") val user: DtoUser,
	@SerializedName("text") val text: String,
	@SerializedName("rating") val rating: Int,
	@SerializedName("created_at") val createdAt: Long
)
