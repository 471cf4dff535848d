/*
 * Parcelable user profile; only avatar is a var and can be reassigned in place.
 */
package app.gohere.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserProfile(
    var avatar: ImageSource,
    val hometown: String,
    val isPrivate: Boolean,
    val biography: String
) : Parcelable
