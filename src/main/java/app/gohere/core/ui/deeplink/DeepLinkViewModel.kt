/*
 * Turns an install referrer link or an incoming intent into a navigation target and publishes it
 * on a replaying event flow. On creation, the view model watches the stored deep-link-handled
 * flag; while it is false, it loads the referrer, decodes it, matches it against the list URL,
 * logs analytics for shared lists, marks the link handled and emits the result. handleIntent runs
 * the same URI matching on intent data, or maps follower notification types to a friend-list
 * target. state separately reports whether a user id is currently present.
 */
package app.gohere.core.ui.deeplink

import android.content.Intent
import android.content.UriMatcher
import android.net.Uri
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.AnalyticsListener
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.SharedListReferralOpened
import app.gohere.core.manager.DataLoader
import app.gohere.core.repositories.BucketListRepository
import app.gohere.core.repositories.SettingsRepository
import app.gohere.core.repositories.UserRepository
import app.gohere.core.ui.deeplink.model.DeepLinkTarget
import app.gohere.core.ui.utils.Event
import java.net.URLDecoder
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class DeepLinkViewModel(
    coreConfig: CoreConfig,
    private val userRepository: UserRepository,
    private val installReferrerManager: DataLoader,
    private val settingsRepository: SettingsRepository,
    private val bucketListRepository: BucketListRepository,
    private val analyticsTracker: AnalyticsListener
) : ViewModel() {

    /**
     * Registers the list path for any host ("*"); a URI that matches nothing registered returns
     * NO_MATCH.
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI("*", coreConfig.listUrl, URI_LIST)
    }

    /**
     * replay = 1 keeps the latest target, so a screen that starts collecting after the emit still
     * receives it.
     */
    private val mutableEvents = MutableSharedFlow<Event<DeepLinkTarget>>(replay = 1)

    val events: Flow<Event<DeepLinkTarget>> = mutableEvents

    /**
     * True while the repository reports a non-null user id; it starts eagerly with false until the
     * first value arrives.
     */
    val state: StateFlow<Boolean> = userRepository
        .observeUserId()
        .map { it != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)


    init {
        viewModelScope.launch {
            // A null from resolvedEvents cancels this launched coroutine. Observation of the
            // handled flag stops once the link is already handled or resolves to no target.
            resolvedEvents()
                .collectLatest { event -> event?.let { mutableEvents.emit(it) } ?: cancel() }
        }
    }

    // Resolves the install referrer link once; emits null when it was already handled.
    private fun resolvedEvents(): Flow<Event<DeepLinkTarget>?> {
        return settingsRepository.observeDeepLinkHandled()
            .map { observed ->
                if (observed) {
                    return@map null
                }

                val resolvedTarget = resolveReferrer()

                if (resolvedTarget is DeepLinkTarget.SharedBucketList) {
                    // The list is looked up only to name it in analytics. A failing flow becomes
                    // null, so a missing or failed list logs an empty name.
                    val bucketList = bucketListRepository.observeBucketList(resolvedTarget.bucketListId)
                        .catch { emit(null) }
                        .firstOrNull()
                    analyticsTracker.logEvent(SharedListReferralOpened(bucketList?.name ?: ""))
                }
                // The link is marked handled after resolution, even when no target matched, so the
                // same referrer is not processed again.
                settingsRepository.markDeepLinkHandled()
                resolvedTarget?.let { Event(it) }
            }
    }

    private suspend fun resolveReferrer(): DeepLinkTarget? {
        return installReferrerManager.load()?.let { raw ->
            val decoded = try {
                // Malformed percent escapes throw IllegalArgumentException, which yields no target
                // instead of a crash.
                URLDecoder.decode(raw, Charsets.UTF_8.name())
            } catch (e: IllegalArgumentException) {
                return@let null
            }
            resolveUri(decoded.toUri())
        }
    }

    private suspend fun resolveUri(uri: Uri): DeepLinkTarget? {
        // The current user id is read once, before the match result shows whether it is needed.
        val userId = userRepository.observeUserId().first()
        when (uriMatcher.match(uri)) {
            URI_MAIN_FRIEND_LIST -> {
                return if (userId != null) {
                    DeepLinkTarget.FriendList(userId)
                } else {
                    DeepLinkTarget.MyProfile
                }
            }
            URI_LIST -> {
                // A list URL without a "list" query parameter yields no target.
                return uri.getQueryParameter("list")?.let {
                    DeepLinkTarget.SharedBucketList(it)
                }
            }
            else -> return null
        }
    }

    /**
     * Intent data takes priority: when a URI is present, it alone is resolved and the "type" extra
     * is ignored, even if the URI matches nothing.
     */
    fun handleIntent(intent: Intent) {
        viewModelScope.launch {
            val data = intent.data
            if (data != null) {
                resolveUri(data)?.let { mutableEvents.emit(Event(it)) }
                return@launch
            }

            val type = intent.getStringExtra("type") ?: return@launch
            // Only these two follower notification types navigate; any other type emits nothing.
            if (type !in listOf("new_follower", "follow_request")) {
                return@launch
            }

            val userId = userRepository.observeUserId().first()
            // With a user id the target is that user's friend list; without one it falls back to
            // the profile screen.
            val target = if (userId != null) {
                DeepLinkTarget.FriendList(userId)
            } else {
                DeepLinkTarget.MyProfile
            }

            mutableEvents.emit(Event(target))
        }
    }

    /**
     * Codes handed to uriMatcher.addURI and compared against match() results; anything else goes
     * to the else branch.
     */
    private companion object {
        const val URI_MAIN_FRIEND_LIST = 1
        const val URI_LIST = 2
    }
}
