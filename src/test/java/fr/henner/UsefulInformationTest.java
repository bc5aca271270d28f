/*
 * Robolectric tests of the information pages, and of the services the log-in screen offers before
 * log-in. A test reaches a page by tapping a visible text or a service row. It then reads the
 * fragment in front through front, which applies pending fragment transactions first, and checks
 * the fragment's class, its visible texts or the URL its web view last loaded. Some tests also
 * fetch that URL to check the served page. Taps made by the helpers here are followed by idling
 * the main looper so their queued work runs, and content that arrives over the network is awaited
 * with a polling until.
 */
package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.account.LegalDocumentsFragment;
import app.cookies.CookieSettingsFragment;
import app.core.settings.FileUtils;
import app.health.HealthItemsFragment;
import app.health.InsuranceCardFragment;
import app.info.CguFragment;
import app.info.FaqFragment;
import app.info.GlossaryFragment;
import app.info.PresentationFragment;
import app.info.InformationFragment;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.fr.activities.AuthentActivity;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import pelvifen.ui.PelviFenListFragment;
import pelvifen.ui.PelviFenListFragment2;
import pelvifen.ui.PelviFenMapFragment;

/**
 * Useful information (FAQ, glossary, terms of use, presentation, customer service) and the log-in screen's
 * services before log-in, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UsefulInformationTest {

    /**
     * The useful-information page, as nav:openInformation opens it: the home picture's tap (DashboardPresenter.onHelpClicked)
     * in the base dashboard; the fr dashboard turns that picture off (isProfileImageEnabled), so no tap reaches it there.
     */
    static InformationFragment openInformation(MainActivity activity) throws Exception {
        Member.navigator(activity).openInformation();
        // The navigator call only queues the change of fragment; idling the main looper runs it,
        // so the page can be read next and checked by class before the cast.
        ShadowLooper.idleMainLooper();
        Fragment shown = CareNetworkTest.shown(activity);
        assertEquals(InformationFragment.class, shown.getClass());
        return (InformationFragment) shown;
    }

    static List<String> texts(Fragment fragment) {
        // Returns the non-empty texts of the page's visible views, depth first in child order,
        // through StartApp.texts; a view that is not VISIBLE drops its whole subtree, so hidden
        // entries never match.
        return StartApp.texts(CareNetworkTest.laidOut(fragment.getView()));
    }

    /** Taps the view of the page showing the text (or its nearest clickable parent, or its list row). */
    static void tap(FragmentActivity activity, String text) throws Exception {
        // Searches only the fragment held by fragment_container, so a text shown in the toolbar or
        // in another container is not found here.
        View page = CareNetworkTest.laidOut(front(activity, ViewIds.fragment_container).getView());
        View view = LogInTest.withText(page, text);
        assertNotNull("no " + text + " in " + StartApp.texts(page), view);
        // Climbs from the matched view to the first clickable ancestor, or stops at the view whose
        // parent is a ListView, which is the row itself.
        while (!view.isClickable() && !(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        // A list row is not clicked directly: performItemClick with the row's own position reaches
        // the list's item-click listener, which a plain performClick on the row would not call.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        } else {
            view.performClick();
        }
        // Runs what the click queued, such as a fragment transaction, so the caller sees the new
        // page.
        ShadowLooper.idleMainLooper();
    }

    static String loadedUrl(Fragment fragment, int webViewId) {
        // Robolectric's WebView shadow records the last URL given to loadUrl, so this reads which
        // page the fragment asked for without any rendering; the id must name a WebView in the
        // fragment's view, or the cast fails.
        return shadowOf((WebView) fragment.getView().findViewById(webViewId)).getLastLoadedUrl();
    }

    @Test
    public void usefulInformationPageShowsItsEntriesAndContacts() throws Exception {
        MainActivity activity = Member.logIn();
        List<String> texts = texts(openInformation(activity));
        // containsAll ignores order and extra entries, and the message prints every text found, to
        // show what the page held when the check fails.
        assertTrue(texts.toString(), texts.containsAll(List.of("Glossaire", "Questions fréquentes", "Présentation",
                "Conditions d'utilisation adhérent", "Conditions d'utilisation", "Politique des cookies",
                "Contact 2 : +33 1 00 00 00 02")));
    }

    @Test
    public void callsCustomerService() throws Exception {
        MainActivity activity = Member.logIn();
        // The permission is granted before the tap, so any permission check the call button makes
        // passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        InformationFragment page = openInformation(activity);
        View contact = LogInTest.withText(CareNetworkTest.laidOut(page.getView()), "Contact 2 : +33 1 00 00 00 02");
        ((View) contact.getParent()).findViewById(ViewIds.call_button).performClick();
        Intent dial = CareNetworkTest.nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data keeps the number exactly as displayed, spaces included, after the
        // tel: scheme.
        assertEquals("tel:+33 1 00 00 00 02", dial.getDataString());
    }

    /** Useful information > FAQ, its questions in (the FAQ feed). */
    static MainActivity openFaq() throws Exception {
        MainActivity activity = Member.logIn();
        openInformation(activity);
        tap(activity, "Questions fréquentes");
        // The questions come from the server, so this polls until the FAQ fragment is in front and
        // one known question is among its texts; checking the class alone could pass before the
        // feed arrived.
        LogInTest.until("the FAQ", () -> CareNetworkTest.shown(activity) instanceof FaqFragment
                && texts(CareNetworkTest.shown(activity)).contains("Quel est le délai de remboursement ?"));
        return activity;
    }

    @Test
    public void readsTheFaqByCategoryAndAnAnswer() throws Exception {
        MainActivity activity = openFaq();
        tap(activity, "Quel est le délai de remboursement ?");
        Fragment answer = CareNetworkTest.shown(activity);
        String url = loadedUrl(answer, ViewIds.web_view);
        // The answer's web view loads the question's own page, id 11 here; fetching that same URL
        // then checks the served page holds the answer's wording.
        assertTrue(url, url.endsWith("/beapi/pages/faq/11"));
        assertTrue(CareNetworkTest.httpGet(url).contains("délai de remboursement"));
    }

    @Test
    public void findsAnAnswerBySearchingTheFaq() throws Exception {
        MainActivity activity = openFaq();
        activity.getHeaderTitleView().performClick(); // the search
        ShadowLooper.idleMainLooper();
        AutoCompleteTextView field = CareNetworkTest.shown(activity).getView().findViewById(ViewIds.autocomplete_text);
        assertEquals("Rechercher une question", field.getHint().toString());
        field.setText("délai");
        // Typing starts the filtering of suggestions, which completes later, so this waits until
        // exactly one question matches "délai".
        LogInTest.until("the suggestions", () -> field.getAdapter().getCount() == 1);
        field.showDropDown(); // the field opens it itself when its window has the focus, which it has not here
        CareNetworkTest.pickSuggestion(field, "Quel est le délai de remboursement ?");
        ShadowLooper.idleMainLooper();
        String url = loadedUrl(CareNetworkTest.shown(activity), ViewIds.web_view);
        assertTrue(url, url.endsWith("/beapi/pages/faq/11"));
    }

    @Test
    public void readsTheGlossaryAndAnEntry() throws Exception {
        MainActivity activity = Member.logIn();
        openInformation(activity);
        tap(activity, "Glossaire");
        // Both the fragment type and one loaded entry are required, because the list is empty
        // until the feed answers.
        LogInTest.until("the glossary", () -> CareNetworkTest.shown(activity) instanceof GlossaryFragment
                && texts(CareNetworkTest.shown(activity)).contains("Tiers payant")); // the glossary feed
        assertEquals(1, java.util.Collections.frequency(texts(CareNetworkTest.shown(activity)), "T")); // each letter heads its entries once
        tap(activity, "Tiers payant");
        String url = loadedUrl(CareNetworkTest.shown(activity), ViewIds.web_view);
        assertTrue(url, url.endsWith("/beapi/pages/glossary/22"));
    }

    @Test
    public void readsTheMembersTermsOfUse() throws Exception {
        MainActivity activity = Member.logIn();
        openInformation(activity);
        tap(activity, "Conditions d'utilisation adhérent");
        Fragment terms = CareNetworkTest.shown(activity);
        assertEquals(CguFragment.class, terms.getClass());
        String url = loadedUrl(terms, ViewIds.cgu_web_view);
        // Logged in, the terms load the "cgu" page under WEB; before log-in the same screen loads
        // "cgu-public" instead.
        assertEquals(CareNetworkTest.WEB + "cgu", url);
        assertTrue(CareNetworkTest.httpGet(url).contains("Conditions générales d'utilisation"));
    }

    // ---- B. before log-in ------------------------------------------------------------------------

    /** The log-in screen of a returning user, the stand-in server answering. */
    static AuthentActivity loginScreen() throws Exception {
        Member.startServer();
        // Opens the log-in activity through the manifest's launcher intent, the first
        // MAIN/LAUNCHER activity the package manager resolves, as a home screen would.
        return LogInTest.loginScreen(StartApp.launcherIntent());
    }

    static Fragment front(FragmentActivity activity, int containerId) {
        // Applies transactions that a click committed but that are still pending, so the lookup
        // sees the fragment just opened; it returns null when the container is empty.
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /** Taps a row of the log-in screen's "useful services" sheet. */
    static void tapService(AuthentActivity authent, int label) {
        RecyclerView menu = CareNetworkTest.laidOut(authent.findViewById(ViewIds.menuRecyclerId));
        // The row is found by its displayed label, resolved from the string resource, so a change
        // in the label's wording still matches.
        CareNetworkTest.clickRow(menu, authent.getString(label));
    }

    @Test
    public void readsTheLegalDocumentsBeforeLogIn() throws Exception {
        AuthentActivity authent = loginScreen();
        authent.findViewById(ViewIds.crlQuickAccess).performClick(); // the "quick access" circle
        Fragment legal = front(authent, R.id.fragment);
        // Before log-in the legal list sits in R.id.fragment and each document it opens goes into
        // R.id.fragment_container above it, so Back returns to the list and its toolbar title.
        assertEquals(LegalDocumentsFragment.class, legal.getClass());
        List<String> entries = texts(legal);
        assertTrue(entries.toString(), entries.containsAll(List.of(authent.getString(R.string.menuShowcase),
                "Conditions d'utilisation adhérent", "Conditions d'utilisation", "Politique des cookies")));
        LogInTest.tap(authent, "Conditions d'utilisation");
        Fragment terms = front(authent, R.id.fragment_container);
        assertEquals(CguFragment.class, terms.getClass());
        assertEquals(CareNetworkTest.WEB + "cgu-public", loadedUrl(terms, ViewIds.cgu_web_view));
        authent.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Documents légaux", ((TextView) authent.findViewById(ViewIds.ctvToolbarTitle)).getText().toString());
        CareNetworkTest.laidOut(front(authent, R.id.fragment).getView());
        LogInTest.tap(authent, "Politique des cookies");
        assertEquals(CookieSettingsFragment.class, front(authent, R.id.fragment_container).getClass());
        authent.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals("Documents légaux", ((TextView) authent.findViewById(ViewIds.ctvToolbarTitle)).getText().toString());
        LogInTest.tap(authent, authent.getString(R.string.menuShowcase));
        assertPresentationShown(authent);
    }

    /** The presentation in front, opaque, its page (the showcase) loaded. */
    static void assertPresentationShown(FragmentActivity activity) throws Exception {
        Fragment presentation = front(activity, R.id.fragment_container);
        assertEquals(PresentationFragment.class, presentation.getClass());
        assertNotNull(CareNetworkTest.laidOut(presentation.getView()).getBackground()); // opaque over the list behind
        String url = loadedUrl(presentation, ViewIds.presentation_web_view);
        assertTrue(url, url.contains("/web/showcase"));
        assertTrue(CareNetworkTest.httpGet(url).contains("Présentation de l'assureur"));
    }

    @Test
    public void readsThePresentation() throws Exception {
        MainActivity activity = Member.logIn();
        openInformation(activity);
        tap(activity, "Présentation");
        assertPresentationShown(activity);
        assertEquals("Présentation", ((TextView) activity.findViewById(ViewIds.toolbar_title)).getText().toString());
    }

    @Test
    public void showsTheDownloadedTpCardWithoutLogIn() throws Exception {
        // the member downloads the card while logged in (account tab, "Ma carte de tiers payant"), then logs out
        MainActivity main = AccountJobsTest.accountTab();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AccountJobsTest.tap(main, "Ma carte de tiers payant");
        // The card is written in the background, so this waits until FileUtils reports a card
        // image for both values of its flag before the member logs out.
        AccountJobsTest.until(main, () -> FileUtils.hasCardImage(main, true) && FileUtils.hasCardImage(main, false));
        main.onBackPressed();
        // Logging out from the settings returns the log-in activity, where the card stays
        // reachable without a session.
        AuthentActivity authent = SessionSettingsTest.logOut(SessionSettingsTest.settings(main));
        tapService(authent, R.string.menuTpCard);
        Fragment card = front(authent, R.id.fragment_container);
        assertEquals(InsuranceCardFragment.class, card.getClass());
        card.getView().findViewById(R.id.btn_show_card).performClick();
        Intent chooser = CareNetworkTest.nextStarted(authent); // the card opened in a PDF viewer
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The card opens through a chooser, whose clip data carries the file's type,
        // application/pdf.
        assertEquals("application/pdf", chooser.getClipData().getDescription().getMimeType(0));
    }

    @Test
    public void searchesTheCareNetworkWithoutLogIn() throws Exception {
        AuthentActivity authent = loginScreen();
        LogInTest.tap(authent, "Refuser"); // the cookie banner answered
        AppSession.getInstance().setReferenceTable(null); // a fresh start: the categories load the reference tables
        tapService(authent, R.string.menuPelviFen);
        // The first open is abandoned by Back while the tables load, and the network is then let
        // settle, so their answers arrive after that screen is gone; the second open must still
        // reach the categories.
        authent.onBackPressed(); // Back while they load: their answers come after the screen is gone
        LogInTest.settleNetwork();
        tapService(authent, R.string.menuPelviFen);
        // The categories come from the server, so this waits for both the list fragment and its
        // "dentistes" row.
        LogInTest.until("the categories", () -> front(authent, R.id.fragment_container) instanceof PelviFenListFragment2
                && texts(front(authent, R.id.fragment_container)).contains("dentistes"));
        CareNetworkTest.clickRow(CareNetworkTest.find(front(authent, R.id.fragment_container).getView(), RecyclerView.class), "dentistes");
        // the map of that category (Google Maps does not run here)
        assertEquals(PelviFenMapFragment.class, front(authent, R.id.fragment_container).getClass());
        View map = front(authent, R.id.fragment_container).getView();
        assertTrue(map.isClickable() && map.getBackground() != null); // opaque over the log-in form, taking its taps
        assertEquals("dentistes", ((TextView) front(authent, R.id.fragment_container).getView()
                .findViewById(ViewIds.titleText)).getText().toString());
        // the map's "Liste" and the list's "Carte", whole in the toolbar, light on its dark blue
        View list = Member.reach(LogInTest.withText(authent.getWindow().getDecorView(), "Liste"));
        // The toolbar's "Liste" label is white, as the comment above says, to read on the dark
        // blue.
        assertEquals(android.graphics.Color.WHITE, ((TextView) list).getCurrentTextColor());
        list.performClick();
        ShadowLooper.idleMainLooper();
        // "Liste" swaps the map for the list, and "Carte" below swaps back; each click is idled so
        // that the swap is applied before the check.
        assertEquals(PelviFenListFragment.class, front(authent, R.id.fragment_container).getClass());
        Member.reach(LogInTest.withText(authent.getWindow().getDecorView(), "Carte")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(PelviFenMapFragment.class, front(authent, R.id.fragment_container).getClass());
    }

    @Test
    public void opensTheHealthBookWithoutLogIn() throws Exception {
        AuthentActivity authent = loginScreen();
        tapService(authent, R.string.menuHealthBook);
        Fragment book = front(authent, R.id.fragment_container);
        assertEquals(HealthItemsFragment.class, book.getClass());
        // The health book opens without a session and shows its own menu label among its texts.
        assertTrue(texts(book).toString(), texts(book).contains(authent.getString(R.string.menuHealthBook)));
    }
}
