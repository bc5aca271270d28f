package fr.henner;

import static org.junit.Assert.assertNotNull;

import app.core.settings.UserPrefs;
import app.obradex.session.SessionMapper;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * A member logged in against the stand-in server (stubs/server) as the log-in screen does it: reference
 * tables, countries and residence countries, log-in (utilisateur/authentifier), member information (affilie/recuperer-informations) into the
 * session; then fr MainActivity started. The server runs once per test JVM.
 */
public final class Member {

    private static StartApp.StubServer server;

    private Member() {
    }

    /** Starts the stand-in server once; it stops when the JVM ends. */
    public static synchronized void startServer() throws Exception {
        if (server == null) {
            server = StartApp.StubServer.start();
            HennerNetApiTest.stopOnExit(server);
        }
    }

    /** The server back to the data file's data, no session (GET /stub/reset), for a test that changes what others read. */
    public static void resetServer() throws Exception {
        startServer();
        new java.net.URL("http://127.0.0.1:8765/stub/reset").openStream().close();
    }

    /**
     * Forgets the roots androidx's FileProvider keeps statically per authority: each test has its own data dir
     * here, while a device keeps one, so roots cached by an earlier test point at that test's dir.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The AppNavigator the main screen's taps use (SessionActivity keeps it protected). */
    public static app.resources.AppNavigator navigator(android.app.Activity activity) throws Exception {
        java.lang.reflect.Method getNavigator = com.selvivan.henner.core.activities.SessionActivity.class
                .getDeclaredMethod("getNavigator");
        getNavigator.setAccessible(true);
        return (app.resources.AppNavigator) getNavigator.invoke(activity);
    }

    /** Logs in as 1234567890 with its first beneficiary as the default one, and starts fr MainActivity. */
    public static MainActivity logIn() throws Exception {
        return logIn(HennerNetApiTest.MEMBER);
    }

    /** Logs in as that member of the data (password HennerNetApiTest.PASSWORD), as logIn() does. */
    public static MainActivity logIn(String member) throws Exception {
        startServer();
        forgetFileProviderRoots();
        HennerNetApiTest.screen();
        AppSession session = AppSession.getInstance();
        HennerNetApiTest.Outcome<ReferenceTable> table = HennerNetApiTest.call(cb -> HennerNetApiTest.api().getFullReferenceTable(cb));
        session.setReferenceTable(table.result);
        HennerNetApiTest.Outcome<List<Country>> countries = HennerNetApiTest.call(cb -> HennerNetApiTest.api().getCountries(cb));
        session.setCountries(countries.result);
        HennerNetApiTest.Outcome<List<Country>> cities = HennerNetApiTest.call(cb -> HennerNetApiTest.api().getCitiesByCountry(cb));
        session.setResidenceCountries(cities.result);
        assertNotNull("log-in refused", HennerNetApiTest.login(member, HennerNetApiTest.PASSWORD).result);
        HennerNetApiTest.Outcome<MemberInformationsResponse> info = HennerNetApiTest.call(cb -> HennerNetApiTest.api().getMemberInformations(cb));
        assertNotNull("member information: " + info.code + " " + info.message, info.result);
        SessionMapper.applyMemberInformations(session, info.result);
        String first = info.result.getBeneficiaries().get(0).getIdentifier();
        session.setSelectedBeneficiaryId(first);
        UserPrefs.init(RuntimeEnvironment.getApplication(), null);
        UserPrefs.setDefaultLanguage("fr");
        UserPrefs.setPreviousLogin(member); // as AuthenticateCallback does: the session's primary id
        UserPrefs.setDefaultBeneficiaryId(first);
        UserPrefs.clearAppFirstAccess(); // as the tutorial does, passed before the log-in form
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
