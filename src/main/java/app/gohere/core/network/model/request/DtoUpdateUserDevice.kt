/*
 * Request body describing a device with its Firebase Cloud Messaging token and project ID.
 */
package app.gohere.core.network.model.request

import com.google.gson.annotations.SerializedName

/**
 * Only the token and project ID must be given; os defaults to "android".
 */
data class DtoUpdateUserDevice(
    @SerializedName("name")
    val name: String?,
    @SerializedName("model")
    val model: String?,
    @SerializedName("os_version")
    val osVersion: String?,
    @SerializedName("fcm_token")
    val fcmToken: String,
    @SerializedName("os")
    val os: String = "android",
    @SerializedName("firebase_project_id")
    val firebaseProjectId: String
)
