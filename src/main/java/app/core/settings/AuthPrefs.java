package app.core.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Authentication settings (shared preferences): fingerprint login and its stored credentials.
 * init must run before any other call.
 */
public final class AuthPrefs
{
    //
    // =========================================================================
    // Fields
    // =========================================================================
    //

    private static final String PREFS_NAME = "authPrefs";

    private static final String KEY_FINGERPRINT_ENABLED          = "fingerprintEnabled";
    private static final String KEY_FINGERPRINT_CREDENTIALS      = "fingerprintCredentials";
    private static final String KEY_FINGERPRINT_PROMPT_SHOWN     = "fingerprintPromptShown";
    private static final String KEY_FINGERPRINT_PROPOSAL_PENDING = "fingerprintProposalPending";
    private static final String KEY_SESSION_VALID                = "sessionValid";

    private static SharedPreferences preferences;

    private AuthPrefs() {
    }

    public static void init(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    //
    // =========================================================================
    // Getters and setters
    // =========================================================================
    //

    public static boolean isFingerprintEnabled() {
        return preferences.getBoolean(KEY_FINGERPRINT_ENABLED, false);
    }

    public static void setFingerprintEnabled(boolean enabled) {
        preferences.edit().putBoolean(KEY_FINGERPRINT_ENABLED, enabled).apply();
    }

    /**
     * The encrypted password saved after a fingerprint enrolment, or null when none is saved.
     */
    public static String getFingerprintCredentials() {
        return preferences.getString(KEY_FINGERPRINT_CREDENTIALS, null);
    }

    /**
     * Null removes the saved credentials.
     */
    public static void setFingerprintCredentials(String credentials) {
        if (credentials == null) {
            preferences.edit().remove(KEY_FINGERPRINT_CREDENTIALS).apply();
        } else {
            preferences.edit().putString(KEY_FINGERPRINT_CREDENTIALS, credentials).apply();
        }
    }

    /**
     * The same saved credentials as setFingerprintCredentials.
     */
    public static void setStoredCredentials(String credentials) {
        setFingerprintCredentials(credentials);
    }

    public static boolean isFingerprintPromptShown() {
        return preferences.getBoolean(KEY_FINGERPRINT_PROMPT_SHOWN, false);
    }

    public static void setFingerprintPromptShown(boolean shown) {
        preferences.edit().putBoolean(KEY_FINGERPRINT_PROMPT_SHOWN, shown).apply();
    }

    /**
     * Fingerprint login was offered to the member, so it can be used once enabled again.
     */
    public static boolean isFingerprintAvailable() {
        return isFingerprintPromptShown();
    }

    /**
     * Set by the fingerprint settings: false when fingerprint is turned on (the next log-in asks
     * for the finger and stores the credentials again), true when it is turned off or the finger
     * is declined at log-in.
     */
    public static void setFingerprintProposalPending(boolean pending) {
        preferences.edit().putBoolean(KEY_FINGERPRINT_PROPOSAL_PENDING, pending).apply();
    }

    /**
     * No enrolment prompt at log-in: credentials are stored, or fingerprint was turned off in the
     * settings or declined at log-in.
     */
    public static boolean isPromptSkipped() {
        return getFingerprintCredentials() != null || preferences.getBoolean(KEY_FINGERPRINT_PROPOSAL_PENDING, false);
    }

    public static void setSessionValid(boolean valid) {
        preferences.edit().putBoolean(KEY_SESSION_VALID, valid).apply();
    }
}
