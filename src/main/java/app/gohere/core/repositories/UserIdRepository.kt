/*
 * Exposes the user id as a flow; userIdFlow simply returns getUserState().
 */
package app.gohere.core.repositories

import kotlinx.coroutines.flow.Flow

/**
 * The signed-in user's id, null when nobody is signed in.
 */
interface UserIdRepository {
    fun getUserState(): Flow<String?>

    val userIdFlow: Flow<String?> get() = getUserState()
}
