/*
 * Sends app analytics to Mixpanel, but only when tracking is on and the device passes an integrity
 * check. A coroutine started in init watches config changes. Each emission rebuilds or drops the
 * Mixpanel client, then calls sendFirstOpen, which marks analytics ready and flushes the events
 * that logEvent queued before that point. Each event is turned into a name and a property map by
 * eventProperties and its helpers. updateUserCounters may also change people properties for an
 * event, and onStop resets the identity and registers the realm super properties again.
 */
package app.gohere.core.analytics

import android.Manifest
import android.content.Context
import android.util.Log
import androidx.core.app.NotificationManagerCompat
import app.gohere.core.CoreConfig
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.CtaEvent
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.FiltersOpened
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.FiltersOpenedSwimlane
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.LogIn
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.Register
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.ReviewPosted
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.SharedListReferralOpened
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.SplashScreen
import app.gohere.core.analytics.MixpanelAnalytics.AnalyticsEvent.TileClicked
import app.gohere.core.extensions.getMixpanel
import app.gohere.core.extensions.hasPermission
import app.gohere.core.extensions.suspendRunCatching
import app.gohere.core.manager.DataRefresher
import app.gohere.core.manager.FeatureToggle
import app.gohere.core.model.FeedItem
import app.gohere.core.model.GenuineStatus
import app.gohere.core.model.Place
import app.gohere.core.model.Review
import app.gohere.core.network.IntegrityApi
import app.gohere.core.network.model.IntegrityDto
import app.gohere.core.storage.ConfigRepository
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements AnalyticsListener. All Mixpanel calls go through the nullable client, so they do
 * nothing while tracking is off or the integrity check failed.
 */
