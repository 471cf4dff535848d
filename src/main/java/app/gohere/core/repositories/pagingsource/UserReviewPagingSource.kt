/*
 * Loads one user's reviews page by page for Paging. Each page key is a URL string from the server,
 * and only its offset query parameter is read. load turns the key into an offset, asks the API for
 * loadSize items, records the count for analytics when that is enabled, and maps the results into
 * a page. getRefreshKey rebuilds a key from the anchor page's next or previous URL by shifting its
 * offset by one page size.
 */
package app.gohere.core.repositories.pagingsource

import android.net.Uri

import androidx.paging.PagingSource
import androidx.paging.PagingState

import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.withQueryParameter
import app.gohere.core.mapper.toReviewModel
import app.gohere.core.model.Review
import app.gohere.core.network.ReviewApi

import com.google.gson.JsonParseException

import java.io.IOException

import retrofit2.HttpException

/**
 * ghiAnalyticsTracker is called only when analyticsEnabled is true.
 */
class UserReviewPagingSource(
    private val userId: String,
    private val api: ReviewApi,
    private val ghiAnalyticsTracker: AnalyticsListener,
    private val analyticsEnabled: Boolean,
) : PagingSource<String, Review>() {

    // Keys are the next/previous page URLs; the page offset is read from their "offset" query parameter.
    override suspend fun load(params: LoadParams<String>): LoadResult<String, Review> {
        // A missing key, an unparseable URL parameter or a non-numeric offset all fall back to 0,
        // so the first load starts at the beginning of the list.
        val offset = params.key?.let { Uri.parse(it).getQueryParameter("offset")?.toIntOrNull() } ?: 0
        // response.count is used only for analytics. Paging relies on the next and previous URLs
        // alone, so no item counts are given to LoadResult.Page.
        return try {
            // The user id filters the reviews; the two trailing arguments are passed as null.
            val response = api.getReviews(
                params.loadSize,
                offset,
                userId,
                null,
                null,
            )

            if (analyticsEnabled) {
                // Fires once per successful page load, not once per list, so a refresh followed by
                // several appends reports the count repeatedly.
                ghiAnalyticsTracker.setUserProperty(MixpanelAnalytics.PropertyKey.REVIEW_COUNT, response.count)
            }

            // A null results list becomes an empty page, while the server-supplied previous and
            // next URLs pass through unchanged as the page keys.
            LoadResult.Page(
                response.results?.map { it.toReviewModel() } ?: emptyList(),
                response.previous,
                response.next
            )
        } catch (e: IOException) {
            // Only these three exception types become LoadResult.Error; any other exception
            // propagates out of load.
            LoadResult.Error(e)
        } catch (e: HttpException) {
            LoadResult.Error(e)
        } catch (e: JsonParseException) {
            LoadResult.Error(e)
        }
    }

    /**
     * The key returned here is passed back to load on refresh, which reads its offset the same
     * way.
     */
    override fun getRefreshKey(state: PagingState<String, Review>): String? {
        // Without an anchor, for example before any item has been accessed, no refresh key is
        // computed.
        val anchor = state.anchorPosition ?: return null
        val pageItem = state.closestPageToPosition(anchor.toInt()) ?: return null

        // Uses the page's next URL with its offset moved back one page size, the offset of the
        // anchor's page: a next offset of 40 with pageSize 20 yields offset 20.
        val forwardUri = pageItem.nextKey?.let { Uri.parse(it) }
        val forwardOffset = forwardUri?.getQueryParameter("offset")?.toIntOrNull()
        // Both checks are needed, because a next URL can exist without a numeric offset, and that
        // case is handled just below.
        if (forwardUri != null && forwardOffset != null) {
            val updated = forwardUri.withQueryParameter(
                key = "offset",
                value = (forwardOffset - state.config.pageSize).toString()
            )
            return updated.toString()
        }
        // A next URL with no readable offset is returned unchanged.
        if (forwardUri != null) return forwardUri.toString()

        // Reached only when there is no next URL; the previous URL's offset is moved forward one page
        // size, the offset of the anchor's page, e.g. 20 becomes 40 with pageSize 20.
        val backwardUri = pageItem.prevKey?.let { Uri.parse(it) }
        val backwardOffset = backwardUri?.getQueryParameter("offset")?.toIntOrNull()
        if (backwardUri != null && backwardOffset != null) {
            val updated = backwardUri.withQueryParameter(
                key = "offset",
                value = (backwardOffset + state.config.pageSize).toString()
            )
            return updated.toString()
        }

        // Null makes Paging restart from the initial key, which is offset 0.
        return null
    }
}
