/*
 * Static access to app preferences: flags, login and beneficiary data, consents, a per-customer
 * health profile, and a small store of saved PelviFen and ResMedPartner entities. init must run
 * first. It records the context and configures PreferenceStore to use a private file named after
 * the given package (or the context's own), which the getters and setters then read and write; the
 * language alone always lives in the context's package-named file. Health values are stored under
 * keys suffixed with the session's customer name. Each health write refreshes a shared
 * modification date, kept only while health ids exist, and broadcasts an update naming fragments 0
 * and 3 when MainActivity2 is current. Saved entities are kept as sets of LoganSquare JSON
 * strings, one set per class, and a removal rewrites both sets.
 */
package app.core.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.util.Log;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.resMed.ResMedPartner;

import app.resources.ResourceIds2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import prefs.PreferenceStore;
import app.util.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

/**
 * All user settings should go in here (shared preferences).
 */
@SuppressWarnings("unused")
public final class UserPrefs
{
    //
    // =========================================================================
    // Fields
    // =========================================================================
    //

    private static final String TAG = UserPrefs.class.getSimpleName();

    // --- general keys ---

    private static final String KEY_IS_FIRST_ACCESS                        = "isFirstAccess";
    /**
     * Each constant's value is the name under which its setting is stored. Renaming a value leaves
     * earlier stored data under the old name, where no getter reads it.
     */
    private static final String KEY_IS_SHORTCUT_TP_CARD_ENABLED            = "isShortcutTpCardEnabled";
    private static final String KEY_IS_FIRST_ACCESS_TPCARD_FROM_SHORTCUTS  = "isFirstAccessTpCardFromShortcuts";
    private static final String KEY_IS_NETWORK_FIRST_ACCESS                = "isNetworkFirstAccess";
    private static final String KEY_IS_HEALTH_FIRST_ACCESS                 = "isHealthFirstAccess";
    private static final String KEY_DEFAULT_LANGUAGE                       = "defaultLanguage";
    private static final String KEY_DEFAULT_BENEFICIARY_ID                 = "defaultBeneficiaryId";
    private static final String KEY_PICTURE_PATH                           = "picturePath";
    private static final String KEY_PREVIOUS_LOGIN                         = "previousLogin";
    private static final String KEY_PREVIOUS_LOGIN_FINGERPRINT             = "previousLoginFingerprint";
    private static final String KEY_PREVIOUS_EMPLOYEE_CODE_BENEFICIARY     = "previousEmployeeCode";
    private static final String KEY_PREVIOUS_NOM_BENEFICIARY               = "previousNomConcatene";
    private static final String KEY_PREVIOUS_PRENOM_BENEFICIARY            = "previousPrenomConcatene";
    private static final String KEY_PREVIOUS_AFFILIATE_HAS_TPCARD_AUTH     = "previousAffiliateHasAuthorizationToTpCard";
    private static final String KEY_IS_DONOTSHOWAGAIN_CHECKED              = "isDoNotSHowAgainChecked";
    private static final String KEY_QUIZZ_AUTHORIZED                       = "quizzAuthorized";
    private static final String KEY_HEALTH_AUTHORIZED                      = "healthAuthorized";
    private static final String KEY_NEWS_AUTHORIZED                        = "newsAuthorized";
    private static final String KEY_IS_HEALTHCAREPROVIDERS_AUTHORIZED      = "isHealthcareProvidersAuthorized";
    private static final String KEY_IS_OBRADEX_ADVERTISING_ENABLED       = "isObradexAdvertisingEnabled";
    private static final String KEY_LAST_DATE_NEWS                         = "lastDateNews";
    private static final String KEY_NB_QUIZZ                               = "nbQuizz";
    private static final String KEY_IS_APP_FIRST_ACCESS                    = "isAppFirstAccess";

    // --- health keys ---

    private static final String KEY_HEALTH_MODIFICATION_DATE               = "healthModificationDate";
    /**
     * Names a string set of health ids; touchHealthModificationDate keeps the modification date
     * only while this set is non-empty.
     */
    private static final String KEY_HEALTH_IDS                             = "healthIds";

