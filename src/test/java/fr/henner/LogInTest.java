package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.core.settings.UserPrefs;
import app.resources.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.fr.activities.AuthentActivity;
import com.selvivan.henner.fr.activities.DeepLinkReceiverActivity;
import com.selvivan.henner.fr.activities.MainActivity;
import com.selvivan.henner.fr.activities.SplashActivity;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start chain as a member runs it against the stand-in server: launcher, splash, language list,
 * availability check, tutorial, the log-in form typed and sent, then the main screen; and the log-in
 * screen's other jobs (errors, temporary password, reset, forced change, cookies, language, deep link).
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    /** The members' data as the data file has it: these tests unblock, activate and re-password members. */
    @BeforeClass
    public static void startServer() throws Exception {
        Member.resetServer();
    }

    /** The next classes read the data file's data again. */
    @AfterClass
    public static void restoreServer() throws Exception {
        Member.resetServer();
    }

    /** No member's session before nor after the test, as in a freshly started app and after a log-out. */
    @Before
    public void endSession() {
        AppSession.resetUserData();
    }

    /** The answers still in flight (the main screen's first loads) land before the session ends. */
    @After
    public void landAnswersAndEndSession() throws InterruptedException {
        settleNetwork();
        AppSession.resetUserData();
    }

    /** Runs the main looper (network answers come from other threads) until the condition holds. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        boolean reached = condition.getAsBoolean();
        while (!reached && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            reached = condition.getAsBoolean();
            if (!reached) {
                Thread.sleep(50);
            }
        }
        if (!reached) {
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            fail(what + " not reached; last toast: " + ShadowToast.getTextOfLatestToast() + "; last dialog: "
                    + (dialog == null ? null : StartApp.texts(dialog.getWindow().getDecorView())));
        }
    }

    /** The view showing exactly this text, or null. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text as a user does: the nearest clickable view holding it gets the click. */
    static void tap(Activity activity, String text) {
        // A frame goes by first: a screen just put in place gets laid out, its list rows bound.
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the text within this part of the screen. */
    static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" on screen: " + StartApp.texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(view.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** The next screen the given one started (system requests such as permissions left aside), or null. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** The activity the given one started, created and resumed. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(started(from), type);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static boolean shows(FragmentActivity activity, String tag) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    /** The log-in screen of a returning user (language chosen, tutorial seen), the form up after the availability check. */
    static AuthentActivity loginScreen(Intent intent) throws InterruptedException {
        UserPrefs.init(RuntimeEnvironment.getApplication(), null);
        UserPrefs.setDefaultLanguage("fr");
        UserPrefs.clearAppFirstAccess();
        // A device gives the connectivity state, a sticky broadcast, to the form's network receiver.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return launch(intent);
    }

    /** The splash opened with this intent, then the log-in screen it leads to, the form up. */
    static AuthentActivity launch(Intent intent) throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        StartApp.settle();
        AuthentActivity authent = next(splash, AuthentActivity.class);
        until("log-in form", () -> shows(authent, "basicAuthentFragment") && !authent.findViewById(ViewIds.frlProgress).isShown());
        return authent;
    }

    /**
     * The app's process started again from the launcher: the stored preferences stay, what the last process
     * applied is gone (a new process starts with the device's configuration).
     */
    static AuthentActivity restartApp() throws InterruptedException {
        RuntimeEnvironment.getApplication().getResources().updateConfiguration(android.content.res.Resources.getSystem().getConfiguration(), null);
        return launch(StartApp.launcherIntent());
    }

    /** Types the member number and the password in the form and taps the log-in button. */
    static void send(AuthentActivity authent, String member, String password) {
        ((EditText) authent.findViewById(ViewIds.loginFieldId)).setText(member);
        ((EditText) authent.findViewById(ViewIds.passwordFieldId)).setText(password);
        assertTrue(authent.findViewById(ViewIds.connectButtonId).performClick());
    }

    /** The main screen the log-in screen opens once the member is loaded. */
    static MainActivity mainScreen(AuthentActivity authent) throws InterruptedException {
        Intent[] target = new Intent[1];
        until("main screen started", () -> (target[0] = started(authent)) != null);
        MainActivity main = open(target[0], MainActivity.class);
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Member 1234567890 logged in through the form with his first beneficiary as the default one. */
    static MainActivity logIn() throws InterruptedException {
        AuthentActivity authent = loginScreen(StartApp.launcherIntent());
        UserPrefs.setDefaultBeneficiaryId("1234567890");
        send(authent, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        return mainScreen(authent);
    }

    /** Lets the network answers in flight arrive (no screen change tells them). */
    static void settleNetwork() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Picks the birth date in the date picker the field opens on touch. */
    static void pickBirthDate(AuthentActivity authent, int year, int month, int day) {
        View field = authent.findViewById(ViewIds.birthDateText);
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The temporary password the stand-in server last "sent" to the member, read from its outbox. */
    static String temporaryPassword(String member) throws Exception {
        JSONArray outbox = new JSONArray(CareNetworkTest.httpGet("http://127.0.0.1:8765/stub/outbox"));
        for (int i = outbox.length() - 1; i >= 0; i--) {
            if (member.equals(outbox.getJSONObject(i).getString("identifiantClient"))) {
                String text = outbox.getJSONObject(i).getString("texte");
                return text.substring(text.lastIndexOf(": ") + 2);
            }
        }
        fail("no temporary password sent to " + member);
        return null;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a device
    public void memberLogsInThroughTheFormAndReachesTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartApp.launcherIntent()).setup().get();
        StartApp.settle();
        // First start: no language yet, so the log-in screen opens on the language list.
        AuthentActivity authent = next(splash, AuthentActivity.class);
        until("language list", () -> shows(authent, "languageFragment"));
        tap(authent, "Français");

        // The chosen language restarts the screen; the availability check (public/verifier-disponibilite-application) then leads to the tutorial.
        AuthentActivity restarted = next(authent, AuthentActivity.class);
        until("tutorial", () -> shows(restarted, "tutorialFragmentPage"));
        tap(restarted, "Refuser"); // the cookie banner answered
        assertTrue(Member.reach(restarted.findViewById(ViewIds.ctvSkipTutorial)).performClick());
        until("log-in form", () -> shows(restarted, "basicAuthentFragment"));

        EditText login = restarted.findViewById(ViewIds.loginFieldId);
        EditText password = restarted.findViewById(ViewIds.passwordFieldId);
        login.setText("1234567890");
        password.setText("Password1!");
        assertTrue(restarted.findViewById(ViewIds.connectButtonId).performClick());
        // Reference tables, log-in (utilisateur/authentifier) and member information (affilie/recuperer-informations), then the main screen.
        MainActivity main = mainScreen(restarted);

        assertEquals(5, main.getViewPager().getAdapter().getCount());
        // Two beneficiaries and none by default: the member picks one.
        until("beneficiary choice", () -> shows(main, "selectBeneficiaryFragment"));
        assertEquals(2, AppSession.getInstance().getBeneficiaries().size());
        tap(main, "Jean MARTIN");
        until("choice closed", () -> !shows(main, "selectBeneficiaryFragment"));
        assertEquals("1234567890", AppSession.getInstance().getSelectedBeneficiaryId());
        assertEquals("1234567890", UserPrefs.getDefaultBeneficiaryId());
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        assertEquals(5, tabs.getTabCount());
        // each tab's label reads whole on the screen
        Member.layOut(main.getWindow().getDecorView());
        for (int i = 0; i < tabs.getTabCount(); i++) {
            TextView label = (TextView) withText(tabs.getTabAt(i).view, String.valueOf(tabs.getTabAt(i).getText()));
            assertTrue(label.getText() + " cut", label.getLayout().getEllipsisCount(0) == 0 && tabs.getTabAt(i).view.getRight() <= tabs.getWidth());
        }
    }

    @Test
    public void wrongPasswordClearsThePasswordAndSaysWhy() throws Exception {
        AuthentActivity authent = loginScreen(StartApp.launcherIntent());
        send(authent, HennerNetApiTest.MEMBER, "Wrong-Password-1!");
        EditText password = authent.findViewById(ViewIds.passwordFieldId);
        until("refusal", () -> toast() != null);
        assertEquals("Identifiant ou mot de passe incorrect.", toast());
        assertEquals("", password.getText().toString());
        assertEquals(HennerNetApiTest.MEMBER, ((EditText) authent.findViewById(ViewIds.loginFieldId)).getText().toString());
        assertNull(started(authent));
    }

    @Test
    public void firstConnectionGetsATemporaryPasswordThenMustChangeIt() throws Exception {
        AuthentActivity authent = loginScreen(StartApp.launcherIntent());
        send(authent, "2345678901", "anything");
        // -130: the first-connection screen, the member number carried over.
        until("first connection screen", () -> shows(authent, "firstConnectionFragment"));
        assertEquals("2345678901", ((EditText) authent.findViewById(ViewIds.loginInput)).getText().toString());
        assertEquals("Date de naissance", ((TextView) authent.findViewById(ViewIds.birthDateText)).getHint().toString());
        pickBirthDate(authent, 1975, 11, 3);
        // utilisateur/reinitialiser-mot-de-passe-etape1 says "first connection", the screen asks utilisateur/demander-mot-de-passe-temporaire-etape1; the member has an e-mail and a mobile: he picks.
        until("contact choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof DatePickerDialog));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getListView().performItemClick(null, 1, 1);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // utilisateur/demander-mot-de-passe-temporaire-etape2 sends it; the form comes back.
        until("temporary password sent", () -> toast() != null && toast().startsWith("Mot de passe temporaire envoyé (SMS"));
        until("log-in form", () -> shows(authent, "basicAuthentFragment") && !shows(authent, "firstConnectionFragment"));

        String temporary = temporaryPassword("2345678901");
        send(authent, "2345678901", temporary);
        until("forced password change", () -> shows(authent, "changePasswordFragment"));
        assertNotNull(withText(authent.getWindow().getDecorView(), "De 12 à 50 caractères"));
        assertNotEquals(Color.WHITE, ((TextView) authent.findViewById(ViewIds.ctvToolbarTitle)).getCurrentTextColor());
        EditText newPassword = authent.findViewById(ViewIds.newPasswordField);
        EditText confirm = authent.findViewById(ViewIds.confirmPasswordField);
        // The temporary password again: the server's check (utilisateur/verifier-validite-mot-de-passe) refuses it, nothing is sent.
        newPassword.requestFocus();
        newPassword.setText(temporary);
        confirm.requestFocus();
        confirm.setText(temporary);
        until("refusal", () -> "Le nouveau mot de passe doit être différent de l'actuel.".equals(toast()));
        authent.findViewById(ViewIds.submitButton).performClick();
        settleNetwork();
        assertNull(started(authent));
        newPassword.requestFocus();
        newPassword.setText("New-Password-2025!");
        confirm.requestFocus(); // leaving the field has the server check it (utilisateur/verifier-validite-mot-de-passe)
        confirm.setText("New-Password-2025!");
        settleNetwork();
        assertTrue(authent.findViewById(ViewIds.submitButton).isEnabled());
        authent.findViewById(ViewIds.submitButton).performClick();
        // utilisateur/modifier-mot-de-passe, then the member is loaded (affilie/recuperer-informations): one beneficiary, straight to the tabs.
        MainActivity main = mainScreen(authent);
        assertFalse(shows(main, "selectBeneficiaryFragment"));
        assertEquals("2345678901", AppSession.getInstance().getSelectedBeneficiaryId());
    }

    @Test
    public void blockedMemberResetsThePassword() throws Exception {
        AuthentActivity authent = loginScreen(StartApp.launcherIntent());
        send(authent, "3456789012", "Blocked-Pass-1!");
        // -120: the forgotten-password screen.
        until("forgotten password screen", () -> shows(authent, "forgottenPasswordFragment"));
        pickBirthDate(authent, 1990, 1, 20);
        // utilisateur/reinitialiser-mot-de-passe-etape1, then utilisateur/reinitialiser-mot-de-passe-etape2 to the only contact the member has (e-mail).
        until("temporary password sent", () -> toast() != null && toast().startsWith("Mot de passe temporaire envoyé (EMAIL"));
        until("log-in form", () -> shows(authent, "basicAuthentFragment") && !shows(authent, "forgottenPasswordFragment"));
        send(authent, "3456789012", temporaryPassword("3456789012"));
        until("forced password change", () -> shows(authent, "changePasswordFragment"));
    }

    @Test
    public void cookieBannerRecordsTheChoiceAndStaysAwayAfterIt() throws Exception {
        SharedPreferences consent = RuntimeEnvironment.getApplication().getSharedPreferences("cookieManagement", 0);
        AuthentActivity first = loginScreen(StartApp.launcherIntent());
        assertEquals(View.VISIBLE, first.findViewById(ViewIds.frlOverlayCookie).getVisibility());
        tap(first, "Refuser");
        assertEquals(View.GONE, first.findViewById(ViewIds.frlOverlayCookie).getVisibility());
        assertTrue(consent.getLong("cookiesRefusedDate", -1) > 0);
        assertEquals(-1, consent.getLong("cookiesAcceptedDate", -1));

        AuthentActivity again = loginScreen(StartApp.launcherIntent());
        assertEquals(View.GONE, again.findViewById(ViewIds.frlOverlayCookie).getVisibility());

        consent.edit().clear().commit();
        AuthentActivity fresh = loginScreen(StartApp.launcherIntent());
        tap(fresh, "Accepter");
        assertTrue(consent.getLong("cookiesAcceptedDate", -1) > 0);
        assertTrue(consent.getBoolean("notificationsConsent", false));

        // Customised: the consent switch on, saved from the cookie settings screen.
        consent.edit().clear().commit();
        AuthentActivity custom = loginScreen(StartApp.launcherIntent());
        tap(custom, "Personnaliser");
        until("cookie settings", () -> shows(custom, "CookiePersonalizationFragment"));
        assertEquals("Refusé", ((TextView) custom.findViewById(fr.henner.R.id.textConsentValue)).getText().toString());
        custom.findViewById(fr.henner.R.id.consentSwitch).performClick();
        custom.findViewById(fr.henner.R.id.saveConsentButton).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(consent.getLong("cookiesAcceptedDate", -1) > 0);
        assertTrue(consent.getBoolean("notificationsConsent", false));
    }

    @Test
    public void languageChosenFromTheLogInScreenRestartsIt() throws Exception {
        AuthentActivity authent = loginScreen(StartApp.launcherIntent());
        tap(authent, "Refuser"); // the cookie banner answered
        // No fingerprint sensor here: the form offers no fingerprint log-in.
        assertEquals(View.GONE, authent.findViewById(ViewIds.fingerprintIconId).getVisibility());
        assertTrue(Member.reach(authent.findViewById(ViewIds.crlLanguage)).performClick());
        until("language list", () -> shows(authent, "languageFragment"));
        // Back: the form's header again (no title over the circles), and the globe opens the list again
        authent.onBackPressed();
        until("log-in form on top", () -> !shows(authent, "languageFragment"));
        assertFalse(authent.findViewById(ViewIds.ctvToolbarTitle).isShown());
        assertTrue(Member.reach(authent.findViewById(ViewIds.crlLanguage)).performClick());
        until("language list", () -> shows(authent, "languageFragment"));
        tap(authent, "Deutsch");
        assertEquals("de", UserPrefs.getDefaultLanguage());
        AuthentActivity restarted = next(authent, AuthentActivity.class);
        assertTrue(restarted.getIntent().getBooleanExtra("reloadDataToCurrentLanguage", false));
        until("log-in form", () -> shows(restarted, "basicAuthentFragment"));
        // The restarted form speaks the chosen language, and so does the app started again.
        assertNotNull(withText(restarted.getWindow().getDecorView(), "Passwort vergessen"));
        assertNotNull(withText(restartApp().getWindow().getDecorView(), "Passwort vergessen"));
    }

    @Test
    public void languageChosenAfterADeepLinkRestartsTheScreen() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("henner://display/home"));
        DeepLinkReceiverActivity deepLink = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link).setup().get();
        AuthentActivity authent = loginScreen(started(deepLink)); // the link waits on the log-in screen
        tap(authent, "Refuser");
        assertTrue(Member.reach(authent.findViewById(ViewIds.crlLanguage)).performClick());
        until("language list", () -> shows(authent, "languageFragment"));
        tap(authent, "Deutsch");
        AuthentActivity restarted = next(authent, AuthentActivity.class);
        until("log-in form", () -> shows(restarted, "basicAuthentFragment"));
        assertNotNull(withText(restarted.getWindow().getDecorView(), "Passwort vergessen"));
    }

    @Test
    public void deepLinkBeforeLogInOpensItsScreenAfterIt() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("henner://display/home"));
        ResolveInfo receiver = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(DeepLinkReceiverActivity.class.getName(), receiver.activityInfo.name);
        DeepLinkReceiverActivity deepLink = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link).setup().get();
        // The app is starting: the link goes through the splash to the log-in screen, and waits there.
        Intent splash = started(deepLink);
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        AuthentActivity authent = loginScreen(splash);
        UserPrefs.setDefaultBeneficiaryId("1234567890");
        send(authent, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        MainActivity main = mainScreen(authent);
        // Kept through the log-in, the link reaches the main screen, which opens its tab.
        assertEquals(link.getData(), main.getIntent().getData());
        assertEquals(0, main.getViewPager().getCurrentItem());
    }

    @Test
    public void formWaitsForTheNetworkThenChecksTheServiceAgain() throws Exception {
        AuthentActivity authent = loginScreen(StartApp.launcherIntent());
        ConnectivityManager network = (ConnectivityManager) authent.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        View errorPanel = authent.findViewById(ViewIds.errorPanelId);

        // Offline: the form is disabled; a tap on it says why instead of logging in.
        shadowOf(network).setActiveNetworkInfo(null);
        authent.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, errorPanel.getVisibility());
        send(authent, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        ShadowLooper.idleMainLooper();
        assertEquals("Pas de connexion internet", ((TextView) authent.findViewById(ViewIds.errorMessageId)).getText().toString());
        assertNull(started(authent));

        // Back online: the availability check (public/verifier-disponibilite-application) runs again and the form comes back.
        shadowOf(network).setActiveNetworkInfo(connected);
        authent.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until("form enabled", () -> errorPanel.getVisibility() == View.GONE);
        send(authent, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        assertNotNull(mainScreen(authent));
    }
}
