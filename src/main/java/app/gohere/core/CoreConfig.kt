/*
 * Holds the app core's settings as an immutable data class, lazily derives share and document URLs
 * from appRealm, and keeps one process-wide instance in its companion object. initialize must run
 * before getCoreConfig, which throws IllegalStateException until then. initialize stores the
 * config, builds a Koin application into KoinHolder, plants a Timber tree that reports to the
 * given ErrorLogger, and then removes old onboarding and preference storage. Each lazy URL is
 * built on its first read and cached on that instance.
 */
package app.gohere.core

import android.content.Context
import android.net.Uri
import android.os.Build
import app.gohere.core.di.KoinHolder
import app.gohere.core.di.KoinModules
import app.gohere.core.helpers.ErrorReportingTree
import app.gohere.core.manager.DataLoader
import app.gohere.core.manager.DataRefresher
import app.gohere.core.model.ErrorLogger
import app.gohere.core.repositories.UserIdRepository
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.io.IOException
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import timber.log.Timber

/**
 * Immutable configuration for the app core.
 * Pass an instance (via CoreConfig.initialize) from your application.
 */
data class CoreConfig(
    val apiKey: String,
    val appRealm: String,
    val appRealmMixPanel: String,
    val fallbackLocation: Location = Location.getDefault(),
    val isRatingAllowed: Boolean = true,
    val placeProvider: PlaceProvider = PlaceProvider.Google,
    val showReviewDate: Boolean = false,
    val deepLinkBaseUrl: String = "https://app.placeguide.example",
    val isReviewingAllowed: Boolean = true,
    val isAddingFavoritesAllowed: Boolean = true,
    val mapStyle: Int = AppConstants.DEFAULT_MAP_STYLE,
    val userIdRepository: UserIdRepository? = null,
    val integrityManager: DataRefresher? = null,
    val isAccommodation: Boolean = false,
    val isEmailAuthFirst: Boolean = false,
    val installReferrerManager: DataLoader? = null,
    val homeHeaderBackground: Int = AppDrawables.HOME_HEADER_BACKGROUND,
    /** Optional intro text. */
    val introText: String? = null,
    /** Whether the app works with a single category only. */
    val isSingleCategoryOnly: Boolean = false,
    /** Whether to show the categories on the home screen. */
    val showCategoriesOnHome: Boolean = true,
) {

    /**
     * Converts the configured fallback location, which defaults to Location.getDefault(), into a
     * Maps LatLng.
     */
    fun getFallbackLatLng(): LatLng = fallbackLocation.toLatLng()

    /** Derived / cached fields */
    val apiBaseUrl: String by lazy { AppConfig.apiBaseUrl }

    /**
     * Absolute URL on the fixed host; for appRealm "demo" the path is
     * /share/demo/docs/privacy-policy. appendPath encodes each segment, so a "/" inside appRealm
     * is escaped and does not add a segment.
     */
    val privacyPolicyUrl: String by lazy {
        Uri.Builder()
            .scheme("https")
            .authority("app.placeguide.example")
            .appendPath("share")
            .appendPath(appRealm)
            .appendPath("docs")
            .appendPath("privacy-policy")
            .build()
            .toString()
    }

    /**
     * Built the same way as privacyPolicyUrl, with the last segment "terms-of-use".
     */
    val termsOfUseUrl: String by lazy {
        Uri.Builder()
            .scheme("https")
            .authority("app.placeguide.example")
            .appendPath("share")
            .appendPath(appRealm)
            .appendPath("docs")
            .appendPath("terms-of-use")
            .build()
            .toString()
    }

    /**
     * Built the same way as privacyPolicyUrl, with the last segment "faq".
     */
    val faqUrl: String by lazy {
        Uri.Builder()
            .scheme("https")
            .authority("app.placeguide.example")
            .appendPath("share")
            .appendPath(appRealm)
            .appendPath("docs")
            .appendPath("faq")
            .build()
            .toString()
    }

    /**
     * Unlike the document URLs, this one has no "docs" segment; for appRealm "demo" the path is
     * /share/demo/invite.
     */
    val inviteUrl: String by lazy {
        Uri.Builder()
            .scheme("https")
            .authority("app.placeguide.example")
            .appendPath("share")
            .appendPath(appRealm)
            .appendPath("invite")
            .build()
            .toString()
    }

    /**
     * Parses inviteUrl back to its path alone, for example "/share/demo/invite", and throws
     * IllegalArgumentException if the parsed URI has no path.
     */
    val invitePath: String by lazy {
        Uri.parse(inviteUrl).path
            ?: throw IllegalArgumentException("App invite url has no path $inviteUrl")
    }

    /**
     * No scheme or authority is set, so the result is only a path with a leading slash, for
     * example "/share/demo/open". Unlike listUrl, that slash is kept.
     */
    val openUrl: String by lazy {
        Uri.Builder()
            .appendPath("share")
            .appendPath(appRealm)
            .appendPath("open")
            .build()
            .toString()
    }

    // The built path starts with "/", which is dropped here.
    val listUrl: String by lazy {
        // For appRealm "demo" the builder gives "/share/demo/list", and this value becomes
        // "share/demo/list".
        Uri.Builder()
            .appendPath("share")
            .appendPath(appRealm)
            .appendPath("list")
            .build()
            .toString()
            .drop(1)
    }

    /**
     * Singleton configuration holder.
     */
    companion object {
        /**
         * Null until initialize runs; a later initialize call replaces the stored config.
         */
        private var instance: CoreConfig? = null

        fun getCoreConfig(): CoreConfig {
            return instance ?: throw IllegalStateException(
                "Configuration has not been initialized. Please call CoreConfig.initialize(...)"
            )
        }

        /**
         * The config is stored before Koin is built, so code that calls getCoreConfig during setup
         * finds it.
         */
        fun initialize(context: Context, coreConfig: CoreConfig, errorTracker: ErrorLogger) {
            instance = coreConfig
            KoinHolder.application = (
                koinApplication {
                    // The application context is passed so that Koin does not keep a reference to
                    // an Activity or other short-lived context.
                    androidContext(context.applicationContext)
                    modules(KoinModules.modules)
                }
            )
            // Every Timber log call after this point is also passed to errorTracker through
            // ErrorReportingTree.
            plantErrorTracker(errorTracker)
            cleanupLegacyStorage(context)
        }

        private fun plantErrorTracker(errorTracker: ErrorLogger) {
            Timber.plant(ErrorReportingTree(errorTracker))
        }

        private fun cleanupLegacyStorage(context: Context) {
            // Resolves the old onboarding datastore file relative to the app's private files
            // directory.
            val file = File(context.filesDir, "datastore/onboarding")
            if (file.exists()) {
                try {
                    file.delete()
                } catch (ioException: IOException) {
                    Timber.e(ioException, "Error while deleting onboarding datastore file")
                }
            }
            // Context.deleteSharedPreferences exists only from API 24, so on older devices the old
            // preferences file is left in place.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.deleteSharedPreferences("gohere_preferences.dat")
            }
        }
    }
}
