package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import com.selvivan.henner.fr.activities.MainActivity;
import com.selvivan.henner.fr.activities.SplashActivity;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start chain as a member runs it against the stand-in server: launcher, splash, language list,
 * availability check, tutorial, the log-in form typed and sent, then the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInTest {

    private static StartApp.StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StartApp.StubServer.start();
        HennerNetApiTest.stopOnExit(server);
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.close();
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
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on screen: " + StartApp.texts(activity.getWindow().getDecorView()), view);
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

    @Test
    public void memberLogsInThroughTheFormAndReachesTheMainScreen() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, StartApp.launcherIntent()).setup().get();
        StartApp.settle();
        // First start: no language yet, so the log-in screen opens on the language list.
        AuthentActivity authent = next(splash, AuthentActivity.class);
        until("language list", () -> shows(authent, "languageFragment"));
        tap(authent, "Français");

        // The chosen language restarts the screen; the availability check (#9) then leads to the tutorial.
        AuthentActivity restarted = next(authent, AuthentActivity.class);
        until("tutorial", () -> shows(restarted, "tutorialFragmentPage"));
        assertTrue(restarted.findViewById(ViewIds.ctvSkipTutorial).performClick());
        until("log-in form", () -> shows(restarted, "basicAuthentFragment"));

        EditText login = restarted.findViewById(ViewIds.loginFieldId);
        EditText password = restarted.findViewById(ViewIds.passwordFieldId);
        login.setText("1234567890");
        password.setText("Password1!");
        assertTrue(restarted.findViewById(ViewIds.connectButtonId).performClick());
        // Reference tables (#12-#15), log-in (#1) and member information (#17), then the main screen.
        Intent[] target = new Intent[1];
        until("main screen started", () -> (target[0] = started(restarted)) != null);
        MainActivity main = open(target[0], MainActivity.class);
        ShadowLooper.idleMainLooper();

        assertEquals(5, main.getViewPager().getAdapter().getCount());
        // Two beneficiaries and none by default: the member picks one.
        until("beneficiary choice", () -> shows(main, "selectBeneficiaryFragment"));
        assertEquals(2, AppSession.getInstance().getBeneficiaries().size());
        tap(main, "Jean MARTIN");
        until("choice closed", () -> !shows(main, "selectBeneficiaryFragment"));
        assertEquals("1001", AppSession.getInstance().getSelectedBeneficiaryId());
        assertEquals("1001", UserPrefs.getDefaultBeneficiaryId());
        assertEquals(5, ((TabLayout) main.findViewById(ViewIds.tab_layout)).getTabCount());
    }
}
