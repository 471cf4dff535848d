/*
 * Provides paged friend and follower lists plus follow, search and friend-request actions on top
 * of ConnectionApi. Each list, identified by its FriendListParams, gets one shared
 * PagingSourceCommonInfo holding a count flow and an invalidating paging source factory, kept in
 * cachedListFlows. Write operations call the API, update the status or count caches, then
 * invalidate the matching cached factory so any open Pager reloads. clearCaches empties both DAOs
 * and the map, so lists requested afterwards start from fresh factories.
 */
package app.gohere.core.repositories.impl

import androidx.paging.InvalidatingPagingSourceFactory
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.gohere.core.CoreConfig
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toConnectionKindDto
import app.gohere.core.mapper.toConnectionStatusModel
import app.gohere.core.mapper.toConnectionStatusDto
import app.gohere.core.mapper.toConnectionStatusForKind
import app.gohere.core.mapper.toUser
import app.gohere.core.model.FriendListParams
import app.gohere.core.model.User
import app.gohere.core.model.UserConnectionStatus
import app.gohere.core.network.ConnectionApi
import app.gohere.core.network.model.HandleFriendsDto
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.repositories.pagingsource.ConnectionPagingSource
import app.gohere.core.repositories.pagingsource.PageResult
import app.gohere.core.repositories.pagingsource.PagingSourceCommonInfo
import app.gohere.core.storage.cache.PageCacheDao
import app.gohere.core.storage.cache.PageIndexDao
import app.gohere.core.ui.friends.data.FollowDirection
import app.gohere.core.ui.friends.data.FriendStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onStart