    /**
     * The *_PATH values are prefixes, not full keys. buildKey appends the session's customer name,
     * so each customer reads and writes a separate copy of every health field.
     */
    private static final String KEY_HEALTH_PICTURE_PATH            = "healthPicturePath";
    private static final String KEY_HEALTH_ALLERGIES_PATH          = "healthAllergiesPath";
    private static final String KEY_HEALTH_TREATMENT_PATH          = "healthTreatmentPath";
    private static final String KEY_HEALTH_VACCINS_PATH            = "healthVaccinsPath";
    private static final String KEY_HEALTH_WEIGHT_PATH             = "healthWeightPath";
    private static final String KEY_HEALTH_BIRTHDATE_PATH          = "healthBirthdatePath";
    private static final String KEY_HEALTH_NAME_PATH               = "healthNamePath";
    private static final String KEY_HEALTH_FIRSTNAME_PATH          = "healthFirstnamePath";
    private static final String KEY_HEALTH_BLOOD_TYPE_PATH         = "healthBloodTypePath";
    private static final String KEY_HEALTH_HEIGHT_PATH             = "healthHeightPath";
    private static final String KEY_HEALTH_BLOOD_RHESUS_PATH       = "healthBloodRhesusPath";
    private static final String KEY_HEALTH_BLOOD_PRESSURE_PATH     = "healthBloodPressurePath";
    private static final String KEY_HEALTH_EMAIL_PATH              = "healthEmailPath";

    // --- general ---

    private static Context appContext;

    //
    // =========================================================================
    // Getters and setters
    // =========================================================================
    //

    public static boolean isFirstAccess() {
        // An unset key reads as true, so a first access is reported until clearFirstAccess stores
        // false; the other first-access flags in this class share this default.
        return PreferenceStore.getBoolean(KEY_IS_FIRST_ACCESS, true);
    }

    public static void clearFirstAccess() {
        PreferenceStore.putBoolean(KEY_IS_FIRST_ACCESS, false);
    }

    public static boolean isShortcutTpCardEnabled() {
        // Also defaults to true: the shortcut counts as enabled until false is stored.
        return PreferenceStore.getBoolean(KEY_IS_SHORTCUT_TP_CARD_ENABLED, true);
    }

    public static void setShortcutTpCardEnabled(boolean isShortcutTpCardEnabled) {
        PreferenceStore.putBoolean(KEY_IS_SHORTCUT_TP_CARD_ENABLED, isShortcutTpCardEnabled);
    }

    public static boolean isFirstAccessTpCardFromShortcuts() {
        return PreferenceStore.getBoolean(KEY_IS_FIRST_ACCESS_TPCARD_FROM_SHORTCUTS, true);
    }

    public static void setFirstAccessTpCardFromShortcuts(boolean isFirstAccess) {
        // Storing true puts the flag back to its unset default, so the first access through the
        // shortcut is reported again.
        PreferenceStore.putBoolean(KEY_IS_FIRST_ACCESS_TPCARD_FROM_SHORTCUTS, isFirstAccess);
    }

    public static boolean isNetworkFirstAccess() {
        return PreferenceStore.getBoolean(KEY_IS_NETWORK_FIRST_ACCESS, true);
    }

    public static void setNetworkFirstAccess(boolean isNetworkFirstAccess) {
        PreferenceStore.putBoolean(KEY_IS_NETWORK_FIRST_ACCESS, isNetworkFirstAccess);
    }

    public static boolean isHealthFirstAccess() {
        return PreferenceStore.getBoolean(KEY_IS_HEALTH_FIRST_ACCESS, true);
    }

    public static void setDefaultLanguage(String code) {
        // apply() updates the in-memory preferences before returning and writes to disk later, so
        // the stored language that applyLanguage applies is already the new code.
        languagePrefs().edit().putString(KEY_DEFAULT_LANGUAGE, code).apply();
        // Apply language change

        LocaleUtils.applyLanguage(appContext);
    }

    public static String getDefaultLanguage() {
        // Null when no language has been stored; getDefaultLanguageSetting reads the same key with
        // the same default.
        return languagePrefs().getString(KEY_DEFAULT_LANGUAGE, null);
    }

    public static String getDefaultLanguageSetting() {
        return languagePrefs().getString(KEY_DEFAULT_LANGUAGE, null);
    }

