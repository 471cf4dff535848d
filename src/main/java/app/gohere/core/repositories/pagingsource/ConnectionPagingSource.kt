/*
 * Loads pages of users connected to friendUserId from the connection API, keyed by integer offset.
 * For each non-empty page it also asks the API for ownUserId's following status toward those users
 * and saves the result in the page cache before returning the page. Every successful load reports
 * the server's total through onCount. Placeholder counts come from the offset and that total,
 * which lets Paging jump to a position.
 */
package app.gohere.core.repositories.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.gohere.core.mapper.toConnectionKindDto
import app.gohere.core.mapper.toConnectionStatusDto
import app.gohere.core.mapper.toConnectionStatusForKind
import app.gohere.core.mapper.toUser
import app.gohere.core.model.User
import app.gohere.core.network.ConnectionApi
import app.gohere.core.storage.cache.PageCacheDao
import app.gohere.core.ui.friends.data.FollowDirection
import app.gohere.core.ui.friends.data.FriendStatus
import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.HttpException

class ConnectionPagingSource(
    private val followingStatusCache: PageCacheDao,
    private val ownUserId: String,
    private val friendUserId: String,
    private val api: ConnectionApi,
    private val connectionKind: FollowDirection,
    private val connectionStatus: Set<FriendStatus>,
    private val onCount: (Int) -> Unit
) : PagingSource<Int, User>() {

    override val jumpingSupported: Boolean = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        fun FriendStatus.toQueryName(): String = this.toConnectionStatusDto().queryName
        // A null key means the initial load, which starts at offset 0.
        val position = params.key ?: 0

        return try {
            // The status set is sent as one comma-separated value, so a two-element set yields a
            // single parameter holding both query names.
            val friendsResponse = api.getConnections(
                userId = friendUserId,
                limit = params.loadSize,
                offset = position,
                kind = connectionKind.toConnectionKindDto().queryName,
                status = connectionStatus.joinToString(",") { it.toQueryName() }
            )

            // The page size actually returned can be smaller than loadSize; with total 45, offset
            // 40 and 5 results, itemsAfter is 45 - (5 + 40) = 0.
            val count = friendsResponse.results?.size ?: 0
            val countTotal = friendsResponse.count
            // This runs before the results are checked, so the total is reported even when the
            // page is empty.
            onCount(countTotal)

            // Items remaining on the server after this page
            val itemsAfter = countTotal - (count + position)

            val friendsResults = friendsResponse.results ?: emptyList()
            val friends = friendsResults.map { it.user.toUser() }

            val userIds = friends.map { it.id }
            // An empty page skips the status request, so no call is made with an empty id list.
            if (userIds.isNotEmpty()) {
                val followingDto = api.getConnectionStatuses(ownUserId, userIds)

                // Entries that do not map to a FOLLOWING status are dropped by mapNotNull before
                // saving.
                val followingStatus = followingDto.mapNotNull {
                    it.toConnectionStatusForKind(FollowDirection.FOLLOWING)
                }
                followingStatusCache.saveAll(followingStatus)
            }

            // Previous and next keys are the server's offsets as given; itemsBefore equal to the
            // offset tells Paging how many placeholders precede this page.
            LoadResult.Page(
                data = friends,
                prevKey = friendsResponse.previousOffset,
                nextKey = friendsResponse.nextOffset,
                itemsBefore = position,
                itemsAfter = itemsAfter
            )
        } catch (e: IOException) {
            // Only network, HTTP and JSON parsing failures become LoadResult.Error; any other
            // exception propagates out of load.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: JsonParseException) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, User>): Int? {
        // Integer division rounds the anchor down to a page start, so anchor 47 with page size 20
        // gives 40; no anchor gives 0.
        return (state.anchorPosition ?: 0) / state.config.pageSize * state.config.pageSize
    }
}
