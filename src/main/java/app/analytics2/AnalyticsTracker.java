/*
 * Reports app usage to Firebase Analytics through three static calls: log an event, record the
 * current screen, or switch collection on or off. Before each event or screen view, the session's
 * language code and the app version string resource are set as user properties, so each report
 * carries both. Each call gets the FirebaseAnalytics instance for the given context, and a null
 * context or activity makes the call do nothing.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.selvivan.henner.core.models.AppSession;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.resources.ResourceIds2;

/**
 * Firebase Analytics tracking wrapper
 */
public final class AnalyticsTracker {

    /**
     * The values in data are read by EventParam index, so at least three are needed and fewer
     * throw ArrayIndexOutOfBoundsException. data[1] becomes the event name, data[0] the item id
     * and data[2] the item name. For example, ("Home", "Clic", "Menu") logs event "Clic" with item
     * id "Home" and item name "Menu".
     */
    public static void logEvent(final Context context, final String... data) {
        if (context != null) {
            final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            analytics.setUserProperty(EventParam.AppLanguage.getName(), AppSession.getInstance().getLanguageCode());
            analytics.setUserProperty(EventParam.AppVersion.getName(), context.getString(ResourceIds2.appVersion));

            final Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, data[EventParam.Category.getIndex()]);
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, data[EventParam.Label.getIndex()]);

            analytics.logEvent(data[EventParam.Action.getIndex()], params);
        }
    }

    public static void logScreen(final Activity activity, final String screenLabel) {
        if (activity != null) {
            final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
            analytics.setUserProperty(EventParam.AppLanguage.getName(), AppSession.getInstance().getLanguageCode());
            analytics.setUserProperty(EventParam.AppVersion.getName(), activity.getString(ResourceIds2.appVersion));

            analytics.setCurrentScreen(activity, screenLabel, null);
        }
    }

    public static void setCollectionEnabled(final Context context, final boolean enabled) {
        if (context != null) {
            final FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
            analytics.setAnalyticsCollectionEnabled(enabled);
        }
    }
}
