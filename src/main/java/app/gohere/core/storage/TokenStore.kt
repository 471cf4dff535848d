/*
 * Wraps a `TokenProto` DataStore: `accessTokenFlow` and `refreshTokenFlow` map the stored proto to
 * each token, or to null when it equals the one in `TokenSerializer.defaultValue`, and
 * `saveTokens` and `clear` write through `updateData`.
 */
package app.gohere.core.storage

import androidx.datastore.core.DataStore
import app.gohere.core.storage.serializer.TokenSerializer
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * `TokenStore` 做什么
 * - 对 DataStore 层的轻量封装：提供 `Flow` 以订阅 access/refresh token，并提供 `saveTokens` 与 `clear` 操作。
 *
 * 为什么需要
 * - 将持久化实现细节（DataStore）与业务层解耦；
 * - 在这里把 proto 中的默认值映射为可空值（null）以便业务层简单判断，而不是显式比较常量。
 *
 * 注意事项 / 陷阱
 * - accessTokenFlow/refreshTokenFlow 依赖于序列化器的默认值，当 proto 字段等于默认值时会被映射为 null；
 * - 写操作（`saveTokens`、`clear`）都通过 `updateData` 进行原子更新。
 */
class TokenStore(
    private val tokenDataStore: DataStore<TokenProto>
) {

    val accessTokenFlow = tokenDataStore.data.mapToAccessToken()
    val refreshTokenFlow = tokenDataStore.data.mapToRefreshToken()

    suspend fun clear() {
        tokenDataStore.updateData {
            // Resets both fields to their protobuf defaults; the flows emit null only if those
            // match `TokenSerializer.defaultValue`.
            it.toBuilder()
                .clear()
                .build()
        }
    }


    suspend fun saveTokens(accessToken: String, refreshToken: String) {
        tokenDataStore.updateData {
            // Both tokens change in one transaction, so readers never see a new access token
            // paired with an old refresh token.
            it.toBuilder()
                .setAccessToken(accessToken)
                .setRefreshToken(refreshToken)
                .build()
        }
    }

    private fun Flow<TokenProto>.mapToAccessToken() =
        map {
            // A real token equal to the default value cannot be told apart from no token, so it
            // also emits null.
            if(it.accessToken == TokenSerializer.defaultValue.accessToken)
                null
            else
                it.accessToken
        }


    private fun Flow<TokenProto>.mapToRefreshToken() =
        map {
            if(it.refreshToken == TokenSerializer.defaultValue.refreshToken)
                null
            else
                it.refreshToken
        }

}
