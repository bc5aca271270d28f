package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.api.Callback;
import app.api.HennerNetApi;
import app.obradex.session.SessionMapper;

import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.network.response.AuthenticateResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.fr.activities.AuthentActivity;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's network layer (HennerNetApi over RetrofitProvider, platform "local") end to end against the
 * stand-in server of stubs/server: log-in, the server's account rules, lists parsed into the app's models.
 */
@RunWith(RobolectricTestRunner.class)
public class HennerNetApiTest {

    static final String MEMBER = "1234567890";
    static final String PASSWORD = "Password1!";

    @BeforeClass
    public static void startServer() throws Exception {
        Member.startServer();
    }

    /** Stops the server even when the JVM exits early (the app's callbacks may call System.exit). */
    static void stopOnExit(StartApp.StubServer started) {
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                started.close();
            } catch (Exception ignored) {
            }
        }));
    }

    @Before
    public void openAuthentScreen() {
        screen();
    }

    /** The log-in screen in front, as when a member logs in (the callbacks read the current activity). */
    static Activity screen() {
        // A started activity keeps the app in the foreground; the log-in screen is only created as the
        // current activity, not run: its own start-up calls would answer after the test and exit the JVM.
        Robolectric.buildActivity(Activity.class).setup();
        Activity activity = Robolectric.buildActivity(AuthentActivity.class).get();
        HennerApplication app = (HennerApplication) RuntimeEnvironment.getApplication();
        app.setCurrentActivity(activity);
        // ResponseCallback ends the process on a response that arrives with the app in the background.
        assertFalse("app in background after " + activity, app.isAppInBackground());
        return activity;
    }

    static HennerNetApi api() {
        return HennerNetApi.getInstance(RuntimeEnvironment.getApplication());
    }

    /** What the app's callback received: a result or an error code, with the message. */
    static final class Outcome<T> implements Callback<T> {
        volatile boolean done;
        volatile T result;
        volatile int code;
        volatile String message;

        @Override
        public void onError(int code, String message) {
            this.code = code;
            this.message = message;
            done = true;
        }

        @Override
        public void onResult(T r, String message) {
            this.result = r;
            this.message = message;
            done = true;
        }
    }

    /** Makes the call, then runs the main looper until its callback fired (10 s at most). */
    static <T> Outcome<T> call(Consumer<Callback<T>> request) throws InterruptedException {
        Outcome<T> outcome = new Outcome<>();
        request.accept(outcome);
        for (int i = 0; i < 200 && !outcome.done; i++) {
            ShadowLooper.idleMainLooper();
            if (!outcome.done) {
                Thread.sleep(50);
            }
        }
        assertTrue("no callback from the network layer", outcome.done);
        return outcome;
    }

    /** Logs in as BasicAuthentFragment does (locale code first) and opens the session as AuthenticateCallback does. */
    static Outcome<AuthenticateResponse> login(String member, String password) throws InterruptedException {
        Outcome<AuthenticateResponse> outcome = call(cb -> api().authenticate("fr", member, password, null, cb));
        if (outcome.result != null) {
            SessionMapper.applyAuthentication(AppSession.getInstance(), outcome.result);
        }
        return outcome;
    }

    @Test
    public void loginWithTheRightPasswordOpensASession() throws Exception {
        Outcome<AuthenticateResponse> out = login(MEMBER, PASSWORD);
        assertNotNull("error " + out.code + " " + out.message, out.result);
        assertNotNull(out.result.getMemberNumber());
        assertEquals(MEMBER, out.result.getCredentials().getLogin());
        assertNotNull(out.result.getData());
        assertFalse(out.result.isPasswordChangeRequired());
        assertEquals(out.result.getMemberNumber(), AppSession.getInstance().getMemberNumber());
    }

    @Test
    public void loginWithAWrongPasswordReportsMinus110() throws Exception {
        Outcome<AuthenticateResponse> out = login(MEMBER, "Wrong-Password-1!");
        assertNull(out.result);
        assertEquals(-110, out.code);
        assertTrue(out.message, out.message.contains("incorrect"));
    }

    @Test
    public void blockedAccountReportsMinus120() throws Exception {
        Outcome<AuthenticateResponse> out = login("3456789012", "Blocked-Pass-1!");
        assertNull(out.result);
        assertEquals(-120, out.code);
        assertTrue(out.message, out.message.contains("bloqué"));
    }

    @Test
    public void firstConnectionReportsMinus130() throws Exception {
        Outcome<AuthenticateResponse> out = login("2345678901", "anything");
        assertNull(out.result);
        assertEquals(-130, out.code);
    }

    @Test
    public void countriesAreParsedIntoTheAppsModel() throws Exception {
        Outcome<List<Country>> out = call(cb -> api().getCountries(cb));
        assertNotNull("error " + out.code + " " + out.message, out.result);
        assertEquals(5, out.result.size());
        Country france = out.result.get(0);
        assertEquals("FR", france.getCode());
        assertEquals("EUR", france.getCurrencyCode());
        assertTrue(france.isGeolocalisationResmed());
        assertEquals("GBP", out.result.get(2).getCurrencyCode());
    }

    @Test
    public void memberInformationsAfterLoginAreParsedIntoTheAppsModel() throws Exception {
        assertNotNull(login(MEMBER, PASSWORD).result);
        Outcome<MemberInformationsResponse> out = call(cb -> api().getMemberInformations(cb));
        assertNotNull("error " + out.code + " " + out.message, out.result);
        assertEquals(2, out.result.getBeneficiaries().size());
        assertNotNull(out.result.getBeneficiaries().get(0).getLastName());
        assertEquals(1, out.result.getContracts().size());
    }
}
