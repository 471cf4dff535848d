/*
 * Holds an editable copy of the user's own profile and reports which fields differ from a stored
 * OwnProfile. fromOwnProfile copies the stored values and splits the stored phone number into a
 * country code and a national number with libphonenumber. Each changed* method returns the new
 * value only when it differs from the stored one, and isUnchanged checks those same fields
 * together.
 */
package app.gohere.core.ui.profile.own.edit.data

import app.gohere.core.model.ImageSource
import app.gohere.core.model.OwnProfile
import com.google.i18n.phonenumbers.PhoneNumberUtil

data class EditProfileModel(
    val avatar: ImageSource,
    val firstName: String,
    val lastName: String,
    val hometown: String,
    val email: String?,
    val phoneNumber: String?,
    val phoneCode: Int?,
    val nationalNumber: String,
    val biography: String,
    val isPrivate: Boolean
) {

    companion object {
        fun fromOwnProfile(ownProfile: OwnProfile) = EditProfileModel(
            avatar = ownProfile.profile.avatar,
            firstName = ownProfile.firstName,
            lastName = ownProfile.lastName,
            hometown = ownProfile.profile.hometown,
            email = ownProfile.email,
            phoneNumber = ownProfile.phoneNumber,
            phoneCode = ownProfile.phoneNumber.parsePhoneCode(),
            nationalNumber = ownProfile.phoneNumber.parseNationalNumber(),
            biography = ownProfile.profile.biography,
            isPrivate = ownProfile.profile.isPrivate
        )

        /**
         * Parsing with a null region only succeeds for numbers in international form with a
         * leading +. Any exception, including one from a null or unparsable string, gives null.
         * Example: "+49 30 1234567" gives 49.
         */
        fun String?.parsePhoneCode() = try {
            PhoneNumberUtil.getInstance().parse(this, null).countryCode
        } catch (e: Exception) {
            null
        }

        /**
         * Uses the same parse as parsePhoneCode but keeps the national digits, so "+49 30 1234567"
         * gives "301234567". A failure gives an empty string, not null.
         */
        private fun String?.parseNationalNumber() = try {
            PhoneNumberUtil.getInstance().parse(this, null).nationalNumber.toString()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Only a newly picked PendingImage yields a URI string; any other avatar source gives null.
     */
    val avatarUrl: String?
        get() = (avatar as? ImageSource.PendingImage)?.uri?.toString()

    /**
     * Returns the new first name only if it differs from the stored one, otherwise null. The other
     * changed* methods follow the same rule for their field.
     */
    fun changedFirstName(storedProfile: OwnProfile): String? = firstName.takeIf {
        storedProfile.firstName != firstName
    }

    fun changedLastName(storedProfile: OwnProfile): String? = lastName.takeIf {
        storedProfile.lastName != lastName
    }

    fun changedHometown(storedProfile: OwnProfile): String? = hometown.takeIf {
        storedProfile.profile.hometown != hometown
    }

    fun changedBiography(storedProfile: OwnProfile): String? = biography.takeIf {
        storedProfile.profile.biography != biography
    }

    fun changedEmail(storedProfile: OwnProfile): String? = email.takeIf {
        storedProfile.email != email
    }

    fun changedIsPrivate(storedProfile: OwnProfile): Boolean? = isPrivate.takeIf {
        storedProfile.profile.isPrivate != isPrivate
    }

    /**
     * Any PendingImage avatar counts as a change. The phone fields are not part of this check.
     */
    fun isUnchanged(storedProfile: OwnProfile) = avatar !is ImageSource.PendingImage &&
            storedProfile.firstName == firstName &&
            storedProfile.lastName == lastName &&
            storedProfile.profile.hometown == hometown &&
            storedProfile.profile.biography == biography &&
            storedProfile.email == email &&
            storedProfile.profile.isPrivate == isPrivate

}
