package app.ixvilia

import android.app.Application
import android.os.Bundle
import app.callbacks.InAppTagController
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * InAppTagController bound in AppModule: each tagged screen is logged as a "screen_tag" event of
 * the app's analytics, which follows the member's analytics consent (collection switched off by
 * AnalyticsTracker.setAnalyticsEnabled sends nothing).
 */
class IxviliaTagger(private val application: Application) : InAppTagController {

    override fun tagScreen(screenName: String) {
        val params = Bundle()
        params.putString(PARAM_SCREEN_NAME, screenName)
        FirebaseAnalytics.getInstance(application).logEvent(EVENT_SCREEN_TAG, params)
    }

    private companion object {
        const val EVENT_SCREEN_TAG = "screen_tag"
        const val PARAM_SCREEN_NAME = "screen_name"
    }
}
