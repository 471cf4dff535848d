/*
 * Models the rows of a friends list as one sealed type. Each variant gives an id, taken from the
 * user's id, the header's title value, or a fixed string for the requests row.
 */
package app.gohere.core.ui.friends

import app.gohere.core.model.User
import app.gohere.core.ui.friends.data.FriendStatus
import app.gohere.core.ui.friends.data.FriendStatusInfo

sealed interface FriendListItem {
  val id: Any

  data class FriendItem(
    val user: User,
    val connectionStatus: FriendStatus?,
    val isCurrentUser: Boolean
  ) : FriendListItem {
    override val id: Any = user.id
    /**
     * Computed once per instance from connectionStatus, which may be null. It is not a constructor
     * parameter, so equals ignores it, but copy reruns this initializer.
     */
    val statusInfo: FriendStatusInfo = FriendStatusInfo.fromStatus(connectionStatus)
  }

  data class HeaderItem(
    val title: Int
  ) : FriendListItem {
    override val id: Any = title
  }

  data class FriendRequestsItem(
    val requestCount: Int
  ) : FriendListItem {
    override val id: Any = "FriendRequests"
  }
}
