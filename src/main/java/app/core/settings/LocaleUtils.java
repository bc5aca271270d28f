package app.core.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import com.selvivan.henner.core.models.AppSession;

import java.util.Locale;

/**
 * Applies the app language (the one chosen on the language screen, stored by
 * UserPrefs.setDefaultLanguage, or else the device language) and gives its code to the server
 * calls and the session.
 */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /**
     * Applies the stored language, or the device language when the user never chose one.
     */
    public static void applyLanguage(final Context context) {
        final String code = UserPrefs.getDefaultLanguage();
        applyLocale(context, code == null ? getDeviceLocale() : new Locale(code));
    }

    /**
     * Makes the locale the default one and updates the context's resources (and the application's
     * when they differ), so strings loaded afterwards are in that language. The session keeps the
     * language code for the screens that load localized content.
     */
    public static void applyLocale(final Context context, final Locale locale) {
        Locale.setDefault(locale);
        updateResources(context.getResources(), locale);
        final Context appContext = context.getApplicationContext();
        if (appContext != null && appContext.getResources() != context.getResources()) {
            updateResources(appContext.getResources(), locale);
        }
        AppSession.getInstance().setLanguageCode(locale.getLanguage());
    }

    /**
     * The language code sent to the server: the stored choice, or else the language the context
     * currently shows.
     */
    public static String getLocaleCode(final Context context) {
        final String code = UserPrefs.getDefaultLanguage();
        if (code != null) {
            return code;
        }
        final Locale locale = ConfigurationCompat.getLocales(context.getResources().getConfiguration()).get(0);
        return (locale != null ? locale : getDeviceLocale()).getLanguage();
    }

    private static Locale getDeviceLocale() {
        final Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        return locale != null ? locale : Locale.getDefault();
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(final Resources resources, final Locale locale) {
        final Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
