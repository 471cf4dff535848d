package app.gohere.core.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf

import app.gohere.core.AppDrawables
import app.gohere.core.AppStrings
import app.gohere.core.di.DispatcherProvider
import app.gohere.core.di.KoinScopeOwner
import app.gohere.core.extensions.StatusBarFlags
import app.gohere.core.extensions.hasPermission
import app.gohere.core.repositories.AuthRepository
import app.gohere.core.ui.home.HomeActivity

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

class GoHereFirebaseMessagingService : FirebaseMessagingService(), KoinScopeOwner {

    private val repository: AuthRepository by inject()
    private val diComponent: DispatcherProvider by inject()
    /**
     * SupervisorJob keeps one failed token update from cancelling the scope for later ones; the
     * scope lives until onDestroy cancels it.
     */
    private val scope = CoroutineScope(SupervisorJob() + diComponent.defaultDispatcher)
    private var tokenJob: Job? = null
    private val channelId: String by lazy { getString(AppStrings.notification_channel_id) }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Called if FCM registration token is updated. Any pending token update is cancelled
     * before the new token is handed to the repository.
     */
    override fun onNewToken(token: String) {
        // Cancelling first means a slower, older update cannot finish after the newest token and
        // overwrite it.
        tokenJob?.cancel()
        tokenJob = scope.launch {
            repository.updatePushToken(token)
        }
    }

    /**
     * 1. Don't process code if permission is denied. Otherwise lint complains about requiring
     *    permission for `NotificationCompat.Builder` and other usages of `NotificationManager`
     * 2. Open [HomeActivity] with the message data on click
     * 3. Auto-dismiss notification on click
     */
    @SuppressLint("MissingPermission")
    override fun onMessageReceived(message: RemoteMessage) {
        if (!hasPermission(Manifest.permission.POST_NOTIFICATIONS)) return

        val resultIntent = Intent(this, HomeActivity::class.java).apply {
            // Every data entry becomes a string extra, so HomeActivity receives the payload keys
            // as they arrived.
            putExtras(bundleOf(*message.data.toList().toTypedArray()))
        }
        // The same message id always maps to the same ID and replaces that notification; when it is
        // null, the truncated timestamp gives a fresh ID.
        val id: Int = message.messageId?.hashCode() ?: System.currentTimeMillis().toInt()
        // The notification ID is the request code, so each notification keeps its own PendingIntent
        // and its own extras.
        val resultPendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            id,
            resultIntent,
            StatusBarFlags.INSTANCE.flags
        )

        val builder = NotificationCompat.Builder(this, channelId).apply {
            setSmallIcon(AppDrawables.ic_notification)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setContentIntent(resultPendingIntent)
            setAutoCancel(true)

            // Empty strings are skipped so an empty field never overwrites the builder's default.
            message.notification?.title?.takeIf { it.isNotEmpty() }?.let {
                setContentTitle(it)
            }

            message.notification?.body?.takeIf { it.isNotEmpty() }?.let {
                setContentText(it)
            }
        }

        NotificationManagerCompat.from(this).notify(id, builder.build())
    }
}
