/*
 * Back is a single object carrying no data. ActionEvent wraps the FriendAction reported by the
 * row.
 */
package app.gohere.core.ui.friends

/**
 * What the friend-requests screen reports: back, or an action taken on one request row.
 */
sealed interface FriendRequestsScreenEvent {
    data object Back : FriendRequestsScreenEvent

    data class ActionEvent(val action: FriendAction) : FriendRequestsScreenEvent
}
