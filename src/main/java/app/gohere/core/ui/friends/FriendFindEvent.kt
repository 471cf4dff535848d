package app.gohere.core.ui.friends

import app.gohere.core.ui.friends.data.UserToInvite

/**
 * Events raised while finding friends
 */
sealed interface FriendSuggestionEvent {
  /**
   * Wraps an event coming from a friend row
   */
  data class FriendRowSelected(val friendRowEvent: FriendEvent) : FriendSuggestionEvent

  /**
   * Event to retry the given mode
   */
  data class Retry(val mode: FriendSearchState) : FriendSuggestionEvent

  /**
   * Event to load Facebook friend suggestions
   */
  data object LoadFacebookSuggestions : FriendSuggestionEvent

  /**
   * Event to load contact-based suggestions
   */
  data object LoadContactSuggestions : FriendSuggestionEvent

  /**
   * Event to search for users
   */
  data class Search(val query: String) : FriendSuggestionEvent

  /**
   * Event to invite a user to the app
   */
  data class InviteUser(
    val userToInvite: UserToInvite,
    val appInviteUrl: String
  ) : FriendSuggestionEvent
}
