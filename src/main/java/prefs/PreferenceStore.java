package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Static access to one SharedPreferences file, chosen once by the Builder (UserPrefs.init). Every
 * write is applied at once (asynchronously persisted).
 */
public final class PreferenceStore {

    private static SharedPreferences preferences;

    private PreferenceStore() {
    }

    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            throw new IllegalStateException("PreferenceStore used before PreferenceStore.Builder.build()");
        }
        return preferences;
    }

    public static boolean getBoolean(final String key, final boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putBoolean(final String key, final boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(final String key, final int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void putInt(final String key, final int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    /**
     * The value is read as stored: a value stored under another type throws ClassCastException.
     */
    public static long getLong(final String key, final long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static void putLong(final String key, final long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public static String getString(final String key, final String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static void putString(final String key, final String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    /**
     * A copy the caller may change (SharedPreferences' own set must not be modified), or a copy of
     * defaultValue when nothing is stored (null for a null default).
     */
    public static Set<String> getStringSet(final String key, final Set<String> defaultValue) {
        final Set<String> stored = getPreferences().getStringSet(key, null);
        if (stored != null) {
            return new HashSet<>(stored);
        }
        return defaultValue == null ? null : new HashSet<>(defaultValue);
    }

    public static void putStringSet(final String key, final Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    public static void remove(final String key) {
        getPreferences().edit().remove(key).apply();
    }

    /**
     * Chooses the preferences file: the default shared preferences of the context, or the named
     * file opened with the given mode (the package name when no name is set).
     */
    public static final class Builder {

        private Context context;
        private int mode = Context.MODE_PRIVATE;
        private String prefsName;
        private boolean useDefaultSharedPreference;

        public Builder setContext(final Context context) {
            this.context = context;
            return this;
        }

        public Builder setMode(final int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setPrefsName(final String prefsName) {
            this.prefsName = prefsName;
            return this;
        }

        public Builder setUseDefaultSharedPreference(final boolean useDefaultSharedPreference) {
            this.useDefaultSharedPreference = useDefaultSharedPreference;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void build() {
            if (context == null) {
                throw new IllegalStateException("PreferenceStore.Builder needs a context");
            }
            if (useDefaultSharedPreference) {
                preferences = PreferenceManager.getDefaultSharedPreferences(context);
            } else {
                preferences = context.getSharedPreferences(prefsName != null ? prefsName : context.getPackageName(), mode);
            }
        }
    }
}
