/*
 * Parcelable destination handed to the landing screen, with DEFAULT used when none is supplied.
 */
package app.gohere.core.ui.authentication

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class AuthenticationTarget : Parcelable {
    DEFAULT,
    SHARED_BUCKET_LIST,
}
