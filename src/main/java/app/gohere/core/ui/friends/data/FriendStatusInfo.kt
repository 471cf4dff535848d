/*
 * Maps a FriendStatus to one of three button states, and each state to its label resource and
 * button style. fromStatus makes the state, and the two other methods read it.
 */
package app.gohere.core.ui.friends.data

import androidx.annotation.StringRes
import app.gohere.core.AppStrings
import app.gohere.core.ui.common.widgets.ButtonStyle

enum class FriendStatusInfo {
    FOLLOWING,
    REQUESTED,
    NOT_FOLLOWING;

    @StringRes
    fun getTitleRes(): Int {
        return when (this) {
            FOLLOWING -> AppStrings.following
            REQUESTED -> AppStrings.requested
            NOT_FOLLOWING -> AppStrings.follow
        }
    }

    /**
     * Only NOT_FOLLOWING gets the primary style; both FOLLOWING and REQUESTED share the quaternary
     * style.
     */
    fun getStatusIcon(): ButtonStyle {
        return when (this) {
            FOLLOWING -> ButtonStyle.Quaternary
            REQUESTED -> ButtonStyle.Quaternary
            NOT_FOLLOWING -> ButtonStyle.Primary
        }
    }

    companion object {
        /**
         * A null status and IGNORE or BLOCKED all show as NOT_FOLLOWING, so the user sees a plain
         * follow button.
         */
        fun fromStatus(value: FriendStatus?): FriendStatusInfo {
            // The when covers every FriendStatus case with no else, so a new status value will not
            // compile here until it is mapped.
            return value?.let {
                when (it) {
                    FriendStatus.PENDING -> REQUESTED
                    FriendStatus.ACTIVE -> FOLLOWING
                    FriendStatus.IGNORE -> NOT_FOLLOWING
                    FriendStatus.BLOCKED -> NOT_FOLLOWING
                }
            } ?: NOT_FOLLOWING
        }
    }
}
