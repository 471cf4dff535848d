/*
 * Keeps one OwnProfile in memory as a StateFlow. It starts null, saveUser replaces it, clear
 * resets it, and the two review-count methods change it in place. Each write runs on the injected
 * dispatcher.
 */
package app.gohere.core.storage

import app.gohere.core.model.OwnProfile
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class CounterStoreImpl(
    private val defaultDispatcher: CoroutineDispatcher
) : UserLocalStore {

    private val ownProfileState = MutableStateFlow<OwnProfile?>(null)

    override fun observeUserInfo(): Flow<OwnProfile?> = ownProfileState.asStateFlow()

    override suspend fun saveUser(profile: OwnProfile) {
        withContext(defaultDispatcher) {
            ownProfileState.value = profile
        }
    }

    override suspend fun incrementReviewCount() {
        withContext(defaultDispatcher) {
            // update runs the lambda again if another write lands first, so a concurrent change is
            // not lost. With no profile stored, the safe call keeps null; otherwise a reviewCount
            // of 4 becomes 5.
            ownProfileState.update { profile ->
                profile?.copy(reviewCount = profile.reviewCount + 1)
            }
        }
    }

    override suspend fun clear() {
        withContext(defaultDispatcher) {
            ownProfileState.value = null
        }
    }

    override suspend fun decrementReviewCount() {
        withContext(defaultDispatcher) {
            ownProfileState.update { profile ->
                profile?.copy(reviewCount = profile.reviewCount - 1)
            }
        }
    }

}
