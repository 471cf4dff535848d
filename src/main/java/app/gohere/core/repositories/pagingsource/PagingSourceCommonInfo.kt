/*
 * Bundles an observable total count with the factory used to invalidate paging sources.
 */
package app.gohere.core.repositories.pagingsource

import androidx.paging.InvalidatingPagingSourceFactory
import kotlinx.coroutines.flow.StateFlow

data class PagingSourceCommonInfo<T : Any>(
    val count: StateFlow<Int?>,
    val invalidatingPagingSourceFactory: InvalidatingPagingSourceFactory<Int, T>,
)
