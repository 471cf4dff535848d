package app.gohere.core.ui.friends.suggestions

import app.gohere.core.ui.friends.data.UserToInvite

/**
 * Suggestions taken from the device: phone numbers valid in a region, contacts to invite, and
 * e-mail addresses.
 */
interface FriendSuggestionsSource {
    suspend fun fetchSuggestions(region: String): List<String>

    suspend fun refreshSuggestions(): List<UserToInvite>

    suspend fun dismissSuggestions(): List<String>
}
