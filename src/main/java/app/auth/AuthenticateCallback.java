/*
 * Handles the reply to a login request. A reply with data, credentials and a login is applied to
 * the shared AppSession and saved as the previous login. Then, only when the host is
 * AuthentActivity, one next step is picked in this order: password change, first-connection
 * screen, fingerprint permission request, or loading beneficiaries. A reply missing any of those
 * three stops the loader and shows an error toast.
 */
package app.auth;

import android.app.Activity;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import app.api.Callback;
import app.core.settings.AuthPrefs;
import app.core.settings.FingerprintManager;
import app.core.settings.UserPrefs;
import app.obradex.session.SessionMapper;
import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

public abstract class AuthenticateCallback implements Callback<AuthenticateResponse> {
    private static final String TAG = "b";

    private final Activity activity;

    private final LoaderButton loaderButton;

    private final FingerprintManager permissionHelper;
    private final String userId;

    public AuthenticateCallback(final Activity activity, final LoaderButton loaderButton, FingerprintManager permissionHelper, final String userId) {
        this.activity = activity;
        this.loaderButton = loaderButton;
        this.permissionHelper = permissionHelper;
        this.userId = userId;
    }

    private void requestPhonePermission() {
        // Asks only on API 23 or later and only when the helper reports that the permission is
        // still needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionHelper.isPermissionRequired()) {
            permissionHelper.requestPermission(userId, null);
        }
    }

    /**
     * Saves the given login as the previous fingerprint login on every call, so the next call
     * compares against it. It returns true when the login differs from the stored one, or when it
     * matches but the prompt was not skipped and fingerprint is supported. Stored "a" and login
     * "b" give true.
     */
    private boolean checkDeviceChanged(String userId) {
        boolean changed = userId.equals(UserPrefs.getPreviousLoginFingerprint());
        UserPrefs.setPreviousLoginFingerprint(userId);
        return !changed || (!AuthPrefs.isPromptSkipped() && FingerprintManager.isSupported(activity.getApplicationContext()));
    }

    @SuppressFBWarnings("DM_EXIT")
    @Override
    public void onError(final int code, final String message) {
        // When the activity is finishing, the whole process exits instead of handling the reply.
        if (activity.isFinishing()) {
            Log.w(TAG, "Network callback while App is in background. Exiting!");
            System.exit(0);
        }
    }

    @SuppressFBWarnings("DM_EXIT")
    @Override
    public void onResult(final AuthenticateResponse authenticateResponse, final String message) {
        if (activity.isFinishing()) {
            Log.w(TAG, "Network callback while App is in background. Exiting!");
            System.exit(0);
        }

        // Data, credentials and login must all be non-null for the reply to count as a success.
        if (authenticateResponse.getData() != null && authenticateResponse.getCredentials() != null && authenticateResponse.getCredentials().getLogin() != null) {
            final AppSession session = AppSession.getInstance();

            // The session is updated before any branch, so every following screen sees the new
            // authentication.
            SessionMapper.applyAuthentication(session, authenticateResponse);
            UserPrefs.setPreviousLogin(authenticateResponse.getCredentials().getLogin());

            if (activity instanceof AuthentActivity) {
                // Password change takes precedence over first connection; its branch also stores
                // the login as the previous fingerprint login.
                if (authenticateResponse.isPasswordChangeRequired()) {
                    loaderButton.setLoading(false);
                    UserPrefs.setPreviousLoginFingerprint(authenticateResponse.getCredentials().getLogin());
                    ((AuthentActivity) activity).showChangePassword(false, userId);
                } else if (authenticateResponse.isFirstConnection()) {
                    loaderButton.setLoading(false);
                    ((AuthentActivity) activity).showAuthentFragment("firstConnectionFragment", session.getSelectedBeneficiaryId());
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && FingerprintManager.isSupported(activity.getApplicationContext()) &&
                        checkDeviceChanged(authenticateResponse.getCredentials().getLogin())) {
                    // This branch only requests the permission; the beneficiary load in the final
                    // branch does not run.
                    requestPhonePermission();
                } else {
                    ((AuthentActivity) activity).loadBeneficiaries(loaderButton, false);
                }
            }
        } else {
            loaderButton.setLoading(false);
            Toast.makeText(activity, ResourceIds2.loginErrorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
