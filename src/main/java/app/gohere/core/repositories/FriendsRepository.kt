/*
 * Declares friend and follow operations: a paged friends list, a stream of connection statuses
 * keyed by String, a count stream, follow, unfollow, friend request handling, user search and
 * cache clearing. The default methods forward to these. follow and updateFriendship choose between
 * following and unfollowing from a Boolean.
 */
package app.gohere.core.repositories

import app.gohere.core.model.FriendListParams
import app.gohere.core.model.User
import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.repositories.pagingsource.PageResult
import app.gohere.core.ui.friends.data.FriendStatus
import kotlinx.coroutines.flow.Flow

interface FriendsRepository {
    /** The link a user shares to invite someone to the app. */
    val appInviteUrl: String

    fun getPagedFriends(params: FriendListParams): PageResult<User>

    fun followingStatus(): Flow<Map<String, UserConnectionStatus>>

    fun observeCounts(ownUserId: String): Flow<Int>

    /** Follows [user]; with [invalidate] the own followers list reloads. */
    suspend fun fetchConnection(user: User, ownUserId: String, invalidate: Boolean): Result<UserConnectionStatus>

    /** Unfollows [user]; with [unfollow] the own followers list reloads. */
    suspend fun updateFollowing(user: User, ownUserId: String, unfollow: Boolean): Result<Unit>

    suspend fun handleFriendRequest(ownUserId: String, friendUserId: String, friendStatus: FriendStatus): Result<Unit>

    suspend fun searchUsers(ownUserId: String, query: String): Result<List<User>>

    suspend fun clearCaches()

    fun getFriends(params: FriendListParams) = getPagedFriends(params)

    val connectionStatuses: Flow<Map<String, UserConnectionStatus>> get() = followingStatus()

    fun observeFriendCount(ownUserId: String) = observeCounts(ownUserId)

    /**
     * A true follow calls fetchConnection and a false one calls updateFollowing, and both branches
     * pass true, so the own followers list always reloads. The return type is Result<*> because
     * the two branches return different Result types.
     */
    suspend fun follow(user: User, ownUserId: String, follow: Boolean): Result<*> =
        if (follow) fetchConnection(user, ownUserId, true) else updateFollowing(user, ownUserId, true)

    suspend fun updateFriendship(user: User, ownUserId: String, friend: Boolean) = follow(user, ownUserId, friend)

    /**
     * syncNow goes straight through as the invalidate flag, so the caller decides whether the
     * followers list reloads.
     */
    suspend fun addFriend(friend: User, ownerUserId: String, syncNow: Boolean) = fetchConnection(friend, ownerUserId, syncNow)

    /**
     * syncNow is passed on as the unfollow flag of updateFollowing.
     */
    suspend fun removeFriend(friend: User, ownerUserId: String, syncNow: Boolean) = updateFollowing(friend, ownerUserId, syncNow)

    suspend fun updateFriendStatus(ownUserId: String, otherUserId: String, connectionStatus: FriendStatus) =
        handleFriendRequest(ownUserId, otherUserId, connectionStatus)

    suspend fun search(ownUserId: String, query: String) = searchUsers(ownUserId, query)

    suspend fun clear() = clearCaches()
}
