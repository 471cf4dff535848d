/*
 * Defines the closed set of deep link destinations: a profile target without arguments, a friend
 * list keyed by a user id, or a shared bucket list keyed by its id, each Parcelable through
 * @Parcelize so it fits in a Bundle.
 */
package app.gohere.core.ui.deeplink.model

import android.os.Parcelable
import app.gohere.core.ui.authentication.AuthenticationConfig
import app.gohere.core.ui.authentication.AuthenticationTarget
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over a target must handle all three variants.
 */
sealed interface DeepLinkTarget {
    @Parcelize data object MyProfile : DeepLinkTarget, Parcelable

    @Parcelize data class FriendList(val userId: String) : DeepLinkTarget, Parcelable {
        @IgnoredOnParcel private val privacy = AuthenticationConfig(AuthenticationTarget.DEFAULT)

        companion object
    }

    @Parcelize data class SharedBucketList(val bucketListId: String) : DeepLinkTarget, Parcelable {
        @IgnoredOnParcel private val privacy =
            AuthenticationConfig(AuthenticationTarget.SHARED_BUCKET_LIST)

        companion object
    }
}
