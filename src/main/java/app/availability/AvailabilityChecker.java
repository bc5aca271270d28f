/*
 * Asks the server whether the web services are available for a given app version and passes a yes
 * or no to the ResultListener. check() starts the request with this object as its callback, so the
 * answer arrives later through onResult or onError. When the response says unavailable, a dialog
 * that cannot be cancelled shows the server's message, and its positive button opens the URL from
 * the response. An error reports false.
 */
package app.availability;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.selvivan.henner.core.network.response.AppWSAvailabilityResponse;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import app.api.Callback;
import app.api.HennerNetApi;
import app.resources.ResourceIds2;

public class AvailabilityChecker implements Callback<AppWSAvailabilityResponse> {

    private static final String TAG = "b";

    public interface ResultListener {
        void onResult(boolean result);
    }

    private final Activity activity;
    private final ResultListener listener;
    private final String appVersion;

    public AvailabilityChecker(final Activity activity, final ResultListener listener, final String appVersion) {
        this.activity = activity;
        this.listener = listener;
        this.appVersion = appVersion;
    }

    private void openUrl(final String url, final View v) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    private void showUnavailableDialog(final String message, final String url) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        builder.setPositiveButton(activity.getString(ResourceIds2.dialogPositiveButton), null);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns null until the dialog is shown, so the listener is attached after
        // show(). A listener set directly on the button replaces the default one, so a click opens
        // the URL and does not close the dialog.
        Button pos = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        pos.setOnClickListener(v -> openUrl(url, v));
    }

    @SuppressFBWarnings("DM_EXIT")
    @Override
    public void onError(int code, String msg) {
        //si l'activité se termine, on quitte l'application
        if(activity.isFinishing()) {
            Log.w(TAG,"Network callback while Activity is finishing. Exiting!");
            // Exiting here means the listener is never called for this error.
            System.exit(0);
        }

        listener.onResult(false);
    }

    /**
     * The result arrives later, through onResult or onError.
     */
    public void check() {
        HennerNetApi.getInstance(activity).checkWsAvailability(appVersion, this);
    }

    @Override
    public void onResult(AppWSAvailabilityResponse response, String url) {
        // The dialog shows only when isAvailable() is false, but the listener always receives it.
        if (!response.isAvailable()) {
            // The message and URL come from the response object, not from the url argument passed
            // to onResult.
            showUnavailableDialog(response.getMessage(), response.getUrl());
        }
        listener.onResult(response.isAvailable());
    }
}
