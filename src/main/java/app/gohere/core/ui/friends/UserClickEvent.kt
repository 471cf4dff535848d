/*
 * Nests FriendEvent in FriendClicked, so one handler gets list-level and row-level events through
 * a single sealed type.
 */
package app.gohere.core.ui.friends

/**
 * What a friend list reports: pulled to refresh, the friend-requests row opened, or an event of
 * one friend row.
 */
sealed interface UserClickEvent {
    data object Refresh : UserClickEvent

    data object OpenFriendRequests : UserClickEvent

    data class FriendClicked(val friendEvent: FriendEvent) : UserClickEvent
}