class FriendsRepositoryImpl(
    coreConfig: CoreConfig,
    private val friendsApi: ConnectionApi,
    private val followingStatusCache: PageCacheDao,
    private val friendRequestsCache: PageIndexDao,
) : FriendsRepository {

    override val appInviteUrl = coreConfig.inviteUrl

    /**
     * Entries are found again by rebuilding the same params in the invalidate helpers, so
     * FriendListParams equality decides which open lists get refreshed.
     */
    private val cachedListFlows = mutableMapOf<FriendListParams, PagingSourceCommonInfo<User>>()

    /**
     * Created once, so every call to followingStatus returns this same flow instance.
     */
    private val statusFlow = followingStatusCache.observeAll()

    override fun getPagedFriends(params: FriendListParams): PageResult<User> {
        // The first call for given params builds the entry and later calls reuse it. countFlow
        // starts at 0 and changes only when a ConnectionPagingSource reports a total through its
        // callback.
        val commonFlow = cachedListFlows.getOrPut(params) {
            val countFlow = MutableStateFlow(0)
            // Each invocation creates a new ConnectionPagingSource, and invalidate() on this
            // factory invalidates the sources it produced, which makes their Pager ask for a fresh
            // one.
            val pagingFactory = InvalidatingPagingSourceFactory {
                ConnectionPagingSource(
                    followingStatusCache = followingStatusCache,
                    ownUserId = params.ownUserId,
                    friendUserId = params.friendUserId,
                    api = friendsApi,
                    connectionKind = params.connectionKind,
                    connectionStatus = params.connectionStatus,
                ) { count -> countFlow.value = count }
            }
            PagingSourceCommonInfo(
                count = countFlow,
                invalidatingPagingSourceFactory = pagingFactory,
            )
        }
        // A new Pager is built on every call but shares the cached factory, so one invalidation
        // refreshes every pager for these params. Pages hold 20 items and keys start at 0.
        return PageResult(
            count = commonFlow.count,
            flow = Pager(
                PagingConfig(
                    pageSize = 20,
                    initialLoadSize = 20,
                ),
                initialKey = 0,
            ) {
                commonFlow.invalidatingPagingSourceFactory()
            }.flow
        )
    }

    /**
     * The block runs inside suspendRunCatching, whose Result is returned; the followers-related
     * list is invalidated only when unfollow is true.
     */
    override suspend fun updateFollowing(
        user: User,
        ownUserId: String,
        unfollow: Boolean,
    ): Result<Unit> = suspendRunCatching {
        friendsApi.unfollowUser(ownUserId = ownUserId, friendUserId = user.id)
        followingStatusCache.findPage(user.id)
        if (unfollow) {
            invalidateFollowers(ownUserId)
        }
    }

    override fun followingStatus() = statusFlow

    override suspend fun clearCaches() {
        friendRequestsCache.clearIndex()
        followingStatusCache.deleteAll()
        // Pagers already collected keep their old factory, which the invalidate helpers can no
        // longer reach once the map is cleared.
        cachedListFlows.clear()
    }

    override suspend fun fetchConnection(
        user: User,
        ownUserId: String,
        invalidate: Boolean,
    ): Result<UserConnectionStatus> = suspendRunCatching {
        val response = friendsApi.followUser(ownUserId = ownUserId, friendUserId = user.id)
        // The returned status is stored in followingStatusCache before any list invalidation, and
        // is also the value handed back to the caller.
        val connectionStatus = response.status.toConnectionStatusModel()
        val userConnectionStatus = UserConnectionStatus(user.id, connectionStatus)
        followingStatusCache.savePage(userConnectionStatus)
        if (invalidate) {
            invalidateFollowers(ownUserId)
        }
        userConnectionStatus
    }

    override suspend fun searchUsers(
        ownUserId: String,
        query: String,
    ): Result<List<User>> = suspendRunCatching {
        val users = friendsApi.searchUsers(query = query).results.map { it.toUser() }
        // An empty search returns at once and skips the connection status request.
        if (users.isEmpty()) return@suspendRunCatching users

        val connectionStatuses = friendsApi.getConnectionStatuses(
            ownUserId = ownUserId,
            friendsUserIds = users.map { it.id },
        )
        // Statuses for which toConnectionStatusForKind with FOLLOWING yields null are dropped
        // before saving.
        followingStatusCache.saveAll(
            pages = connectionStatuses.mapNotNull { dto ->
                dto.toConnectionStatusForKind(FollowDirection.FOLLOWING)
            }
        )

        users
    }

    override fun observeCounts(ownUserId: String) =
        friendRequestsCache.observeCount().onStart {
            refreshCounts(ownUserId = ownUserId)
        }

    override suspend fun handleFriendRequest(
        ownUserId: String,
        friendUserId: String,
        friendStatus: FriendStatus
    ): Result<Unit> = suspendRunCatching {
        friendsApi.updateConnection(
            ownUserId = ownUserId, friendUserId = friendUserId, body = HandleFriendsDto(
                status = friendStatus.toConnectionStatusDto()
            )
        )
        // IGNORE leaves the own followers list (own user viewing own) and the following list
        // untouched. Counts and the user's list are still refreshed either way.
        if (friendStatus != FriendStatus.IGNORE) {
            // Passing ownUserId as friendUserId targets the own user's active followers list
            // viewed from their own profile.
            invalidatePair(
                ownUserId = ownUserId,
                friendUserId = ownUserId,
            )
            invalidateFollowing(ownUserId = ownUserId)
        }
        // These two steps run for every status, IGNORE included.
        refreshCounts(ownUserId = ownUserId)
        invalidateUser(ownUserId)
    }

    // Fetches the number of pending follower requests and stores it, clearing the cache on failure.
    private suspend fun refreshCounts(
        ownUserId: String,
    ): Result<Int> {
        val countResult = suspendRunCatching {
            // limit = 1 suffices because only the response's count is read; for example, three
            // pending follower requests give a count of 3.
            friendsApi.getConnections(
                userId = ownUserId,
                limit = 1,
                offset = 0,
                kind = FollowDirection.FOLLOWERS.toConnectionKindDto().queryName,
                status = FriendStatus.PENDING.toConnectionStatusDto().queryName,
            ).count
        }
        if (countResult.isSuccess) {
            friendRequestsCache.findByPageNumber(countResult.getOrThrow())
        }
        // On failure the index is cleared and the failed Result is returned to the caller.
        if (countResult.isFailure) {
            friendRequestsCache.clearIndex()
        }
        return countResult
    }

    private fun invalidateUser(
        ownUserId: String,
    ) {
        // Targets the own user's pending followers list; the safe call makes this a no-op if that
        // list was never requested or the map was cleared.
        cachedListFlows[
            FriendListParams.createPendingFollowers(
                ownUserId = ownUserId
            )
        ]?.invalidatingPagingSourceFactory?.invalidate()
    }

    private fun invalidatePair(
        ownUserId: String,
        friendUserId: String,
    ) {
        // Rebuilt with createActiveFollowers, so it only matches an entry made with identical own
        // and friend ids.
        cachedListFlows[
            FriendListParams.createActiveFollowers(
                ownUserId = ownUserId,
                friendUserId = friendUserId
            )
        ]?.invalidatingPagingSourceFactory?.invalidate()
    }

    private fun invalidateFollowing(
        ownUserId: String
    ) {
        // Targets the own user's active following list as seen on their own profile.
        cachedListFlows[
            FriendListParams.createActiveFollowing(
                ownUserId = ownUserId, friendUserId = ownUserId
            )
        ]?.invalidatingPagingSourceFactory?.invalidate()
    }

    private fun invalidateFollowers(
        ownUserId: String
    ) {
        // Targets the list built by createFollowingAndPending for the own user; nothing happens if
        // it is not cached.
        cachedListFlows[
            FriendListParams.createFollowingAndPending(
                ownUserId = ownUserId
            )
        ]?.invalidatingPagingSourceFactory?.invalidate()
    }
}
