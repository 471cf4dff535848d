/*
 * Stores one OwnProfile, observed as a nullable flow, with suspending calls to save it, clear it,
 * and raise or lower its review count.
 */
package app.gohere.core.storage

import app.gohere.core.model.OwnProfile
import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's profile kept on the device.
 */
interface UserLocalStore {

    fun observeUserInfo(): Flow<OwnProfile?>

    suspend fun clear()

    suspend fun saveUser(user: OwnProfile)

    suspend fun decrementReviewCount()

    suspend fun incrementReviewCount()
}