    /**
     * The language is the app's, not a beneficiary's: it stays in the app's own file (the one
     * init(context, null) opens) whichever file init last pointed the other settings at.
     */
    private static SharedPreferences languagePrefs() {
        // Depends on appContext, which stays null until init runs, so every language call must
        // come after init.
        return appContext.getSharedPreferences(appContext.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * Applies the language code to the context, or the stored language when code is null.
     */
    public static void setLocale(Context context, String code) {
        if (code == null) {
            LocaleUtils.applyLanguage(context);
        } else {
            // The code is taken as a language only, with no country or variant: "fr" becomes the
            // locale fr, not fr_FR.
            LocaleUtils.applyLocale(context, new java.util.Locale(code));
        }
    }

    public static void setDefaultBeneficiaryId(String beneficiaryId) {
        PreferenceStore.putString(KEY_DEFAULT_BENEFICIARY_ID, beneficiaryId);
    }

    public static String getDefaultBeneficiaryId() {
        // Null until a beneficiary id is stored; the string getters in this class likewise return
        // null when their key is unset.
        return PreferenceStore.getString(KEY_DEFAULT_BENEFICIARY_ID, null);
    }

    public static void setPicturePath(String picturePath) {
        // Stored in the shared PreferenceStore file with no customer suffix, unlike the health
        // picture path that setHealthPicture keys by customer name.
        PreferenceStore.putString(KEY_PICTURE_PATH, picturePath);
    }

    public static String getPicturePath() {
        return PreferenceStore.getString(KEY_PICTURE_PATH, null);
    }

    public static void setPreviousLogin(String previousLogin) {
        // Also makes this login the session's primary beneficiary id, so the running session
        // matches what is persisted; writing only the preference would leave the session
        // unchanged.
        AppSession.getInstance().setPrimaryBeneficiaryId(previousLogin);
        PreferenceStore.putString(KEY_PREVIOUS_LOGIN, previousLogin);
    }

    public static String getPreviousLogin() {
        return PreferenceStore.getString(KEY_PREVIOUS_LOGIN, null);
    }

    public static void setPreviousLoginFingerprint(String previousLoginFingerprint) {
        PreferenceStore.putString(KEY_PREVIOUS_LOGIN_FINGERPRINT, previousLoginFingerprint);
    }

    public static String getPreviousLoginFingerprint() {
        return PreferenceStore.getString(KEY_PREVIOUS_LOGIN_FINGERPRINT, null);
    }

    public static void setPreviousNomConcatene(String previousNomBeneficiary) {
        // Kept alongside the previous login, but nothing here ties the keys together, so each one
        // must be set on its own.
        PreferenceStore.putString(KEY_PREVIOUS_NOM_BENEFICIARY, previousNomBeneficiary);
    }

    public static String getPreviousNomConcatene() {
        return PreferenceStore.getString(KEY_PREVIOUS_NOM_BENEFICIARY, null);
    }

    public static void setPreviousPrenomConcatene(String previousPrenomBeneficiary) {
        PreferenceStore.putString(KEY_PREVIOUS_PRENOM_BENEFICIARY, previousPrenomBeneficiary);
    }

    public static String getPreviousPrenomConcatene() {
        return PreferenceStore.getString(KEY_PREVIOUS_PRENOM_BENEFICIARY, null);
    }

    public static String getPreviousEmployeeCode() {
        return PreferenceStore.getString(KEY_PREVIOUS_EMPLOYEE_CODE_BENEFICIARY, null);
    }

    public static void setDoNotShowAgainChecked(boolean value) {
        PreferenceStore.putBoolean(KEY_IS_DONOTSHOWAGAIN_CHECKED, value);
    }

    public static boolean isDoNotShowAgainChecked() {
        // Defaults to false, unlike the first-access flags: the box counts as unchecked until true
        // is stored.
        return PreferenceStore.getBoolean(KEY_IS_DONOTSHOWAGAIN_CHECKED, false);
    }

    public static void setQuizzAuthorized(boolean authorized) {
        PreferenceStore.putBoolean(KEY_QUIZZ_AUTHORIZED, authorized);
    }

    public static boolean isQuizzAuthorized() {
        // The consents default to false: quizz, news and health each stay off until their setter
        // stores true.
        return PreferenceStore.getBoolean(KEY_QUIZZ_AUTHORIZED, false);
    }

    public static void setNewsAuthorized(boolean authorized) {
        PreferenceStore.putBoolean(KEY_NEWS_AUTHORIZED, authorized);
    }

    public static boolean isNewsAuthorized() {
        return PreferenceStore.getBoolean(KEY_NEWS_AUTHORIZED, false);
    }

    public static void setHealthcareProvidersAuthorized(boolean authorized) {
        PreferenceStore.putBoolean(KEY_IS_HEALTHCAREPROVIDERS_AUTHORIZED, authorized);
    }

    public static boolean isObradexAdvertisingEnabled() {
        // Defaults to true, so this setting counts as enabled until false is stored.
        return PreferenceStore.getBoolean(KEY_IS_OBRADEX_ADVERTISING_ENABLED, true);
    }

    public static void setObradexAdvertisingEnabled(boolean isObradexAdvertisingEnabled) {
        PreferenceStore.putBoolean(KEY_IS_OBRADEX_ADVERTISING_ENABLED, isObradexAdvertisingEnabled);
    }

    public static void setLastDateNews(LocalDate lastDateNews) {
        // Stored as the epoch milliseconds of the date's start of day in the default time zone;
        // fragment 3 is then asked to refresh.
        PreferenceStore.putLong(KEY_LAST_DATE_NEWS, lastDateNews.toDateTimeAtStartOfDay().toDate().getTime());
        notifyFragmentUpdate(3);
    }

    public static LocalDate getLastDateNews() {
        LocalDate date;
        try {
            // An unset key reads as 0, which becomes the local date of the epoch instant, so the
            // result is never null.
            long lastDateLong = PreferenceStore.getLong(KEY_LAST_DATE_NEWS, 0);
            // new LocalDate(long) reads the milliseconds in the default time zone, matching how
            // setLastDateNews stored the start of day.
            date = new LocalDate(lastDateLong);
        } catch (ClassCastException e) {
            // the date may be stored as a string
            String lastDateString = PreferenceStore.getString(KEY_LAST_DATE_NEWS, null);

            // parse the string only if it is not empty, the returned date cannot be null
            if (StringUtils.isNotEmpty(lastDateString)) {
                // LocalDate.parse expects the ISO local-date form such as yyyy-MM-dd; any other
                // text makes it throw.
                date = LocalDate.parse(lastDateString);
            } else {
                date = new LocalDate(0);
            }
        }
        return date;
    }

    public static void setNbQuizz(int nbQuizz) {
        // Also asks fragment 3 to refresh, the same fragment setLastDateNews notifies.
        PreferenceStore.putInt(KEY_NB_QUIZZ, nbQuizz);
        notifyFragmentUpdate(3);
    }

    public static void setPreviousAffiliateHasAuthorizationToTpCard(boolean hasAuthorization) {
        PreferenceStore.putBoolean(KEY_PREVIOUS_AFFILIATE_HAS_TPCARD_AUTH, hasAuthorization);
    }


    //
    // =========================================================================
    // Health
    // =========================================================================
    //

    /**
     * Returns the date of last update concerning health informations.
     *
     * @return a date which represents the update date or null if health informations were never updated.
     */
    public static LocalDate getHealthModificationDate() {
        // Zero doubles as the unset marker. touchHealthModificationDate removes this key when no
        // health ids remain, which makes this read 0.
        long unixDate = PreferenceStore.getLong(KEY_HEALTH_MODIFICATION_DATE, 0);

        // The stored timestamp carries a time of day; converting it to LocalDate keeps only the
        // date in the default time zone.
        return unixDate == 0 ? null : new LocalDate(unixDate);
    }


    //
    // -------------------------------------------------------------------------
    // Health - Properties
    // -------------------------------------------------------------------------
    //

    public static boolean isHealthAuthorized() {
        return PreferenceStore.getBoolean(KEY_HEALTH_AUTHORIZED, false);
    }

    public static void setHealthAuthorized(boolean healthAuthorized) {
        // This flag also backs isHealthAccessGranted and isHealthBookEnabled, so one write changes
        // all three readings.
        PreferenceStore.putBoolean(KEY_HEALTH_AUTHORIZED, healthAuthorized);
    }

    // The health settings switches and the health tab read the same consents as the terms
    // screens: the health book, news and quizz flags above.

    public static boolean isHealthAccessGranted() {
        return isHealthAuthorized();
    }

    public static boolean isHealthBookEnabled() {
        return isHealthAuthorized();
    }

    public static void setHealthBookEnabled(boolean enabled) {
        // Writes KEY_HEALTH_AUTHORIZED, so isHealthAccessGranted and isHealthAuthorized change
        // with it.
        setHealthAuthorized(enabled);
    }

    public static boolean isHealthNewsEnabled() {
        return isNewsAuthorized();
    }

    public static void setHealthNewsEnabled(boolean enabled) {
        // The news and quizz switches write the same keys as the consent setters, so toggling a
        // health switch also changes the stored consent.
        setNewsAuthorized(enabled);
    }

    public static boolean isHealthQuizzEnabled() {
        return isQuizzAuthorized();
    }

    public static void setHealthQuizzEnabled(boolean enabled) {
        setQuizzAuthorized(enabled);
    }

    public static boolean isAppFirstAccess() {
        // Separate from isFirstAccess: it has its own key and reads true until clearAppFirstAccess
        // stores false.
        return PreferenceStore.getBoolean(KEY_IS_APP_FIRST_ACCESS, true);
    }

    public static void clearAppFirstAccess() {
        PreferenceStore.putBoolean(KEY_IS_APP_FIRST_ACCESS, false);
    }

    /**
     * Gets the set of health ids.
     */
    public static Set<String> getHealthIds() {
        // When the key is unset, the default returned is the immutable empty set, so calling add
        // on the result throws UnsupportedOperationException.
        return PreferenceStore.getStringSet(KEY_HEALTH_IDS, Collections.<String>emptySet());
    }

    /**
     * Adds an id to the health ids.
     */
    public static void addHealthId(String key) {
        Set<String> ids = PreferenceStore.getStringSet(KEY_HEALTH_IDS, Collections.<String>emptySet());

        // The unset default is Collections.emptySet(), which rejects add, so an empty result is
        // swapped for a new HashSet before adding.
        if (ids.isEmpty()) {
            ids = new HashSet<>();
        }

        // Adding an id that is already present leaves the set unchanged, but the date is still
        // touched.
        ids.add(key);

        PreferenceStore.putStringSet(KEY_HEALTH_IDS, ids);

        // Runs after the put because touchHealthModificationDate checks getHealthIds(). The new id
        // makes the set non-empty, so the date is stored rather than removed.
        touchHealthModificationDate();
    }

    /**
     * Removes an id from the health ids.
     */
    public static void removeHealthId(String key) {
        // The set is written back and the date touched even when the key was not in it.
        Set<String> ids = PreferenceStore.getStringSet(KEY_HEALTH_IDS, Collections.<String>emptySet());

        // Removing an id that is absent changes nothing.
        ids.remove(key);

        PreferenceStore.putStringSet(KEY_HEALTH_IDS, ids);

        // When this removes the last id, touchHealthModificationDate deletes the date, so
        // getHealthModificationDate returns null again.
        touchHealthModificationDate();
    }

    public static void setHealthWeight(int healthWeight) {
        // The date is touched before the value is written, so the broadcast to fragments 0 and 3
        // is sent before the new weight is stored. The other health setters use the same order.
        touchHealthModificationDate();
        PreferenceStore.putInt(
                buildKey(KEY_HEALTH_WEIGHT_PATH, AppSession.getInstance().getCustomerName()),
                healthWeight
        );
    }

    public static int getHealthWeight() {
        // Keyed by the current session's customer name; -1 means no weight is stored for that
        // customer.
        return PreferenceStore.getInt(buildKey(KEY_HEALTH_WEIGHT_PATH,
                AppSession.getInstance().getCustomerName()), -1);
    }

    /**
     * Gets the health height of the user.
     */
    public static int getHealthHeight() {
        // Returns -1 when no height is stored for the session's customer.
        return PreferenceStore.getInt(
                buildKey(KEY_HEALTH_HEIGHT_PATH, AppSession.getInstance().getCustomerName()),
                -1
        );
    }

    public static void setHealthHeight(int healthHeight) {
        touchHealthModificationDate();

        PreferenceStore.putInt(
                buildKey(KEY_HEALTH_HEIGHT_PATH, AppSession.getInstance().getCustomerName()),
                healthHeight
        );
    }

    public static void setHealthBirthdate(String healthBirthdate) {
        // Only a non-null birthdate touches the modification date; the null branch just removes
        // the key.
        if (healthBirthdate != null) {
            touchHealthModificationDate();

            // The text must match the pattern in the date_format resource, or Joda's parse throws
            // IllegalArgumentException.
            LocalDate date = LocalDate.parse(
                    healthBirthdate,
                    DateTimeFormat.forPattern(appContext.getString(ResourceIds2.date_format))
            );

            // Stored like the news date: epoch milliseconds at the start of that day in the
            // default time zone, under a customer-specific key.
            PreferenceStore.putLong(
                    buildKey(KEY_HEALTH_BIRTHDATE_PATH, AppSession
                            .getInstance()
                            .getCustomerName()),
                    date.toDateTimeAtStartOfDay().toDate().getTime()
            );
        } else {
            // Removes the same customer-specific key that the non-null branch writes.
            PreferenceStore.remove(buildKey(KEY_HEALTH_BIRTHDATE_PATH, AppSession.getInstance().getCustomerName()));
        }
    }

    /**
     * Returns the birthdate of the user.
     *
     * @return the birthdate formatted with the date format resource.
     */
    public static String getHealthBirthdateText() {
        try {
            // An unset key reads as 0, so this formats the epoch date rather than returning null.
            long unixBirthdate = PreferenceStore.getLong(
                    buildKey(KEY_HEALTH_BIRTHDATE_PATH, AppSession
                            .getInstance()
                            .getCustomerName()),
                    0
            );

            // Formats with Android's DateFormat and the date_format resource, the same pattern
            // setHealthBirthdate parses with.
            return DateFormat.format(appContext
                            .getString(ResourceIds2.date_format),
                    new Date(unixBirthdate)
            ).toString();
        } catch (ClassCastException e) {
            // Birthdate may be stored as a String
            return PreferenceStore.getString(
                    buildKey(KEY_HEALTH_BIRTHDATE_PATH, AppSession.getInstance()
                            .getCustomerName()),
                    null
            );
        }
    }

    /**
     * Gets the last name of the user.
     */
    public static String getHealthName() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_NAME_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthName(String healthName) {
        touchHealthModificationDate();

        // Stored under the current customer's key; a different customer name in AppSession
        // switches which copy getHealthName reads.
        PreferenceStore.putString(
                buildKey(KEY_HEALTH_NAME_PATH, AppSession.getInstance().getCustomerName()),
                healthName
        );
    }

    /**
     * Gets the first name of the user.
     */
    public static String getHealthFirstname() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_FIRSTNAME_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthFirstname(String healthFirstname) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_FIRSTNAME_PATH, AppSession
                        .getInstance()
                        .getCustomerName()),
                healthFirstname
        );
    }

    /**
     * Gets the fullname of the user.
     *
     * @return the firstname and lastname separated by space.
     */
    public static String getHealthFullName() {
        // Uses plain string concatenation, so an unset part appears as the text "null": a first
        // name "A" with no last name gives "A null".
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_FIRSTNAME_PATH, AppSession.getInstance().getCustomerName()),
                null
        ) + " " + PreferenceStore.getString(
                buildKey(KEY_HEALTH_NAME_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }


    //
    // -------------------------------------------------------------------------
    // Health - Blood
    // -------------------------------------------------------------------------
    //

    /**
     * Gets the blood type of the user.
     */
    public static String getHealthBloodType() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_BLOOD_TYPE_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthBloodType(String healthBloodType) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_BLOOD_TYPE_PATH, AppSession.getInstance().getCustomerName()),
                healthBloodType
        );
    }

    /**
     * Gets the blood rhesus of the user.
     */
    public static String getHealthBloodRhesus() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_BLOOD_RHESUS_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthBloodRhesus(String healthBloodRhesus) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_BLOOD_RHESUS_PATH, AppSession.getInstance().getCustomerName()),
                healthBloodRhesus
        );
    }

    /**
     * Gets the blood pressure of the user.
     */
    public static String getHealthBloodPressure() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_BLOOD_PRESSURE_PATH, AppSession
                        .getInstance()
                        .getCustomerName()),
                null
        );
    }

    public static void setHealthBloodPressure(String healthBloodPressure) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_BLOOD_PRESSURE_PATH, AppSession
                        .getInstance()
                        .getCustomerName()),
                healthBloodPressure
        );
    }

    /**
     * Gets the blood type and rhesus of the user.
     *
     * @return the blood type concatenated with rhesus.
     */
    public static String getHealthBloodTypeAndRhesus() {
        // Joined with no separator: type "AB" and rhesus "+" give "AB+". An unset part becomes the
        // text "null".
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_BLOOD_TYPE_PATH, AppSession.getInstance().getCustomerName()),
                null
        ) + PreferenceStore.getString(
                buildKey(KEY_HEALTH_BLOOD_RHESUS_PATH, AppSession
                        .getInstance()
                        .getCustomerName()),
                null
        );
    }


    //
    // -------------------------------------------------------------------------
    // Health - Others
    // -------------------------------------------------------------------------
    //

    /**
     * Gets the path of the picture of the health setting section of the user.
     */
    public static String getHealthPicture() {
        // This is a per-customer picture path; getPicturePath uses a separate key with no suffix.
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_PICTURE_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthPicture(String healthPicturePath) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_PICTURE_PATH, AppSession.getInstance().getCustomerName()),
                healthPicturePath
        );
    }

    public static String getHealthAllergies() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_ALLERGIES_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthAllergies(String allergies) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_ALLERGIES_PATH, AppSession.getInstance().getCustomerName()),
                allergies
        );
    }

    /**
     * Removes the key rather than storing an empty value, so getHealthAllergies returns null
     * afterwards; the date is still touched.
     */
    public static void clearHealthAllergies() {
        touchHealthModificationDate();

        PreferenceStore.remove(buildKey(KEY_HEALTH_ALLERGIES_PATH, AppSession.getInstance().getCustomerName()));
    }

    public static String getHealthTreatment() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_TREATMENT_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthTreatment(String treatment) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_TREATMENT_PATH, AppSession.getInstance().getCustomerName()),
                treatment
        );
    }

    public static void clearHealthTreatment() {
        touchHealthModificationDate();

        PreferenceStore.remove(buildKey(KEY_HEALTH_TREATMENT_PATH, AppSession.getInstance().getCustomerName()));
    }

    public static String getHealthVaccins() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_VACCINS_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthVaccins(String vaccins) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_VACCINS_PATH, AppSession.getInstance().getCustomerName()),
                vaccins
        );
    }

    public static void clearHealthVaccins() {
        touchHealthModificationDate();

        // Like the other clear methods, this removes the key so getHealthVaccins returns null, and
        // it touches the date.
        PreferenceStore.remove(buildKey(KEY_HEALTH_VACCINS_PATH, AppSession.getInstance().getCustomerName()));
    }

    public static String getHealthEmail() {
        return PreferenceStore.getString(
                buildKey(KEY_HEALTH_EMAIL_PATH, AppSession.getInstance().getCustomerName()),
                null
        );
    }

    public static void setHealthEmail(String healthEmail) {
        touchHealthModificationDate();

        PreferenceStore.putString(
                buildKey(KEY_HEALTH_EMAIL_PATH, AppSession.getInstance().getCustomerName()),
                healthEmail
        );
    }


    //
    // -------------------------------------------------------------------------
    // Health - Utility methods
    // -------------------------------------------------------------------------
    //


    /**
     * Marks health informations as just updated.
     */
    private static void touchHealthModificationDate() {
        long curTimestamp = Calendar.getInstance().getTimeInMillis();

        // The date is kept only while at least one health id is stored. With none, the key is
        // removed and getHealthModificationDate returns null, whatever field was just written.
        if (getHealthIds().isEmpty()) {
            PreferenceStore.remove(KEY_HEALTH_MODIFICATION_DATE);
        } else {
            // The current time in epoch milliseconds, which getHealthModificationDate turns into a
            // local date.
            PreferenceStore.putLong(KEY_HEALTH_MODIFICATION_DATE, curTimestamp);
        }

        // Fragments 0 and 3 are notified on every touch, including when the date was removed.
        notifyFragmentUpdate(0, 3);
    }

    /**
     * Forces to update the fragment.
     */
    private static void notifyFragmentUpdate(int... fragmentNo) {
        // If we currently are on MainActivity2, notify the given fragments.

        if (((HennerApplication) appContext.getApplicationContext())
                .getCurrentActivity() instanceof MainActivity2) {
            // Reached only when the current activity is a MainActivity2; at any other time the
            // update is dropped, not queued. The application context must be the app's application
            // class, or the cast throws.
            Intent fragmentUpdateIntent = new Intent("fragmentUpdater");
            // The varargs arrive as an int[] stored under "fragmentNo": notifyFragmentUpdate(0, 3)
            // sends the array {0, 3} with the action "fragmentUpdater".
            fragmentUpdateIntent.putExtra("fragmentNo", fragmentNo);

            ((HennerApplication) appContext.getApplicationContext())
                    .getCurrentActivity()
                    .sendBroadcast(fragmentUpdateIntent);
        }
    }

    /**
     * Creates the key which is used in the preference file.
     *
     * @param basePath    the base path relative to identify an health profile element.
     * @param fullCivName the customer name of the current session.
     * @return the preference key by concatenating the two arguments.
     */
    private static String buildKey(String basePath, String fullCivName) {
        // No separator is inserted: buildKey("healthNamePath", "AB") gives "healthNamePathAB", and
        // a null name gives the suffix "null".
        return basePath + fullCivName;
    }

    //
    // =========================================================================
    // Methods
    // =========================================================================
    //

    /**
     * Initializes pref, this must be called in application context!
     */
    public static void init(Context context, String packageName) {
        // A null package name selects the context's own package, the same file languagePrefs
        // always opens.
        if (packageName == null) {
            packageName = context.getPackageName();
        }

        // Used later by languagePrefs, notifyFragmentUpdate and the birthdate methods, which need
        // this field set, so none of them may run before init.
        appContext = context;
        // Configures PreferenceStore for the whole app: later PreferenceStore calls use the
        // private file named by packageName. Calling init again with another name redirects every
        // setting except the language.
        new PreferenceStore.Builder()
                .setContext(context)
                .setMode(0) // private mode
                .setPrefsName(packageName)
                .setUseDefaultSharedPreference(false)
                .build();
    }

    /**
     * Removes the saved entity that has the same id as the given one.
     *
     * @return true if an entity was removed.
     */
    public static boolean removeSavedEntity(Object obj) {
        boolean savedEntityRemoved = false;
        // obj must be a PelviFen or a ResMedPartner. Any other type is cast to ResMedPartner
        // once a saved ResMedPartner is compared, and that cast throws ClassCastException.
        boolean isPelviFen = obj instanceof PelviFen;
        // The index counts positions in this list: all PelviFen entries first, then all
        // ResMedPartner entries. It must be removed from this same list.
        List<Object> savedObjects = getSavedEntities();
        // index counts up to the position of the first match. When nothing matches, found stays
        // false and nothing is removed.
        int index = 0;
        boolean found = false; // whether the entity to remove exists in the saved entities
        for (Object o : savedObjects) {
            // Matches by id only within the same type: a PelviFen is compared with saved PelviFen
            // entries, and anything else with saved ResMedPartner entries.
            if ((isPelviFen && o instanceof PelviFen && //
                    ((PelviFen) o).getId().equals(((PelviFen) obj).getId())) || //
                    (!isPelviFen && o instanceof ResMedPartner && //
                            ((ResMedPartner) o).getId().equals(((ResMedPartner) obj).getId()))) {
                // Breaking here keeps index at the matching position; without the break it would
                // keep counting past the match.
                found = true;
                break;
            }
            index++;
        }
        if (found) {
            // Drops just that one parsed entry; saveAllEntities then rewrites both stored sets
            // from the remaining list.
            savedEntityRemoved = savedObjects.remove(index) != null;
            // Runs only when a match was found; a miss leaves both stored sets untouched.
            saveAllEntities(savedObjects);
        }
        return savedEntityRemoved;
    }

    /**
     * Persist the current entity in the app's SharedPrefs.
     *
     * @param obj entity object to save.
     */
    public static void saveEntity(Object obj) {
        // Anything that is not a PelviFen is filed under the ResMedPartner key.
        String key = obj instanceof PelviFen ? PelviFen.class.getName()
                : ResMedPartner.class.getName();
        try {
            // The loaded set is a fresh copy, so adding to it does not change the set the store
            // handed out; the whole set is then written back.
            Set<String> entries = new HashSet<>(obj instanceof PelviFen ? loadPelviFenEntries() : loadResMedPartnerEntries());
            // Entries are whole JSON strings, so identical JSON saved twice stays a single entry,
            // while different JSON for the same id becomes a second entry.
            entries.add(LoganSquare.serialize(obj));
            // Replaces the stored set under the class-name key; the PelviFen set, for example, is
            // stored under PelviFen's fully qualified class name.
            PreferenceStore.putStringSet(key, entries);
        } catch (IOException e) {
            // On a serialization failure, the error is logged and the stored set is left as it
            // was.
            Log.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    @SuppressWarnings("unused")
    public static List<Object> getSavedEntities() {
        // The list holds both types: PelviFen objects first, then ResMedPartner objects, each
        // group in its HashSet's iteration order rather than save order.
        List<Object> pelviFenList = new ArrayList<>();

        Set<String> pelviFenEntries = loadPelviFenEntries();
        Set<String> resMedPartnerEntries = loadResMedPartnerEntries();

        List<String> entriesPelviFen = new ArrayList<>(pelviFenEntries);
        List<String> entriesResMedPartner = new ArrayList<>(resMedPartnerEntries);

        // An entry that fails to parse is skipped; the entries after it are still read.
        for (String jsonString : entriesPelviFen) {
            try {
                pelviFenList.add(LoganSquare.parse(jsonString, PelviFen.class));
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        for (String jsonString : entriesResMedPartner) {
            try {
                pelviFenList.add(LoganSquare.parse(jsonString, ResMedPartner.class));
            } catch (IOException e) {
                Log.e(TAG, e.getLocalizedMessage(), e);
            }
        }
        return pelviFenList;
    }

    private static void saveAllEntities(List<Object> savedEntities) {
        // Both sets are emptied first so that saveEntity, which loads and extends the current set,
        // rebuilds them from the list alone; each entity costs one load and one write.
        PreferenceStore.putStringSet(PelviFen.class.getName(), new HashSet<String>());
        PreferenceStore.putStringSet(ResMedPartner.class.getName(), new HashSet<String>());
        for (Object obj : savedEntities) {
            saveEntity(obj);
        }
    }

    private static Set<String> loadPelviFenEntries() {
        Set<String> pelviFenEntries = new HashSet<>();
        // Copied into a new HashSet so callers can change the result without touching the set the
        // store returned.
        Set<String> savedPelviFenEntries = PreferenceStore.getStringSet(PelviFen.class.getName(), new HashSet<String>());
        pelviFenEntries.addAll(savedPelviFenEntries);
        return pelviFenEntries;
    }

    private static Set<String> loadResMedPartnerEntries() {
        Set<String> resMedPartnerEntries = new HashSet<>();
        Set<String> savedResMedPartnerEntries = PreferenceStore.getStringSet(ResMedPartner.class.getName(), new HashSet<String>());
        // The same copy as loadPelviFenEntries, for the ResMedPartner key.
        resMedPartnerEntries.addAll(savedResMedPartnerEntries);
        return resMedPartnerEntries;
    }

    /**
     * Private so the class is used only through its static members.
     */
    private UserPrefs() { }
}
