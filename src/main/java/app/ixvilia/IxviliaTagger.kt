package app.ixvilia

import android.app.Application
import android.os.Bundle
import app.callbacks.InAppTagController
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the screen tags to the analytics (Firebase), with the member's id, only while the member
 * consents to data collection.
 */
class IxviliaTagger(private val application: Application) : InAppTagController {

    override fun tagScreen(screenName: String) {
        IxviliaState.currentScreen = screenName
        if (!IxviliaState.dataCollectionEnabled) return
        val analytics = FirebaseAnalytics.getInstance(application)
        analytics.setUserId(IxviliaState.userId)
        val params = Bundle()
        params.putString(PARAM_SCREEN, screenName)
        analytics.logEvent(EVENT_SCREEN, params)
    }

    override fun sendScreenTag(screenName: String) = tagScreen(screenName)

    override fun trackScreen(screenName: String) = tagScreen(screenName)

    private companion object {
        const val EVENT_SCREEN = "in_app_screen"
        const val PARAM_SCREEN = "screen_name"
    }
}
