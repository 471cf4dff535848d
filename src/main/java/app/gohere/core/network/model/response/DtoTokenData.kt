/*
 * Gson model for an auth response, mapping the JSON keys "refresh" and "access" to named token
 * fields beside the user id.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoTokenData(
	@SerializedName("user_id") val userId: String,
	@SerializedName("refresh") val refreshToken: String,
	@SerializedName("access") val accessToken: String
)
