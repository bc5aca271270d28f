package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.info.CguFragment;
import app.info.FaqFragment;
import app.info.GlossaryFragment;
import app.info.InformationFragment;
import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Useful information (FAQ, glossary, terms of use, presentation, customer service) and the log-in screen's
 * services before log-in, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UsefulInformationTest {

    /** The useful-information page, as nav:showContent opens it. */
    static InformationFragment openInformation(MainActivity activity) throws Exception {
        CareNetworkTest.navigator(activity).showContent();
        ShadowLooper.idleMainLooper();
        Fragment shown = CareNetworkTest.shown(activity);
        assertEquals(InformationFragment.class, shown.getClass());
        return (InformationFragment) shown;
    }

    static List<String> texts(Fragment fragment) {
        return StartApp.texts(CareNetworkTest.laidOut(fragment.getView()));
    }

    /** Taps the view of the page showing the text (or its nearest clickable parent, or its list row). */
    static void tap(MainActivity activity, String text) throws Exception {
        View page = CareNetworkTest.laidOut(CareNetworkTest.shown(activity).getView());
        View view = LogInTest.withText(page, text);
        assertNotNull("no " + text + " in " + StartApp.texts(page), view);
        while (!view.isClickable() && !(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    static String loadedUrl(Fragment fragment, int webViewId) {
        return shadowOf((WebView) fragment.getView().findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void usefulInformationPageShowsItsEntriesAndContacts() throws Exception {
        MainActivity activity = CareNetworkTest.logIn();
        List<String> texts = texts(openInformation(activity));
        assertTrue(texts.toString(), texts.containsAll(List.of("Glossaire", "Questions fréquentes", "Présentation",
                "Conditions d'utilisation adhérent", "Conditions d'utilisation", "Politique des cookies",
                "Contact 2 : +33 1 00 00 00 02")));
    }

    @Test
    public void callsCustomerService() throws Exception {
        MainActivity activity = CareNetworkTest.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        InformationFragment page = openInformation(activity);
        View contact = LogInTest.withText(CareNetworkTest.laidOut(page.getView()), "Contact 2 : +33 1 00 00 00 02");
        ((View) contact.getParent()).findViewById(ViewIds.call_button).performClick();
        Intent dial = CareNetworkTest.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+33 1 00 00 00 02", dial.getDataString());
    }

    @Test
    public void readsTheFaqByCategoryAndAnAnswer() throws Exception {
        MainActivity activity = CareNetworkTest.logIn();
        openInformation(activity);
        tap(activity, "Questions fréquentes");
        CareNetworkTest.until("the FAQ", () -> CareNetworkTest.shown(activity) instanceof FaqFragment
                && texts(CareNetworkTest.shown(activity)).contains("Quel est le délai de remboursement ?")); // #68
        tap(activity, "Quel est le délai de remboursement ?");
        Fragment answer = CareNetworkTest.shown(activity);
        String url = loadedUrl(answer, ViewIds.web_view);
        assertTrue(url, url.endsWith("/beapi/pages/faq/11")); // W6
        assertTrue(CareNetworkTest.httpGet(url).contains("délai de remboursement"));
    }

    @Test
    public void readsTheGlossaryAndAnEntry() throws Exception {
        MainActivity activity = CareNetworkTest.logIn();
        openInformation(activity);
        tap(activity, "Glossaire");
        CareNetworkTest.until("the glossary", () -> CareNetworkTest.shown(activity) instanceof GlossaryFragment
                && texts(CareNetworkTest.shown(activity)).contains("Tiers payant")); // #69
        tap(activity, "Tiers payant");
        String url = loadedUrl(CareNetworkTest.shown(activity), ViewIds.web_view);
        assertTrue(url, url.endsWith("/beapi/pages/glossary/22")); // W6
    }

    @Test
    public void readsTheMembersTermsOfUse() throws Exception {
        MainActivity activity = CareNetworkTest.logIn();
        openInformation(activity);
        tap(activity, "Conditions d'utilisation adhérent");
        Fragment terms = CareNetworkTest.shown(activity);
        assertEquals(CguFragment.class, terms.getClass());
        String url = loadedUrl(terms, ViewIds.cgu_web_view);
        assertEquals(CareNetworkTest.WEB + "cgu", url); // W2
        assertTrue(CareNetworkTest.httpGet(url).contains("Conditions générales d'utilisation"));
    }
}
