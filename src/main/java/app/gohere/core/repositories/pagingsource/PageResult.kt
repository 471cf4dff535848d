package app.gohere.core.repositories.pagingsource

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Pairs a paged stream with a separate stream of the total count, which is null until known.
 */
data class PageResult<T : Any>(
    val total: Flow<Int?>,
    val pagingData: Flow<PagingData<T>>
)
