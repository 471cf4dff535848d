/*
 * Describes a user profile and implements Parcelable by hand so a User can travel in a Parcel,
 * while also exposing the avatar as imagePath through ImagePathProvider. writeToParcel and CREATOR
 * must read and write the same nine values in the same order, with isPrivate stored as an int.
 */
package app.gohere.core.model

import android.os.Parcel
import android.os.Parcelable
import app.gohere.core.network.ImagePathProvider
import java.util.UUID

data class User(
    val id: String,
    val email: String?,
    val phoneNumber: String?,
    val firstName: String,
    val lastName: String,
    val avatarUrl: String?,
    val hometown: String,
    val biography: String,
    val isPrivate: Boolean
) : Parcelable, ImagePathProvider {

    val fullName: String
        get() = listOf(firstName, lastName).joinToString(" ")

    override val imagePath: String?
        get() = avatarUrl

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(email)
        dest.writeString(phoneNumber)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(avatarUrl)
        dest.writeString(hometown)
        dest.writeString(biography)
        // Stores true as 1 and false as 0, and createFromParcel maps any nonzero int back to true.
        dest.writeInt(if (isPrivate) 1 else 0)
    }

    companion object {

        /**
         * Built once when the companion object loads, so its random id stays the same for the life
         * of the process.
         */
        val sample = User(
            id = UUID.randomUUID().toString(),
            email = "john.doe@example.com",
            phoneNumber = "+1234567890",
            firstName = "John",
            lastName = "Doe",
            avatarUrl = "https://i.pravatar.cc/300",
            hometown = "New York City",
            biography = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
            isPrivate = false
        )

        @JvmField
        val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            // The !! throws if a non-null field reads back as null, while email, phoneNumber and
            // avatarUrl may legitimately come back null.
            override fun createFromParcel(`in`: Parcel): User = User(
                id = `in`.readString()!!,
                email = `in`.readString(),
                phoneNumber = `in`.readString(),
                firstName = `in`.readString()!!,
                lastName = `in`.readString()!!,
                avatarUrl = `in`.readString(),
                hometown = `in`.readString()!!,
                biography = `in`.readString()!!,
                isPrivate = `in`.readInt() != 0
            )

            override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
        }
    }
}
