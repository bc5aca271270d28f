/*
 * Adapts TagManager to AnalyticsTracker: events are logged with the context, and screen views with
 * the activity.
 */
package app.analytics

import android.app.Activity
import android.content.Context
import app.analytics2.AnalyticsTracker

class AndroidTagManager(
    private val activity: Activity,
    private val context: Context,
) : TagManager {
    override fun sendEvent(vararg events: String) {
        // The spread operator passes the vararg array on unchanged.
        AnalyticsTracker.logEvent(context, *events)
    }

    override fun sendScreen(screenName: String) {
        AnalyticsTracker.logScreen(activity, screenName)
    }
}
