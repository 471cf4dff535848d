/*
 * Keeps the signed-in user's profile in step between the server and a local cache. An update sends
 * the patch to the API and stores the returned user in the cache. Observing turns each user id
 * into a network fetch, maps it to OwnProfile, caches it and records its privacy flag for
 * analytics. The result is then merged with the cache's own stream, preferring the cached value.
 */
package app.gohere.core.repositories.impl

import android.util.Log
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.mapper.toUserDetailModel
import app.gohere.core.model.OwnProfile
import app.gohere.core.model.PatchOwnProfile
import app.gohere.core.network.UserApi
import app.gohere.core.network.model.UserExtendedDto
import app.gohere.core.storage.UserDataRepository
import app.gohere.core.storage.UserLocalStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach

class OwnProfileRepository(
    private val userStore: UserDataRepository,
    private val profileApi: UserApi,
    private val ownProfileCache: UserLocalStore,
    private val ghiAnalyticsTracker: AnalyticsListener,
) {
    companion object {
        private const val LOG_TAG = "OwnProfile"
    }

    /**
     * Fields go to updateUser in this order. The cache is written only after the server call
     * returns, so a failed call leaves the cache unchanged and the failure goes to
     * suspendRunCatching.
     */
    suspend fun updateProfile(userId: String, profile: PatchOwnProfile) = suspendRunCatching {
        val onServer = profileApi.updateUser(
            userId,
            profile.firstName,
            profile.lastName,
            profile.hometown,
            profile.email,
            profile.isPrivate,
            profile.biography,
            profile.avatarPart
        )
        ownProfileCache.saveUser(onServer.toUserDetailModel())
    }

    fun observeProfile() =
        userStore.userIdFlow
            .fetchProfile()
            .mapToOwnProfile()
            .onEach {
                // Null means no user id or no user returned, and then nothing is cached or
                // tracked.
                it?.let { profile ->
                    ownProfileCache.saveUser(profile)
                    ghiAnalyticsTracker.setUserProperty(
                        MixpanelAnalytics.PropertyKey.PRIVATE_PROFILE,
                        profile.profile.isPrivate
                    )
                }
            }
            .catch { e -> handleError(e) }
            // The cached profile wins; the network one is only a fallback.
            .combine(ownProfileCache.observeUserInfo()) { fromServer, fromLocal ->
                fromLocal ?: fromServer ?: error("Error getting profile")
            }
            .distinctUntilChanged()


    private fun Flow<String?>.fetchProfile() =
        object : Flow<UserExtendedDto?> {
            override suspend fun collect(collector: FlowCollector<UserExtendedDto?>) {
                // Ids are fetched one at a time: the next id is read only after the emit for the
                // previous one returns. A null id emits null without a network call.
                this@fetchProfile.collect { id ->
                    collector.emit(
                        id?.let { profileApi.getUser(it) }
                    )
                }
            }
        }

    private fun Flow<UserExtendedDto?>.mapToOwnProfile() = object : Flow<OwnProfile?> {
        override suspend fun collect(collector: FlowCollector<OwnProfile?>) {
            this@mapToOwnProfile.collect { user ->
                collector.emit(user?.toUserDetailModel())
            }
        }
    }

    /**
     * A failure upstream, such as getUser throwing, ends the fetch stream. This logs it and emits
     * one null, so combine goes on with cache updates alone and throws only if the cache is also
     * null.
     */
    private suspend fun FlowCollector<OwnProfile?>.handleError(e: Throwable) {
        Log.e(LOG_TAG, "Error getting profile from network", e)
        emit(null)
    }
}
