/*
 * Finishes the transmission-mode request: both outcomes stop the loader, log an
 * authentication-screen analytics event with a fixed label and toast the server's message, and
 * success also pops the fragment back stack down to the entry with id 0.
 */
package app.auth;

import android.app.Activity;
import android.widget.Toast;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.api.Callback;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.views.widgets.LoaderButton;

public abstract class TransmissionModeCallback implements Callback<String> {

    private final Activity activity;
    private final LoaderButton loaderButton;

    public TransmissionModeCallback(Activity activity, LoaderButton loaderButton) {
        this.activity = activity;
        this.loaderButton = loaderButton;
    }

    @Override
    public void onError(int code, String message) {
        loaderButton.setLoading(false);
        // With no activity, nothing but stopping the loader happens.
        if (activity != null) {
            AnalyticsTracker.logEvent(activity, ScreenType.Authent.getLabel(), ActionType.ValidateFail.getLabel(), "Choix mode transmission");
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResult(String result, String message) {
        loaderButton.setLoading(false);
        // On success the activity must be an AuthentActivity for the back-stack cast below; flags
        // 0 keep the entry with id 0 and pop those above it.
        if (activity != null) {
            AnalyticsTracker.logEvent(activity, ScreenType.Authent.getLabel(), ActionType.ValidateSuccess.getLabel(), "Choix mode transmission");
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            ((AuthentActivity) activity).getSupportFragmentManager().popBackStack(0, 0);
        }
    }
}
