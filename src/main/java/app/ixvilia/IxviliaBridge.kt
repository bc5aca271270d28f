package app.ixvilia

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import app.callbacks.IntentHandler
import app.callbacks.SessionListener
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The activity side of the in-app messaging: which screen is shown, and the opening of the app
 * from a notification (tagged when data collection is allowed).
 */
class IxviliaBridge(private val activity: AppCompatActivity) : IntentHandler, SessionListener {

    override fun onResume() {}

    override fun onClose() {}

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

    /** userId names the screen (or caller) reporting. */
    override fun onSessionUpdated(userId: String, isLoggedIn: Boolean) {
        IxviliaState.currentScreen = userId
    }

    override fun onConsentChanged(hasConsent: Boolean) {}

    private companion object {
        const val TAG = "henner.ixvilia"
        const val EVENT_MESSAGE_OPENED = "push_message_opened"
    }
}
