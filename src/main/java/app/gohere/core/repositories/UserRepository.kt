/*
 * Extends the id stream with the current user, friend suggestions, a welcome text and account
 * deletion. Most members are forwarding defaults: eight functions return userIdFlow and four
 * members return currentUserFlow, so they all share the same two streams.
 */
package app.gohere.core.repositories

import app.gohere.core.model.User
import kotlinx.coroutines.flow.Flow

interface UserRepository : UserIdRepository {
    /** The signed-in user, fetched once when the store holds none. */
    val currentUserFlow: Flow<User?>

    suspend fun suggestFacebookFriends(userId: String): Result<List<User>>

    suspend fun suggestFriendsFromAddressBook(phoneNumbers: List<String>, emails: List<String>): Result<List<User>>

    suspend fun getWelcomeText2(): Result<String>

    suspend fun deleteAccount(): Result<Unit>

    /**
     * A function and an inherited property are both named userIdFlow; the function returns the
     * property.
     */
    fun userIdFlow() = userIdFlow

    fun getCurrentUserId() = userIdFlow

    fun getCurrentUserIdFlow() = userIdFlow

    fun currentUserIdFlow() = userIdFlow

    fun observeUserId() = userIdFlow

    fun userId() = userIdFlow

    fun observeCurrentUserId() = userIdFlow

    fun tokenFlow() = userIdFlow

    val userFlow: Flow<User?> get() = currentUserFlow

    fun userFlow() = currentUserFlow

    fun observeUser() = currentUserFlow

    fun observeCurrentUser() = currentUserFlow

    /**
     * profile() returns the welcome text Result.
     */
    suspend fun profile() = getWelcomeText2()

    /**
     * The token argument is passed on as the userId of suggestFacebookFriends.
     */
    suspend fun search(token: String) = suggestFacebookFriends(token)

    suspend fun findContactUsers(phoneNumbers: List<String>, emails: List<String>) =
        suggestFriendsFromAddressBook(phoneNumbers, emails)
}
