/*
 * Holds the profile part of a user, with JSON names set by SerializedName. Parcelize makes it
 * Parcelable, and only avatar may be null.
 */
package app.gohere.core.network.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfileDto(
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("hometown") val hometown: String,
    @SerializedName("is_private") val isPrivate: Boolean,
    @SerializedName("biography") val biography: String,
) : Parcelable
