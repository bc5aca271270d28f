/*
 * Base for calls whose body is a status envelope: a successful status passes the envelope's data,
 * cast to T, and its message text to the caller's callback. Other statuses are routed by code and
 * the current activity to a toast plus finishing the activity, an error dialog, a link dialog, or
 * an error report. The constructor wraps the caller's callback in a delegate that forwards only
 * errors, so BaseCallback's error path and this class's failure branches reach the caller through
 * it. If the app is in the background when a response arrives, the whole process exits before any
 * routing.
 */
package app.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.BaseResponse;
import com.selvivan.henner.core.network.response.ResponseStatus;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Arrays;

public abstract class ResponseCallback<T, V extends BaseResponse> extends BaseCallback<V> {

    private static final String TAG = "f";

    private final Callback<T> callback;

    ResponseCallback(Context context, int successCode, String method, Callback<T> callback) {
        // The delegate's onResult is empty because successes are delivered from handleResponse
        // through the callback field instead.
        super(context, successCode, method, new Callback<V>() {

            @Override
            public void onError(int code, String message) {
                callback.onError(code, message);
            }

            @Override
            public void onResult(V r, String message) { }
        });

        this.callback = callback;
    }

    /**
     * Dialog and id are unused; the signature only matches the button listener.
     */
    private static void openLink(String url, Activity activity, DialogInterface dialog, int id) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW);
        launchBrowser.setData(Uri.parse(url));
        activity.startActivity(launchBrowser);
    }

    private void showErrorDialog(String message) {

        Activity currentActivity = ((HennerApplication)context.getApplicationContext()).getCurrentActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);

        builder.setMessage(message);
        builder.setCancelable(false);
        // The dialog cannot be dismissed by back or outside touch; OK just closes it.
        builder.setPositiveButton(context.getString(ResourceIds2.ok), (dialog, id) -> noOp(dialog, id));

        builder.show();
    }

    private void showLinkDialog(String message, String url) {

        Activity currentActivity = ((HennerApplication)context.getApplicationContext()).getCurrentActivity();

        AlertDialog.Builder builder = new AlertDialog.Builder(currentActivity);
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(ResourceIds2.ok), (dialog, id) -> openLink(url, currentActivity, dialog, id));
        builder.setNegativeButton(context.getString(ResourceIds2.cancel), (dialog, id) -> cancel(dialog, id));
        builder.setCancelable(true);
        builder.show();
    }

    @SuppressFBWarnings({ "DM_EXIT" })
    @Override
    protected void handleResponse(V response) {
        HennerApplication appContext = (HennerApplication)context.getApplicationContext();
        Activity currentActivity = appContext.getCurrentActivity();

        if (appContext.isAppInBackground()) {
            Log.w(TAG, "Network callback while App is in background. Exiting!");
            System.exit(0);
        }

        if (ResponseStatus.OK.equals(response.getStatut())) {

            Log.d(this.getClass().getSimpleName(), "Successful call for the '" + method + "' method!");
            // Unchecked cast: the caller's type T must match what getDonnees returns.
            callback.onResult((T) response.getDonnees(), response.getMessagesText());

        } else {

            boolean inAuthent = currentActivity instanceof AuthentActivity;
            // Outside AuthentActivity, when the current activity is a MainActivity2, these codes
            // close it after the toast; otherwise they are reported to the caller.
            if (!inAuthent && currentActivity instanceof MainActivity2 && (response.getCodeStatut() == -210 || response.getCodeStatut() == -240 || response.getCodeStatut() == -120)) {

                Toast.makeText(context, response.getMessagesText(), Toast.LENGTH_SHORT).show();

                MainActivity2 act2 = (MainActivity2)currentActivity;
                act2.dismissDialog(response.getCodeStatut(), response.getMessagesText());
                currentActivity.finish();

            } else if (inAuthent && response.getCodeStatut() == -120) {

                // Inside AuthentActivity, -120 is reported to the caller instead of finishing the
                // activity.
                delegate.onError(response.getCodeStatut(), response.getMessagesText());

            } else if (currentActivity != null && response.getCodeStatut() == -220) {
                showErrorDialog(response.getMessagesText());
                delegate.onError(response.getCodeStatut(), response.getMessagesText());

            } else if (inAuthent && response.getCodeStatut() == -150) {
                // Offer to open the link carried by the response data

                AuthentActivity act = (AuthentActivity)currentActivity;
                act.showProgress(false);
                AuthenticateResponse dataResponse = (AuthenticateResponse)response.getDonnees();

                showLinkDialog(response.getMessagesText(), dataResponse.getMessagesText());
            } else {
                // Any other failing status, including -210/-240/-120 when the current activity is
                // neither a MainActivity2 nor an AuthentActivity, is logged and reported.
                Log.e(TAG, "Error while calling the '" + method + "' method! " + Arrays.toString(response.getMessages()));
                delegate.onError(response.getCodeStatut(), response.getMessagesText());
            }
        }
    }

    private static void noOp(DialogInterface dialog, int id) { }

    private static void cancel(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
