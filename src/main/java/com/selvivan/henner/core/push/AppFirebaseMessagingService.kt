/*
 * Receives Firebase Cloud Messaging callbacks and hands them to PushHelper. A message with a data
 * payload goes to PushHelper.handleDataMessage, and a notification-only message is just logged. A
 * refreshed registration token triggers PushHelper.onTokenRefreshed.
 */
package com.selvivan.henner.core.push

import android.os.Looper
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import push.PushHelper

class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("henner.push", "onMessageReceived from Sender ID: ${remoteMessage.from}")

        // Check if message contains a data payload.
        if (remoteMessage.data.isNotEmpty()) {
            PushHelper.handleDataMessage(applicationContext, remoteMessage)
        } else {
            val body = remoteMessage.notification?.body ?: "null"
            Log.d("henner.push", "Notification message: body=$body")
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d("henner.push", "Refreshed token: $token")
        // Looper.prepare throws if the thread already has a looper, so it runs only when none
        // exists; this leaves PushHelper.onTokenRefreshed with a looper on this thread.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }
        PushHelper.onTokenRefreshed(applicationContext)
    }
}
