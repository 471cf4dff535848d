/*
 * Parcelable enum naming which side of a follow relationship is meant.
 */
package app.gohere.core.ui.friends.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FollowDirection : Parcelable {
    FOLLOWING,
    FOLLOWERS
}
