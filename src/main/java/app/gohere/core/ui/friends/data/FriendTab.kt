/*
 * Parcelable friends-screen tabs, each resolving its string resource into a title during
 * composition.
 */
package app.gohere.core.ui.friends.data

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.gohere.core.AppStrings
import kotlinx.parcelize.Parcelize

@Parcelize
enum class FriendTab(private val titleRes: Int) : Parcelable {
    FOLLOWING(AppStrings.following),
    FOLLOWERS(AppStrings.followers),
    MORE_FRIENDS(AppStrings.moreFriends);

    @Composable
    fun title(count: Int?): String {
        // A null count shows the bare title, while a count of 3 appends " (3)".
        val countString = count?.let { " ($it)" } ?: ""
        return "${stringResource(titleRes)}$countString"
    }
}
