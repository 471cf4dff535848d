/*
 * Each case wraps the tapped FriendItem, so a handler can act on that row's user without a lookup.
 * A when over it must cover all three cases.
 */
package app.gohere.core.ui.friends

/**
 * What a friend row reports: its follow button pressed in either state, or the row opened.
 */
sealed interface FriendEvent {
    data class FollowEvent(val friend: FriendListItem.FriendItem) : FriendEvent

    data class UnfollowEvent(val friend: FriendListItem.FriendItem) : FriendEvent

    data class OpenProfile(val friend: FriendListItem.FriendItem) : FriendEvent
}
