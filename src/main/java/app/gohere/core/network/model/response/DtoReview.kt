/*
 * Gson model for a full review, embedding the reviewed place, its author and attached images
 * alongside the text, integer rating and language.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoReview(
	@SerializedName("id") val id: String,
	@SerializedName("place") val place: DtoPlace,
	@SerializedName("user") val user: DtoUser,
	@SerializedName("images") val images: List<DtoImage>,
	@SerializedName("created_at") val createdAt: Long,
	@SerializedName("updated_at") val updatedAt: Long,
	@SerializedName("text") val text: String,
	@SerializedName("rating") val rating: Int,
	@SerializedName("language") val language: String
)
