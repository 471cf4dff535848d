/*
 * Describes one user device whose fields Gson maps from snake_case JSON keys, including the
 * device's push-messaging token.
 */
package app.gohere.core.network.model.response

import com.google.gson.annotations.SerializedName

data class DtoUserDevice(
	@SerializedName("id") val id: String,
	@SerializedName("name") val name: String,
	@SerializedName("model") val model: String,
	@SerializedName("os") val os: String,
	@SerializedName("os_version") val os_version: String,
	@SerializedName("fcm_token") val fcm_token: String,
)
