/*
 * Events a friends screen raises: going back, a user click tagged with its follow direction, or a
 * suggestion action.
 */
package app.gohere.core.ui.friends

import app.gohere.core.ui.friends.data.FollowDirection

sealed interface FriendsEvent {
    data object Back : FriendsEvent

    data class FriendListEvent(
        val friendListContentEvent: UserClickEvent,
        val connectionKind: FollowDirection
    ) : FriendsEvent

    data class FriendsMoreEvent(
        val friendsMoreContentEvent: FriendSuggestionEvent
    ) : FriendsEvent
}
