package app.gohere.core.network.model

import com.google.gson.annotations.SerializedName

/**
 * A user with counts; null follower and following counts mean the server hides them.
 */
data class UserExtendedDto(
    @SerializedName("id") val id: String,
    @SerializedName("email") val email: String?,
    @SerializedName("phone_number") val phoneNumber: String?,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("profile") val profile: UserProfileDto,
    @SerializedName("followers_count") val followersCount: Int?,
    @SerializedName("following_count") val followingCount: Int?,
    @SerializedName("review_count") val reviewCount: Int,
)
