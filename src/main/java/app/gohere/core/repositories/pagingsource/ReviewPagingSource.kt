/*
 * Loads the review feed in offset-keyed pages. Each page reports how many items lie before and
 * after it, so Paging can show placeholders and jump directly to a position. A refresh restarts at
 * the page boundary containing the last viewed item.
 */
package app.gohere.core.repositories.pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.gohere.core.mapper.toReviewModelPagedResponse
import app.gohere.core.model.Review
import app.gohere.core.network.ReviewApi
import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.HttpException

class ReviewPagingSource(
    private val api: ReviewApi
) : PagingSource<Int, Review>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Review> {
        // The first load has no key and starts at offset 0.
        val position = params.key ?: 0

        return try {
            val reviewResponse = api.getReviews(params.loadSize, position).toReviewModelPagedResponse()
            // With a count of 100, offset 80 and 20 results, itemsAfter is 100 - (20 + 80) = 0.
            val count = reviewResponse.results?.size ?: 0
            // Items remaining on the server after this page
            val itemsAfter = reviewResponse.count - (count + position)

            LoadResult.Page(
                data = reviewResponse.results ?: emptyList(),
                prevKey = reviewResponse.previousOffset,
                nextKey = reviewResponse.nextOffset,
                itemsBefore = position,
                itemsAfter = itemsAfter
            )
        } catch (e: IOException) {
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: JsonParseException) {
            LoadResult.Error(e)
        }
    }

    override val jumpingSupported: Boolean = true

    override fun getRefreshKey(state: PagingState<Int, Review>): Int? {
        // Integer division rounds the anchor down to a page start: anchor 33 with page size 10
        // gives 30, and no anchor gives 0.
        return (state.anchorPosition ?: 0) / state.config.pageSize * state.config.pageSize
    }
}