internal class MixpanelAnalytics(
    val context: Context,
    private val coreConfig: CoreConfig,
    private val configStore: ConfigRepository,
    private val integrityManager: DataRefresher,
    private val integrityApi: IntegrityApi,
    private val deviceManager: FeatureToggle,
    appScope: CoroutineScope,
) : AnalyticsListener {

    companion object

    /**
     * Stays null until the first config emission, and is set back to null whenever tracking is off
     * or the integrity check fails.
     */
    private var mixpanel: MixpanelAPI? = null

    /**
     * Set to true by sendFirstOpen and never set back to false, so events are queued only until
     * the first config emission has been handled.
     */
    private var analyticsReady = false
    private val pendingEvents = mutableListOf<AnalyticsEvent>()

    init {
        with(appScope) {
            launch {
                // Each emission carries the tracking flag. hasOpenedAppBefore is read here, before
                // sendFirstOpen marks the app as opened, so it reflects the state before this
                // launch.
                configStore.configChanges.collect { isTracking ->
                    val hasOpenedAppBefore = configStore.hasOpenedAppBefore.first()
                    // Because && short-circuits, checkIntegrity runs only when isTracking is true.
                    mixpanel =
                        if (isTracking && checkIntegrity()) getMixpanel(
                            context,
                            "YOUR_MIXPANEL_TOKEN",
                            !hasOpenedAppBefore,
                            realmJson()
                        ).apply {
                            // Returning users are identified by the device name. First-time users
                            // are opted in under that same name.
                            if (hasOpenedAppBefore) identify(deviceManager.name) else optInTracking(deviceManager.name)
                            registerSuperProperties(this)
                        } else null
                    // Runs even when the client is null, so the queue is still drained and
                    // readiness is still set. Events drained while the client is null are not
                    // sent.
                    sendFirstOpen()
                }
            }
        }
    }

    /**
     * Lazy, so the compat manager is created the first time onStart reads notification state.
     */
    private val notificationManagerLazy: Lazy<NotificationManagerCompat> =
        lazy { NotificationManagerCompat.from(context) }
    private val notificationManager: NotificationManagerCompat
        get() = notificationManagerLazy.value

    /**
     * Resolves genuineness from the stored state when it is already known. A remote check runs
     * only when the state is NOT_CHECKED and deviceManager.isEnabled is false.
     */
    private suspend fun checkIntegrity(): Boolean {
        val integrityState = configStore.integrityState.first()
        val returnValue = when {
            // When nothing is stored and the toggle is enabled, the result is false and no network
            // call is made.
            integrityState == GenuineStatus.NOT_CHECKED && deviceManager.isEnabled -> false
            // Reuses the stored verdict. Any status other than the two genuine values throws.
            integrityState != GenuineStatus.NOT_CHECKED -> when (integrityState) {
                GenuineStatus.IS_GENUINE -> true
                GenuineStatus.NOT_GENUINE -> false
                else -> error("Unknown IntegrityState")
            }
            else -> {
                // If the token refresh fails, this returns false straight away, so
                // setIntegrityState is not called on this path.
                val providerResponse = integrityManager.refresh().getOrNull() ?: return false
                // A failed verification request turns into null, and the line below maps null to
                // false.
                val verificationResponse = suspendRunCatching("An error occurred while checking an integrity token") {
                    integrityApi.verifyIntegrity(IntegrityDto(providerResponse))
                }.getOrNull()
                verificationResponse?.isGenuine ?: false
            }
        }
        // Every path that reaches this line passes its Boolean result to the config store.
        configStore.setIntegrityState(returnValue)
        return returnValue
    }

    /**
     * eventName is the Mixpanel event name, and several subclasses share names with other events.
     * Because the class is sealed, the when expressions below must cover every subtype.
     */
    sealed class AnalyticsEvent(val eventName: String) {
        data object SplashScreen : AnalyticsEvent("SplashScreen")
        data class LogIn(val loginKind: LoginKind) : AnalyticsEvent("Sign In")
        data class Register(val loginKind: LoginKind) : AnalyticsEvent("Sign Up")
        data class ReviewPosted(
            val review: Review,
            val shared: Boolean = false
        ) : AnalyticsEvent("Review Posted")

        /**
         * The link and type of a CTA event become the "Affiliate URL" and "Affiliate Type"
         * properties.
         */
        sealed class CtaEvent(eventName: String) : AnalyticsEvent(eventName) {
            abstract val link: String
            abstract val type: String?

            data class Affiliate(override val type: String?, override val link: String) :
                CtaEvent("Affiliate CTA")

            data class PromotedPlaces(override val type: String?, override val link: String) :
                CtaEvent("Bottom sheet CTA")

            /**
             * The type comes from the mutable title, so title must be set before logEvent. If it
             * is still null, "Affiliate Type" is left out.
             */
            data class Article(override val link: String) : CtaEvent("Article CTA") {
                var title: String? = null
                override val type: String?
                    get() = title
            }
        }

        data object FiltersOpened : AnalyticsEvent("FiltersOpened")
        data object FiltersOpenedSwimlane : AnalyticsEvent("FiltersOpenedSwimlane")
        data class SharedListReferralOpened(val listName: String) : AnalyticsEvent("ReferralLinkOpened")
        data class TileClicked(val tile: FeedItem) : AnalyticsEvent("Tile CTA")
    }

    /**
     * Returns null for events that have no properties, and trackMap is then called with null.
     */
    private fun eventProperties(analyticsEvent: AnalyticsEvent): Map<String, Any>? =
        when (analyticsEvent) {
            is SplashScreen -> null

            is LogIn -> mapOf(
                "Sign In Kind" to analyticsEvent.loginKind.label
            )
            is Register -> mapOf(
                "Sign Up Kind" to analyticsEvent.loginKind.label
            )
            is ReviewPosted -> mapOf(
                "Shared" to analyticsEvent.shared
            ) + reviewProperties(analyticsEvent.review)

            is CtaEvent -> buildMap {
                put("Affiliate URL", analyticsEvent.link)
                // The type property is added only when it is non-null.
                analyticsEvent.type?.let { type -> put("Affiliate Type", type) }
            }

            is FiltersOpened -> null
            is FiltersOpenedSwimlane -> null
            is TileClicked -> tileProperties(analyticsEvent.tile)
            is SharedListReferralOpened -> mapOf(
                "link_type" to "shared_list",
                "list_name" to analyticsEvent.listName
            )
        }

    /**
     * Placeholder tiles get an empty type string rather than no entry.
     */
    private fun tileProperties(tile: FeedItem): Map<String, Any> = buildMap {
        put(
            "type", when (tile) {
                is FeedItem.ListItem -> "List"
                is FeedItem.Nearby -> "Near by"
                is FeedItem.FindFriends -> "Find friends"
                is FeedItem.AddReview -> "Add review"
                is FeedItem.Advertorial -> "Ad"
                is FeedItem.PlaceDetail -> "Place detail"
                is FeedItem.SharedUrl -> "Shared URL"
                is FeedItem.Placeholder -> ""
                is FeedItem.Article -> "Article"
            }
        )
        // Only these five tile kinds contribute a title, and the other kinds leave the key out.
        when (tile) {
            is FeedItem.ListItem -> tile.title
            is FeedItem.Advertorial -> tile.title
            is FeedItem.PlaceDetail -> tile.title
            is FeedItem.SharedUrl -> tile.title
            is FeedItem.Article -> tile.title
            else -> null
        }?.let { put("title", it) }

        // Only SharedUrl tiles add a "url" entry.
        when (tile) {
            is FeedItem.SharedUrl -> tile.sharedUrl
            else -> null
        }?.let { put("url", it) }
    }

    private fun placeProperties(place: Place): Map<String, Any> = mapOf(
        "Place Name" to place.name,
        "Place City" to place.city
    )

    /**
     * For example, a review with 3 images and 120 characters of text gives Place Name, Place City,
     * Photos Count 3 and Review Text Length 120.
     */
    private fun reviewProperties(review: Review): Map<String, Any> =
        placeProperties(review.place) + mapOf(
            "Photos Count" to review.images.size,
            "Review Text Length" to review.text.length
        )

    /**
     * Passed to getMixpanel when the client is built.
     */
    private fun realmJson(): JSONObject {
        val realmJson = JSONObject()
        realmJson.put("AppRealm", coreConfig.appRealmMixPanel)
        return realmJson
    }

    /**
     * Super properties are attached to every event this client tracks afterwards. union adds the
     * realm to a people list property.
     */
    private fun registerSuperProperties(mixpanel: MixpanelAPI) {
        mixpanel.registerSuperPropertiesMap(mapOf(
            "AppRealm" to coreConfig.appRealmMixPanel
        ))
        mixpanel.people.union("AppRealm", JSONArray().apply {
            put(0, coreConfig.appRealmMixPanel)
        })
    }

    private suspend fun sendFirstOpen() {
        // Set before the flush, so the logEvent calls below send their events instead of adding
        // them back to pendingEvents while the list is being iterated.
        analyticsReady = true
        // markAppOpened runs before the tracking call, so later config emissions do not send the
        // first-open event again.
        if (!configStore.hasOpenedAppBefore.first()) {
            configStore.markAppOpened()
            mixpanel?.track("\$ae_first_open")
        }
        // Sends queued events in the order they were logged, then empties the queue.
        pendingEvents.forEach(::logEvent)
        pendingEvents.clear()
    }

    /**
     * Only LogIn and ReviewPosted change people properties. The other subtypes are listed so the
     * when stays exhaustive.
     */
    private fun updateUserCounters(event: AnalyticsEvent) {
        when (event) {
            is LogIn -> {
                // A login of any other kind records false.
                setUserProperty(
                    PropertyKey.FACEBOOK_CONNECTED,
                    event.loginKind == LoginKind.FACEBOOK
                )
            }
            is ReviewPosted -> {
                // Adds 1 to the review count for each review posted.
                incrementUserProperty(PropertyKey.REVIEW_COUNT, 1)
            }
            is Register,
            is CtaEvent,
            is FiltersOpened,
            is FiltersOpenedSwimlane,
            is SharedListReferralOpened,
            is TileClicked,
            is SplashScreen,
            -> Unit
        }
    }

    override fun setUserProperty(property: PropertyKey, value: Any) {
        mixpanel?.people?.set(property.label, value)
    }

    fun incrementUserProperty(property: PropertyKey, value: Int) {
        // Mixpanel's increment takes a Double, so the Int is widened here.
        mixpanel?.people?.increment(property.label, value.toDouble())
    }

    /**
     * Reads contacts permission and notification state again each time this is called, so the
     * people properties track what the user has changed.
     */
    override fun onStart() {
        setUserProperty(
            PropertyKey.ADDRESS_BOOK_CONNECTED,
            context.hasPermission(Manifest.permission.READ_CONTACTS)
        )
        setUserProperty(PropertyKey.PUSH_NOTIFICATION_ENABLED, notificationManager.areNotificationsEnabled())
    }

    override fun logEvent(event: AnalyticsEvent) {
        // Before the first config emission has been handled, events are only queued.
        if (analyticsReady) {
            val properties = eventProperties(event)
            mixpanel?.trackMap(event.eventName, properties)
            Log.d(MixpanelAnalytics::class.java.simpleName, "logEvent: ${event.eventName} - $properties")
            updateUserCounters(event)
        } else {
            pendingEvents.add(event)
        }
    }

    override fun onStop() {
        // reset clears identity and super properties, which is why the realm properties are
        // registered again and the device name is identified again on the next lines.
        mixpanel?.reset()
        // Re-register the realm super properties
        mixpanel?.let { registerSuperProperties(it) }
        mixpanel?.identify(deviceManager.name)
    }

    /**
     * The label is the value sent for "Sign In Kind" or "Sign Up Kind".
     */
    enum class LoginKind(val label: String) {
        FACEBOOK("facebook"),
        CREDENTIALS("credentials"),
        PHONE("phone")
    }

    /**
     * The label is the people-property key that Mixpanel stores.
     */
    enum class PropertyKey(val label: String) {
        REVIEW_COUNT("Own Reviews Count"),
        FACEBOOK_CONNECTED("Facebook Connected"),
        ADDRESS_BOOK_CONNECTED("AddressBook Connected"),
        PUSH_NOTIFICATION_ENABLED("Push Notifications Enabled"),
        PRIVATE_PROFILE("Private Profile")
    }
}
