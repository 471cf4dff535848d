/*
 * Keeps the signed-in user's id, device id and profile in a DataStore holding one UserProto, and
 * exposes each one as a Flow. Each write calls updateData and rebuilds the proto through its
 * builder, changing one part of it. Each read wraps the store's data flow in a small Flow and
 * FlowCollector pair that maps every emitted proto to a nullable value. A stored value equal to
 * the serializer's default proto is reported as null, and toUserInfoProto does the reverse by
 * writing those defaults in place of null fields.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStore
import app.gohere.core.model.User
import app.gohere.core.storage.serializer.UserSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserDataRepository(private val userDataStore: DataStore<UserProto>) {
    /**
     * Each flow is cold and re-collects userDataStore.data on every collect, so separate
     * collectors do not share one subscription.
     */
    val userIdFlow: Flow<String?> = UserIdFlow(userDataStore.data)
    val deviceIdFlow: Flow<String?> = DeviceIdFlow(userDataStore.data)
    val userFlow: Flow<User?> = UserFlow(userDataStore.data)

    /**
     * clear() resets every field, so the device id and the user info are wiped along with the user
     * id.
     */
    suspend fun clearUser() {
        userDataStore.updateData {
            it.toBuilder().clear().build()
        }
    }

    suspend fun setDeviceId(deviceId: String) {
        userDataStore.updateData {
            it.toBuilder().setDeviceId(deviceId).build()
        }
    }

    /**
     * A null user removes only the user info message, and userId and deviceId stay as they were.
     */
    suspend fun saveUser(user: User?) {
        userDataStore.updateData {
            if (user == null) {
                it.toBuilder().clearUserInfo().build()
            } else {
                it.toBuilder().setUserInfo(toUserInfoProto(user)).build()
            }
        }
    }

    suspend fun setUserId(userId: String) {
        userDataStore.updateData {
            it.toBuilder().setUserId(userId).build()
        }
    }

    /**
     * collect hands each proto to a mapping collector with no buffering and no deduplication, so
     * the same id is emitted again whenever any other field of the proto changes.
     */
    private class UserIdFlow(private val upstream: Flow<UserProto>) : Flow<String?> {
        override suspend fun collect(
            collector: FlowCollector<String?>
        ) = upstream.collect(UserIdCollector(collector))
    }

    private class UserIdCollector(
        private val downstream: FlowCollector<String?>
    ) : FlowCollector<UserProto> {
        /**
         * A userId equal to the default proto's value, as after clearUser, is emitted as null.
         */
        override suspend fun emit(value: UserProto) {
            downstream.emit(
                value.userId
                    .takeIf { it != userIdOf }
            )
        }
    }

    private class DeviceIdFlow(private val upstream: Flow<UserProto>) : Flow<String?> {
        override suspend fun collect(
            collector: FlowCollector<String?>
        ) = upstream.collect(DeviceIdCollector(collector))
    }

    private class DeviceIdCollector(
        private val downstream: FlowCollector<String?>
    ) : FlowCollector<UserProto> {
        override suspend fun emit(value: UserProto) {
            downstream.emit(
                value.deviceId
                    .takeIf { it != deviceIdOf }
            )
        }
    }

    private class UserFlow(private val upstream: Flow<UserProto>) : Flow<User?> {
        override suspend fun collect(
            collector: FlowCollector<User?>
        ) = upstream.collect(UserCollector(collector))
    }

    private class UserCollector(
        private val downstream: FlowCollector<User?>
    ) : FlowCollector<UserProto> {
        /**
         * If the proto has no user info, null is emitted. Otherwise email, phone and avatar equal
         * to the defaults become null, and the other fields pass through as stored.
         */
        override suspend fun emit(value: UserProto) {
            downstream.emit(
                value.getUserInfoOrNull()?.run {
                    User(
                        id = id,
                        email = email.takeIf { it != emailOf },
                        phoneNumber = phoneNumber.takeIf { it != phoneNumberOf },
                        firstName = firstName,
                        lastName = lastName,
                        avatarUrl = avatarUrl.takeIf { it != avatarUrlOf },
                        hometown = hometown,
                        biography = biography,
                        isPrivate = isPrivate,
                    )
                }
            )
        }
    }

    companion object {
        // Values of the serializer's default proto; a stored value equal to these counts as unset.
        private val userIdOf: String
            get() = UserSerializer.defaultValue.userId
        private val deviceIdOf: String
            get() = UserSerializer.defaultValue.deviceId
        private val emailOf: String
            get() = UserSerializer.defaultValue.userInfo.email
        private val phoneNumberOf: String
            get() = UserSerializer.defaultValue.userInfo.phoneNumber
        private val avatarUrlOf: String
            get() = UserSerializer.defaultValue.userInfo.avatarUrl

        /**
         * Null email, phone and avatar are stored as the default values, which UserCollector turns
         * back into null.
         */
        fun toUserInfoProto(user: User): UserInfoProto = UserInfoProto.newBuilder().apply {
            setId(user.id)
            setEmail(user.email ?: emailOf)
            setPhoneNumber(user.phoneNumber ?: phoneNumberOf)
            setFirstName(user.firstName)
            setLastName(user.lastName)
            setAvatarUrl(user.avatarUrl ?: avatarUrlOf)
            setHometown(user.hometown)
            setBiography(user.biography)
            setIsPrivate(user.isPrivate)
        }.build()
    }
}
