/*
 * Carries the sign-up identity into UserDetailsFragment as a parcelable argument: either an email,
 * or a phone number with its tvpToken.
 */
package app.gohere.core.ui.authentication.registration.details

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class UserDetailsInitializer : Parcelable {
    @Parcelize
    data class UserDetailsEmail(val email: String) : UserDetailsInitializer()

    @Parcelize
    data class UserDetailsPhone(val phone: String, val tvpToken: String) : UserDetailsInitializer()
}
