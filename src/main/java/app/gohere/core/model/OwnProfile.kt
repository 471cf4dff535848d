/*
 * The user's own account profile. It is flattened into a Parcel field by field, with a
 * flag-prefixed encoding for the optional counts, and read back in exactly the same order.
 */
package app.gohere.core.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class OwnProfile(
    val id: String,
    val email: String?,
    val phoneNumber: String?,
    val firstName: String,
    val lastName: String,
    val profile: UserProfile,
    val followersCount: Int?,
    val followingCount: Int?,
    val reviewCount: Int,
): Parcelable {
    /**
     * Joins the names with one space, for example "Ann Lee". An empty last name leaves a trailing
     * space.
     */
    val fullName get() = "$firstName $lastName"

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.id)
        dest.writeString(this.email)
        dest.writeString(this.phoneNumber)
        dest.writeString(this.firstName)
        dest.writeString(this.lastName)
        // The nested profile writes its own fields inline. createFromParcel reads them with the
        // parcelize creator for UserProfile, so the two formats must match.
        this.profile.writeToParcel(dest, flags)
        // A nullable count is written as a 0 flag for null, or as a 1 flag followed by the value.
        // For example, 42 becomes 1, 42.
        this.followersCount.also {
            when {
                it == null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }
        this.followingCount.also {
            when {
                it == null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    dest.writeInt(it)
                }
            }
        }
        dest.writeInt(this.reviewCount)
    }

    companion object CREATOR: Parcelable.Creator<OwnProfile> {
        /**
         * Reads fields in write order. email and phone may be null, while a null id, first name or
         * last name throws. Each count reads its flag and then reads the value only when the flag
         * is non-zero. Arguments are evaluated left to right, which keeps this order.
         */
        override fun createFromParcel(parcel: Parcel): OwnProfile = OwnProfile(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcelableCreator<UserProfile>().createFromParcel(parcel),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt()
        )
        override fun newArray(size: Int) = arrayOfNulls<OwnProfile>(size)
    }
}
