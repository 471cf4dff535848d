/*
 * Pairs the paged friend list flow with the text shown when it is empty.
 */
package app.gohere.core.ui.friends

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

data class FriendListContentState(
    val noResultsMessage: String,
    val friendList: Flow<PagingData<FriendListItem>>
)
