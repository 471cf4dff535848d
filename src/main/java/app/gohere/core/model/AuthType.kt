/*
 * Parcelable enum of the three authentication modes, passable through bundles.
 */
package app.gohere.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AuthType : Parcelable {
    SIGN_IN,
    SIGNUP,
    FACEBOOK_AUTHENTICATION
}
