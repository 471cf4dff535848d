/*
 * Exposes the stored user id as a flow for callers of UserIdRepository.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.repositories.UserIdRepository
import app.gohere.core.storage.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class UserFlowRepositoryImpl(private val userStore: UserDataRepository): UserIdRepository {

    /**
     * Built once and shared by all callers, it drops consecutive equal values, so the same id or
     * null twice reaches collectors once.
     */
    private val userFlow: Flow<String?> = userStore.userIdFlow.distinctUntilChanged()

    override fun getUserState(): Flow<String?> {
        return userFlow
    }


}
