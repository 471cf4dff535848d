package app.gohere.core.ui.friends

import app.gohere.core.ui.friends.data.UserToInvite

/**
 * Events raised while finding friends
 */
sealed interface FriendFindEvent {
  /**
   * Wraps an event coming from a friend row
   */
  data class FriendSuggestionEvent(val friendRowEvent: FriendEvent) : FriendFindEvent

  /**
   * Event to retry the given mode
   */
  data class Retry(val mode: FriendSearchState) : FriendFindEvent

  /**
   * Event to load Facebook friend suggestions
   */
  data object LoadFacebookSuggestions : FriendFindEvent

  /**
   * Event to load contact-based suggestions
   */
  data object LoadContactSuggestions : FriendFindEvent

  /**
   * Event to search for users
   */
  data class Search(val query: String) : FriendFindEvent

  /**
   * Event to invite a user to the app
   */
  data class InviteUser(
    val userToInvite: UserToInvite,
    val appInviteUrl: String
  ) : FriendFindEvent
}
