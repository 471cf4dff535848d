/*
 * Holds a user record that Gson parses from JSON and that can be passed between Android components
 * as a Parcelable. Its image path is the nested profile's avatar.
 */
package app.gohere.core.network.model.response

import android.os.Parcelable
import app.gohere.core.network.ImagePathProvider
import app.gohere.core.network.model.UserProfileDto
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DtoUser(
	@SerializedName("id") val id: String,
	@SerializedName("email") val email: String?,
	@SerializedName("phone_number") val phoneNumber: String?,
	@SerializedName("first_name") val firstName: String,
	@SerializedName("last_name") val lastName: String,
	@SerializedName("profile") val profile: UserProfileDto,
) : ImagePathProvider, Parcelable {
	override val imagePath: String?
		get() = profile.avatar

	/**
	 * Blank parts are dropped before joining. For example, "Ann" and "" give "Ann" with no
	 * trailing space, and two blank names give an empty string.
	 */
	fun getFullName() = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
}
