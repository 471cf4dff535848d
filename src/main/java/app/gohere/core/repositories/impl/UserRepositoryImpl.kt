/*
 * Serves user data by combining a remote profile API with a local user store, and hands id
 * handling to the injected id repository through delegation. The current-user flow watches the id,
 * clears or fills the store, then mirrors the store's own flow. Each other call goes to the API
 * inside suspendRunCatching with a message and returns a Result.
 */
package app.gohere.core.repositories.impl

import app.gohere.core.extensions.hashWithSalt
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toUser
import app.gohere.core.mapper.toUserExtended
import app.gohere.core.model.User
import app.gohere.core.network.UserApi
import app.gohere.core.network.model.request.DtoSuggestFriends
import app.gohere.core.repositories.UserIdRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.storage.UserDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

internal class UserRepositoryImpl(
    private val profileApi: UserApi,
    private val userStore: UserDataRepository,
    private val userIdRepository: UserIdRepository,
) : UserRepository, UserIdRepository by userIdRepository {
    // Keeps the stored user in sync with the current user id, fetching the profile when nothing is cached yet.
    override val currentUserFlow: Flow<User?> = userIdFlow
        .onEach {
            // A null id clears the store; a non-null id triggers a fetch only when the store is
            // empty, and a non-null id with a stored user does nothing.
            when {
                it == null -> userStore.saveUser(null)
                userStore.userFlow.first() == null -> {
                    profileApi.getUser(it)
                        .let { userDto -> userDto.toUserExtended() }
                        .let { user -> userStore.saveUser(user) }
                }
            }
        }
        .transformLatest { emitAll(userStore.userFlow) }

    override suspend fun suggestFacebookFriends(userId: String): Result<List<User>> {
        return suspendRunCatching("An error occurred while suggesting facebook friends") {
            // The single argument is sent as the request's facebookToken field.
            profileApi.suggestFriends(DtoSuggestFriends(facebookToken = userId))
                .suggestions
                .map { it.toUser() }
        }
    }

    override suspend fun suggestFriendsFromAddressBook(
        phoneNumbers: List<String>,
        emails: List<String>,
    ): Result<List<User>> {
        return suspendRunCatching("An error occurred while suggesting friends from address book") {
            profileApi.suggestFriends(
                DtoSuggestFriends(
                    emailHashes = emails.map { it.hashWithSalt("HASH_SALT_PLACEHOLDER") },
                    phoneHashes = phoneNumbers.map { it.hashWithSalt("HASH_SALT_PLACEHOLDER") }
                ))
                .suggestions
                .map { it.toUser() }
        }
    }

    override suspend fun getWelcomeText2(): Result<String> {
        return suspendRunCatching("An error occurred while retrieving the welcome text") {
            profileApi.getWelcomeText().welcomeText
        }
    }

    override suspend fun deleteAccount(): Result<Unit> {
        return suspendRunCatching("An error occurred while deleting user account") {
            // With no current id, requireNotNull throws before any delete request is made.
            val userId = requireNotNull(userIdFlow.first())
            profileApi.deleteUser(userId)
        }
    }
}
