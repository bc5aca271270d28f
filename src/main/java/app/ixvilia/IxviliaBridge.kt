package app.ixvilia

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.IntentHandler
import app.callbacks.SessionListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The activity side of the in-app messaging: which screen is shown and whether in-app messages
 * may show on it, the member's consent to notifications, and the opening of the app from a
 * notification (tagged when data collection is allowed).
 */
class IxviliaBridge(private val activity: AppCompatActivity) : IntentHandler, SessionListener {

    override fun onResume() {
        IxviliaState.foreground = true
    }

    override fun onClose() {
        IxviliaState.foreground = false
        IxviliaState.inAppMessagesAllowed = false
    }

    /** An intent that opens a link (a tapped notification) is tagged as an opened message. */
    override fun onNewIntent(intent: Intent) {
        val link = intent.data ?: return
        Log.d(TAG, "Opened from $link")
        if (!IxviliaState.dataCollectionEnabled) return
        val params = Bundle()
        params.putString(FirebaseAnalytics.Param.ITEM_ID, link.toString())
        params.putString("screen_name", IxviliaState.currentScreen)
        FirebaseAnalytics.getInstance(activity).logEvent(EVENT_MESSAGE_OPENED, params)
    }

    /** userId names the screen (or caller) reporting; isLoggedIn whether in-app messages may show on it. */
    override fun onSessionUpdated(userId: String, isLoggedIn: Boolean) {
        IxviliaState.currentScreen = userId
        IxviliaState.inAppMessagesAllowed = isLoggedIn
    }

    override fun onConsentChanged(hasConsent: Boolean) {
        IxviliaState.notificationConsent = hasConsent
    }

    private companion object {
        const val TAG = "henner.ixvilia"
        const val EVENT_MESSAGE_OPENED = "push_message_opened"
    }
}
