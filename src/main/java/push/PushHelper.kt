package push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.atomic.AtomicInteger

/**
 * Turns FCM data messages into notifications and keeps the current FCM token.
 *
 * A data message is shown with its "title" and its "body" (or "message", or "alert"). A tap opens
 * its "deeplink" (or "uri", or "url") in the app, where the deep-link activity routes it by the
 * app state; without a link, a tap opens the app.
 */
object PushHelper {

    private const val LOG_TAG = "henner.push"
    private const val CHANNEL_ID = "henner_push"
    private const val PREFS = "henner.push"
    private const val KEY_TOKEN = "fcm_token"

    private val notificationIds = AtomicInteger()

    @JvmStatic
    fun handleDataMessage(context: Context, remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        val title = data["title"] ?: remoteMessage.notification?.title
        val body = data["body"] ?: data["message"] ?: data["alert"] ?: remoteMessage.notification?.body
        // A message with nothing to read is not shown.
        if (title.isNullOrEmpty() && body.isNullOrEmpty()) {
            Log.d(LOG_TAG, "Data message without text: ${data.keys}")
            return
        }
        val link = data["deeplink"] ?: data["uri"] ?: data["url"]
        val tapIntent = if (link.isNullOrEmpty()) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        } ?: return
        tapIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        val id = notificationIds.incrementAndGet()
        val pendingIntent = PendingIntent.getActivity(context, id, tapIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val manager = NotificationManagerCompat.from(context)
        createChannel(context, manager)
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // Without the user's consent (POST_NOTIFICATIONS, or notifications turned off) nothing is shown.
        if (manager.areNotificationsEnabled()) {
            manager.notify(id, notification)
        } else {
            Log.d(LOG_TAG, "Notifications disabled, message dropped")
        }
    }

    /**
     * Reads the new FCM token and keeps it in the "henner.push" preferences.
     */
    @JvmStatic
    fun onTokenRefreshed(context: Context) {
        val appContext = context.applicationContext
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_TOKEN, task.result).apply()
            } else {
                Log.w(LOG_TAG, "Token refresh failed", task.exception)
            }
        }
    }

    private fun createChannel(context: Context, manager: NotificationManagerCompat) {
        if (manager.getNotificationChannelCompat(CHANNEL_ID) == null) {
            manager.createNotificationChannel(
                NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_DEFAULT)
                    .setName(context.applicationInfo.loadLabel(context.packageManager))
                    .build())
        }
    }
}
