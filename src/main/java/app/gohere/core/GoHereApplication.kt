/*
 * Runs once at each process start. After the base Application setup, it initialises the Facebook
 * SDK, hands the core configuration and an error logger to CoreConfig, and then registers the
 * notification channel. Registering an existing channel id again only updates its name and keeps
 * the importance already set, so repeating this on every start does not reset it.
 */
package app.gohere.core

import android.app.Application
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import app.gohere.core.model.ErrorLogger
import app.gohere.stubs.android.NoInstallReferrer
import app.gohere.stubs.android.NoPlayIntegrity
import com.facebook.FacebookSdk

/**
 * The app's start: configures the core (API key, realms) and builds the Koin graph. The API base comes from
 * [AppConfig] (system property `gohere.server`, else the production host).
 */
class GoHereApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        FacebookSdk.sdkInitialize(this)
        // Errors reported through the ErrorLogger go to Logcat under the tag GoHere, together with
        // their throwable. appRealm and appRealmMixPanel differ only in letter case and are passed
        // as separate values.
        CoreConfig.initialize(
            this,
            CoreConfig(
                apiKey = getString(R.string.api_key), appRealm = "gohere", appRealmMixPanel = "GoHere",
                integrityManager = NoPlayIntegrity(), installReferrerManager = NoInstallReferrer(),
            ),
            ErrorLogger { message, throwable -> Log.e("GoHere", message, throwable) },
        )
        // The channel GoHereFirebaseMessagingService posts to; without it Android 8+ drops every notification.
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(getString(R.string.notification_channel_id), NotificationManagerCompat.IMPORTANCE_DEFAULT)
                .setName(getString(R.string.notification_channel_name))
                .build()
        )
    }
}
