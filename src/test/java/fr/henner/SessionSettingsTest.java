package fr.henner;

import static fr.henner.LogInTest.next;
import static fr.henner.LogInTest.shows;
import static fr.henner.LogInTest.started;
import static fr.henner.LogInTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.core.settings.UserPrefs;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.google.firebase.messaging.RemoteMessage;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.push.AppFirebaseMessagingService;
import com.selvivan.henner.fr.activities.AuthentActivity;
import com.selvivan.henner.fr.activities.DeepLinkReceiverActivity;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A member logged in through the form, then the session jobs: Account > Settings (log out, change user,
 * change password, language, health and shortcut switches), and a push message opening its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionSettingsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Member.resetServer();
    }

    @AfterClass
    public static void restoreServer() throws Exception {
        Member.resetServer();
    }

    @Before
    public void noSession() {
        AppSession.resetUserData();
    }

    @After
    public void landAnswersAndEndSession() throws InterruptedException {
        LogInTest.settleNetwork();
        AppSession.resetUserData();
    }

    /** Lays the window out tall enough for every row of the lists, after pending work. */
    static void layout(MainActivity main) {
        ShadowLooper.idleMainLooper();
        main.getSupportFragmentManager().executePendingTransactions();
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920 * 4);
        ShadowLooper.idleMainLooper();
    }

    /** Account tab, then the settings button of its header. */
    static MainActivity settings() throws Exception {
        return settings(LogInTest.logIn());
    }

    static MainActivity settings(MainActivity main) throws Exception {
        main.getViewPager().setCurrentItem(4);
        // the account page is made anew when its tab is selected
        until("the account tab's settings button", () -> {
            layout(main);
            return main.findViewById(ViewIds.settingsButton) != null;
        });
        assertTrue(main.findViewById(ViewIds.settingsButton).performClick());
        until("settings", () -> shows(main, "settingsFragment"));
        layout(main);
        return main;
    }

    /** Back from a settings entry: the list in front, headed by its own title again. */
    static void backToSettings(MainActivity main) throws Exception {
        main.onBackPressed();
        showsSettings(main);
    }

    /** The settings list in front again (an entry closed), headed by its own title. */
    static void showsSettings(MainActivity main) throws Exception {
        until("settings", () -> main.getSupportFragmentManager().getBackStackEntryCount() == 1 && shows(main, "settingsFragment"));
        layout(main);
        assertEquals("Paramètres", ((TextView) main.findViewById(ViewIds.toolbar_title)).getText().toString());
    }

    /** The settings entries as the list shows them. */
    static List<String> entries(MainActivity main) {
        return StartApp.texts(main.findViewById(ViewIds.settings_list));
    }

    /** Taps the settings entry showing this text. */
    static void choose(MainActivity main, String entry) {
        ListView list = main.findViewById(ViewIds.settings_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (entry.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                layout(main);
                return;
            }
        }
        throw new AssertionError("no settings entry " + entry + " in " + entries(main));
    }

    @Test
    public void logOutEndsTheSessionOnTheServerAndReturnsToTheLogInScreen() throws Exception {
        MainActivity main = settings();
        logOut(main); // utilisateur/deconnecter, then back to the log-in screen without the member
        assertTrue(main.isFinishing());
        assertNull(AppSession.getInstance().getMemberNumber());
    }

    /** The log-in screen the settings' log-out returns to, its form up. */
    static AuthentActivity logOut(MainActivity main) throws Exception {
        choose(main, "Me déconnecter");
        Intent[] login = new Intent[1];
        until("log-in screen", () -> (login[0] = started(main)) != null);
        AuthentActivity authent = LogInTest.open(login[0], AuthentActivity.class);
        until("log-in form", () -> shows(authent, "basicAuthentFragment"));
        LogInTest.settleNetwork(); // the form's checks answered: the typed password stays until the finger takes it
        return authent;
    }

    /** The device: a fingerprint sensor with one finger and a secure lock screen. */
    static ShadowFingerprintManager fingerprintDevice() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(android.hardware.fingerprint.FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        return finger;
    }

    @Test
    public void fingerprintDeclinedAtLogInUntilTurnedOnThenLogsInAlone() throws Exception {
        ShadowFingerprintManager finger = fingerprintDevice();

        AuthentActivity authent = LogInTest.loginScreen(StartApp.launcherIntent());
        LogInTest.settleNetwork();
        UserPrefs.setDefaultBeneficiaryId("1234567890");
        LogInTest.send(authent, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        // The password log-in asks for the finger that stores the password: declined, it isn't asked again.
        until("finger asked", () -> shows(authent, "FingerprintDialog"));
        LogInTest.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Annuler");
        AuthentActivity declined = logOut(settings(LogInTest.mainScreen(authent)));
        UserPrefs.setDefaultBeneficiaryId("1234567890");
        LogInTest.send(declined, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        MainActivity main = settings(LogInTest.mainScreen(declined));

        // Turned on in the settings: the next password log-in asks for the finger again.
        choose(main, "Empreinte digitale");
        until("fingerprint settings", () -> main.findViewById(ViewIds.switch_fingerprint) != null);
        View fingerprint = LogInTest.withText(main.getWindow().getDecorView(), main.getString(fr.henner.R.string.fingerprint_switch_label));
        fingerprint.performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        backToSettings(main);
        AuthentActivity relogin = logOut(main);
        assertEquals(View.GONE, relogin.findViewById(ViewIds.preAuthContainerId).getVisibility());
        UserPrefs.setDefaultBeneficiaryId("1234567890");
        LogInTest.send(relogin, HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD);
        until("finger asked again", () -> shows(relogin, "FingerprintDialog"));
        finger.authenticationSucceeds();

        AuthentActivity again = logOut(settings(LogInTest.mainScreen(relogin)));
        // The form now offers the finger alone; the finger's password opens the session, asked once.
        assertEquals(View.VISIBLE, again.findViewById(ViewIds.preAuthContainerId).getVisibility());
        assertTrue(again.findViewById(ViewIds.fingerprintButtonId).performClick());
        until("finger asked", () -> shows(again, "FingerprintDialog"));
        finger.authenticationSucceeds();
        Intent[] target = new Intent[1];
        until("main screen", () -> (target[0] = started(again)) != null || shows(again, "FingerprintDialog"));
        assertNotNull("finger asked twice", target[0]);
        assertEquals(MainActivity.class.getName(), target[0].getComponent().getClassName());
    }

    @Test
    public void changeUserMakesTheOtherBeneficiaryTheDefaultOne() throws Exception {
        MainActivity main = settings();
        choose(main, "Changer d'utilisateur");
        until("beneficiary choice", () -> shows(main, "selectBeneficiaryFragment"));
        layout(main);
        LogInTest.tap(main.getSupportFragmentManager().findFragmentByTag("selectBeneficiaryFragment").requireView(), "Léa MARTIN");
        until("choice closed", () -> !shows(main, "selectBeneficiaryFragment"));
        assertEquals("1002", AppSession.getInstance().getSelectedBeneficiaryId());
        // Read from the app's preferences as the next start does (the account tab points UserPrefs at the
        // beneficiary's own file).
        UserPrefs.init(RuntimeEnvironment.getApplication(), null);
        assertEquals("1002", UserPrefs.getDefaultBeneficiaryId());
    }

    @Test
    public void passwordChangedFromSettingsIsTheOneTheNextLogInNeeds() throws Exception {
        fingerprintDevice();
        java.security.Provider keyStore = java.security.Security.getProvider("AndroidKeyStore");
        java.security.Security.removeProvider("AndroidKeyStore");
        try {
            // No key for the finger: the log-in and the change go on without asking for it.
            MainActivity main = LogInTest.logIn();
            assertFalse(shows(main, "FingerprintDialog"));
            settings(main);
            choose(main, "Modifier le mot de passe");
            until("change password", () -> shows(main, "changePasswordFragment"));
            EditText current = main.findViewById(ViewIds.currentPasswordField);
            EditText newPassword = main.findViewById(ViewIds.newPasswordField);
            EditText confirm = main.findViewById(ViewIds.confirmPasswordField);
            current.setText(HennerNetApiTest.PASSWORD);
            newPassword.requestFocus();
            newPassword.setText("Changed-Password-9!");
            confirm.requestFocus(); // utilisateur/verifier-validite-mot-de-passe checks the new one
            confirm.setText("Changed-Password-9!");
            LogInTest.settleNetwork();
            main.findViewById(ViewIds.submitButton).performClick();
            String changed = main.getString(ResourceIds2.passwordChanged);
            until("password changed", () -> changed.equals(ShadowToast.getTextOfLatestToast()));
            // utilisateur/modifier-mot-de-passe stored it: the old password is refused, the new one opens a session.
            assertEquals(-110, HennerNetApiTest.login(HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD).code);
            assertNotNull(HennerNetApiTest.login(HennerNetApiTest.MEMBER, "Changed-Password-9!").result);
        } finally {
            java.security.Security.addProvider(keyStore);
            Member.resetServer();
        }
    }

    @Test
    public void healthAndShortcutSwitchesAreKept() throws Exception {
        MainActivity main = settings();
        // No fingerprint sensor here: its entry is left out.
        assertFalse(entries(main).contains("Empreinte digitale"));
        choose(main, "Accès au carnet de santé");
        until("health settings", () -> main.findViewById(ViewIds.switch_health_card) != null);
        CompoundButton healthBook = main.findViewById(ViewIds.switch_health_card);
        assertEquals("Carnet de santé", healthBook.getText().toString());
        boolean before = UserPrefs.isHealthAuthorized();
        healthBook.performClick();
        assertEquals(!before, UserPrefs.isHealthAuthorized());
        // News and quiz are offered in the language their content is written in: French here.
        boolean news = UserPrefs.isNewsAuthorized();
        main.findViewById(ViewIds.switch_health_news).performClick();
        assertEquals(!news, UserPrefs.isNewsAuthorized());

        backToSettings(main);
        choose(main, "Paramétrer vos services utiles");
        until("shortcuts", () -> main.findViewById(ViewIds.third_party_card_switch) != null);
        boolean shortcut = UserPrefs.isShortcutTpCardEnabled();
        assertEquals("Ma carte de tiers payant", ((TextView) main.findViewById(ViewIds.third_party_card_switch)).getText().toString());
        main.findViewById(ViewIds.third_party_card_switch).performClick();
        assertEquals(!shortcut, UserPrefs.isShortcutTpCardEnabled());
        backToSettings(main);
    }

    @Test
    public void languageChosenInSettingsReloadsTheMainScreen() throws Exception {
        MainActivity main = settings();
        choose(main, "Changer de langue");
        until("language list", () -> shows(main, "languageFragment"));
        layout(main);
        // Opened, the list leaves the app in its language.
        assertNotNull(LogInTest.withText(main.getWindow().getDecorView(), "Langue"));
        LogInTest.tap(main, "Español");
        assertEquals("es", UserPrefs.getDefaultLanguage());
        // The main screen restarts to load its data again in the new language; the app started again speaks it.
        MainActivity reloaded = next(main, MainActivity.class);
        assertTrue(reloaded.getIntent().getBooleanExtra("reloadDataToCurrentLanguage", false));
        assertEquals(5, reloaded.getViewPager().getAdapter().getCount());
        assertNotNull(LogInTest.withText(LogInTest.restartApp().getWindow().getDecorView(), "Contraseña olvidada"));
    }

    @Test
    public void pushMessageOpensItsScreen() throws Exception {
        MainActivity main = LogInTest.logIn();
        RemoteMessage message = new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Remboursement").addData("body", "Un remboursement vous attend.")
                .addData("deeplink", "henner://display/health-home").build();
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(message);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        // Without the member's consent to notifications, a message is not shown.
        shadowOf(manager).setNotificationsEnabled(false);
        Robolectric.buildService(AppFirebaseMessagingService.class).create().get().onMessageReceived(message);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        // The tap: the notification's intent goes to the deep-link screen, which checks the session (affilie/recuperer-informations).
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(tap, 0).activityInfo.name;
        assertEquals(DeepLinkReceiverActivity.class.getName(), target);
        DeepLinkReceiverActivity receiver = Robolectric.buildActivity(DeepLinkReceiverActivity.class, tap).setup().get();
        Intent[] opened = new Intent[1];
        until("screen opened", () -> (opened[0] = started(receiver)) != null);
        MainActivity screen = LogInTest.open(opened[0], MainActivity.class);
        ShadowLooper.idleMainLooper();
        assertEquals(3, screen.getViewPager().getCurrentItem());
        assertFalse(main.isFinishing());
    }

    @Test
    public void deepLinkToFindAProfessionalOpensTheMapOfItsCategory() throws Exception {
        LogInTest.logIn();
        Intent link = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("henner://find-professional?ids=MED"));
        DeepLinkReceiverActivity receiver = Robolectric.buildActivity(DeepLinkReceiverActivity.class, link).setup().get();
        Intent[] opened = new Intent[1];
        until("screen opened", () -> (opened[0] = started(receiver)) != null);
        MainActivity screen = LogInTest.open(opened[0], MainActivity.class);
        // The care-network map of the category the link names.
        until("map", () -> shows(screen, "pelviFenMapFragment"));
    }

    @Test
    public void cookieChoiceOnTheMainScreenAndFromSettings() throws Exception {
        android.content.SharedPreferences consent = RuntimeEnvironment.getApplication().getSharedPreferences("cookieManagement", 0);
        MainActivity main = settings();
        View banner = main.findViewById(ViewIds.cookie_overlay);
        assertEquals(View.VISIBLE, banner.getVisibility());
        main.findViewById(ViewIds.cookie_banner_accept_all).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(consent.getLong("cookiesAcceptedDate", -1) > 0);

        // Settings > cookies: both switches off and saved is a refusal; the tracking one counts in this variant (ObradexModule's IS_HENNER_PLUS).
        choose(main, main.getString(fr.henner.R.string.cookie_settings_title));
        until("cookie settings", () -> main.findViewById(fr.henner.R.id.saveConsentButton) != null);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("CookiePersonalizationFragment").requireView().getBackground());
        CompoundButton analytics = main.findViewById(fr.henner.R.id.consentSwitch);
        assertTrue(analytics.isChecked());
        // The switch as its label names it.
        LogInTest.withText(main.getWindow().getDecorView(), "Mesure d'audience de l'application").performClick();
        assertFalse(analytics.isChecked());
        LogInTest.withText(main.getWindow().getDecorView(), "Suivi de votre utilisation de l'application").performClick();
        main.findViewById(fr.henner.R.id.saveConsentButton).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(consent.getBoolean("notificationsConsent", true));
        assertFalse(consent.getBoolean("userActivityConsent", true));
        showsSettings(main); // "Enregistrer mes choix" closes the cookie settings
    }
}
