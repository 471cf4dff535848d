/*
 * Exposes a paged list from the repository built with FriendListParams.createPendingFollowers for
 * the own user. Status changes for another user go to the same repository.
 */
package app.gohere.core.ui.friends

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.gohere.core.model.FriendListParams
import app.gohere.core.repositories.FriendsRepository
import app.gohere.core.ui.friends.data.FriendStatus
import kotlinx.coroutines.launch

/**
 * ownUserId is fixed for this ViewModel; the list and every update both use it.
 */
class FriendRequestsViewModel(
    private val ownUserId: String,
    private val friendsRepository: FriendsRepository
) : ViewModel() {

    /**
     * cachedIn keeps loaded pages for the ViewModel's lifetime, so a new collector after a
     * configuration change reuses them instead of reloading.
     */
    val pagedFriends = friendsRepository
        .getFriends(FriendListParams.createPendingFollowers(ownUserId))
        .flow
        .cachedIn(viewModelScope)

    /**
     * Fire and forget: the caller gets no result or error, and two quick calls run concurrently
     * with no set order between them.
     */
    fun updateConnectionStatus(otherUserId: String, connectionStatus: FriendStatus) {
        // Runs in viewModelScope, so the update is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            friendsRepository.updateFriendStatus(
                ownUserId = ownUserId,
                otherUserId = otherUserId,
                connectionStatus = connectionStatus
            )
        }
    }
}
