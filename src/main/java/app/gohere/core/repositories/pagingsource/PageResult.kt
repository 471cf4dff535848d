package app.gohere.core.repositories.pagingsource

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

/**
 * Pairs a paged stream with a separate stream of the total count.
 */
data class PageResult<T : Any>(
    val count: Flow<Int?>,
    val flow: Flow<PagingData<T>>
)
