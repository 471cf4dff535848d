/*
 * Loads reviews for one place, keyed by the server's next-page URL string rather than an integer.
 * The offset is parsed back out of that URL's query parameter. Pages only move forward.
 */
package app.gohere.core.repositories.pagingsource

import android.net.Uri
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.gohere.core.mapper.toReviewModelPagedResponse
import app.gohere.core.model.Review
import app.gohere.core.network.ReviewApi
import com.google.gson.JsonParseException
import java.io.IOException
import retrofit2.HttpException

class PlaceReviewPagingSource(private val placeId: String, private val api: ReviewApi) :
    PagingSource<String, Review>() {

    override suspend fun load(
        params: LoadParams<String>
    ): LoadResult<String, Review> {
        val position = if (params.key == null) {
            0
        } else {
            // A key without a parsable offset parameter falls back to 0; a URL carrying offset=30
            // loads from 30.
            Uri.parse(params.key)?.getQueryParameter("offset")?.toIntOrNull() ?: 0
        }
        return try {
            val reviews =
                api.getReviewsForPlace(
                    limit = params.loadSize,
                    offset = position,
                    user = null,
                    place = placeId,
                    target = "user"
                ).toReviewModelPagedResponse()

            // A null prevKey disables backward loading, and a null next from the server ends
            // paging.
            LoadResult.Page(data = reviews.results ?: emptyList(), prevKey = null, nextKey = reviews.next)
        } catch (exception: IOException) {
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            LoadResult.Error(exception)
        } catch (e: JsonParseException) {
            LoadResult.Error(e)
        }
    }

    /**
     * Returning null makes a refresh load with a null key, which restarts at offset 0.
     */
    override fun getRefreshKey(state: PagingState<String, Review>): String? = null
}
