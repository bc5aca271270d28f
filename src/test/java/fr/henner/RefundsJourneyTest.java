/*
 * Drives MainActivity's home, refunds, frozen-statement and consumption screens end to end under
 * Robolectric. Each test logs in through Member against the local test server, then clicks views
 * by the text they show. The static helpers work together: find walks the view tree for a TextView
 * whose normalised text matches, reach scrolls every shown RecyclerView until find succeeds, click
 * climbs to the nearest clickable ancestor, and await and settle pump the main looper while OkHttp
 * answers arrive. The server keeps what each test sends, so tests run in name order and some rely
 * on earlier ones; the last test resets it first.
 */
package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Home, refunds and frozen statements (jobs C, D, E) as a member runs them: logged in against the stand-in
 * server, the screens opened by the tab, tile or navigator call the user's click makes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@org.junit.FixMethodOrder(org.junit.runners.MethodSorters.NAME_ASCENDING) // the stand-in server keeps what earlier tests sent
public class RefundsJourneyTest {

    /**
     * Runs before any test so that logIn's reference-table and log-in calls find the server up;
     * Member.startServer does nothing once the system property is set, so later classes in the
     * same JVM reuse it.
     */
    @BeforeClass
    public static void server() throws Exception {
        Member.startServer();
    }

    /** The refund filter lives in the session singleton: a filter test must not narrow the next tests' lists. */
    @org.junit.After
    public void clearFilter() {
        // JUnit runs @After methods after failing tests too, so a filter set by a test that broke
        // halfway is still cleared.
        com.selvivan.henner.core.models.AppSession.getInstance().clearRefundExtras();
    }

    /** Runs the main looper (answers come on OkHttp threads) until the condition holds, 10 s at most. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // Each round idles 50 ms of the main looper and sleeps 50 ms of real time so OkHttp and Rx
        // threads can post their answers; 200 rounds make the 10 s bound. The condition is checked
        // before each round, so a condition that already holds costs no wait.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One more idle lets a callback posted just as the condition turned true run; the
        // condition is then read again, so a timeout fails with the message what.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(what, done.getAsBoolean());
    }

    /**
     * Only the activity's decor view is read, so texts in a dialog's own window are not included;
     * tests read those through the dialog's decor view instead.
     */
    static String screen(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The texts shown under view, with no-break spaces as plain spaces. */
    static String shown(View view) {
        // The pieces are joined with " | " so a test can match neighbouring texts as one string,
        // e.g. "Autre assurance | 0,00 € | Reste à charge | 0,00 €". norm trims only the joined
        // whole, so a piece that begins with a space keeps it after the separator.
        return norm(String.join(" | ", StartApp.texts(view)));
    }

    /**
     * French number and currency formatting can place U+00A0 or U+202F before € or between
     * thousands; without the replacement, an expected "10,40 €" typed with a plain space would not
     * match what is shown.
     */
    static String norm(String text) {
        return text.replace('\u00A0', ' ').replace('\u202F', ' ').trim();
    }

    /**
     * Returns the fragment now in the main container, or null when there is none. Pending
     * transactions run first so a fragment just added by a click is already found; tests compare
     * the result with null to check that an overlay closed.
     */
    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    /**
     * Waits at least millis in 50 ms steps, each idling the looper and sleeping; e.g. settle(500)
     * makes 10 rounds, and settle(30) still makes one.
     */
    static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Clicks the view showing text (or its nearest clickable parent). */
    static void click(Activity activity, String text) throws InterruptedException {
        click(activity.getWindow().getDecorView(), text);
    }

    /** The view showing text, scrolling the lists down until it shows. */
    static View reach(View root, String text) throws InterruptedException {
        // The text is looked for once before any scrolling, so a view already on screen is
        // returned without moving any list.
        View view = find(root, text);
        for (int i = 0; i < 50 && view == null; i++) { // 10 s, as await: lists fill when their answers come
            // Every shown RecyclerView under root moves 400 px down per round, then 200 ms pass so
            // rows bind and late answers fill in. A list already at its end stays put, so the loop
            // then only waits.
            scroll(root);
            settle(200);
            view = find(root, text);
        }
        // On failure the message lists every text that was shown, which tells what the screen held
        // instead.
        assertTrue("no view shows " + text + " in " + shown(root), view != null);
        return view;
    }

    static void click(View root, String text) throws InterruptedException {
        // The matched view is usually a TextView inside a row; the tap goes to its first clickable
        // ancestor, as a touch on that text would. If no ancestor is clickable, performClick is
        // still called on the topmost view reached.
        View view = reach(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void scroll(View view) {
        scroll(view, 400);
    }

    static void scroll(View view, int dy) {
        // Only RecyclerViews are scrolled, and only while shown, so lists on hidden pages keep
        // their place. The walk still descends into a scrolled list's children, so a list nested
        // inside another list scrolls too.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            view.scrollBy(0, dy);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scroll(group.getChildAt(i), dy);
            }
        }
    }

    /**
     * Depth-first, the view itself before its children and children in index order: it returns the
     * first view of that class, root included, or null when there is none.
     */
    static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findType(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A view that is not VISIBLE is skipped with its whole subtree, so text in a gone or invisible
     * block never matches. The text must be equal after norm, not just contained. Children are
     * tried from last to first, so of two matches in one group the later child wins.
     */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && norm(((android.widget.TextView) view).getText().toString()).equals(text)) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Member.logIn, plus the previous login AuthenticateCallback stores (the session's primary beneficiary). */
    static MainActivity logIn() throws Exception {
        // FileProvider keeps the roots of the first test's data folder in a static cache (Robolectric gives each test its own)
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        // The field is private, hence setAccessible; emptying the map makes FileProvider rebuild
        // the roots from this test's data directory the next time it builds a content URI.
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // Member.logIn starts the server if needed, fills the session, and returns the started
        // MainActivity after the looper idles.
        MainActivity activity = Member.logIn();
        app.core.settings.UserPrefs.setPreviousLogin(HennerNetApiTest.MEMBER);
        return activity;
    }

    static MainActivity refundsTab() throws Exception {
        MainActivity activity = logIn();
        // Page 1 of the view pager is the refunds tab; page 0 is home, as switchTo and the
        // dashboard test use.
        activity.getViewPager().setCurrentItem(1);
        // Jean is the primary beneficiary: his list opens on the family's lines awaiting a document (Léa's)
        View list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class).requireView();
        await("refund list", () -> shown(list).contains("Lentilles de contact"));
        // the claims in progress come on their own request, below the refunds: the list scrolled down until they show
        reach(list, "Kinésithérapie avril");
        return activity;
    }

    /** The member switches beneficiary: Settings > Changer d'utilisateur, then her or his name; then the home tab. */
    static void switchTo(MainActivity activity, String name) throws Exception {
        // Opens the settings screen and its beneficiary switch through SessionSettingsTest, the
        // way a member reaches it.
        SessionSettingsTest.settings(activity);
        SessionSettingsTest.choose(activity, "Changer d'utilisateur");
        await("beneficiary choice", () -> LogInTest.shows(activity, "selectBeneficiaryFragment"));
        // The name is looked for only inside the chooser fragment's view, so the same name shown
        // elsewhere in the window cannot be clicked instead.
        click(activity.getSupportFragmentManager().findFragmentByTag("selectBeneficiaryFragment").requireView(), name);
        // Goes back to home so callers can wait for the home blocks reloaded for the chosen
        // beneficiary.
        activity.getViewPager().setCurrentItem(0);
    }

    /** Léa's lines await documents: the member switches to her. */
    static MainActivity leasRefundsTab() throws Exception {
        MainActivity activity = logIn();
        switchTo(activity, "Léa MARTIN");
        // her three lines awaiting documents: the home block opens the refunds tab
        await("pending block", () -> screen(activity).contains("Remboursements en cours"));
        click(activity, "Remboursements en cours");
        // the first of her lines: at a phone's size the list binds only the rows on screen
        await("Léa's refunds", () -> activity.getViewPager().getCurrentItem() == 1 && screen(activity).contains("Lentilles de contact"));
        return activity;
    }

    /**
     * Logs in and waits until the home's last-refunds block shows a line, so each test starts from
     * a loaded dashboard.
     */
    static MainActivity home() throws Exception {
        MainActivity activity = logIn();
        await("home refunds", () -> screen(activity).contains("Consultation généraliste"));
        return activity;
    }

    /**
     * Returns the first fragment of that class among the activity's fragments, whether or not its
     * page is on screen; Optional.get throws NoSuchElementException when there is none.
     */
    static <T> T page(MainActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get());
    }

    /** Clicks the button text inside the list row that shows rowText. */
    static void clickInRow(Activity activity, String rowText, String button) throws InterruptedException {
        // The row's text is reached and clicked first, which scrolls the list to it; the find on
        // the next line then looks for that text again in the window.
        click(activity, rowText);
        View row = find(activity.getWindow().getDecorView(), rowText);
        // Climbs to the RecyclerView's direct child, the whole row, so the button is looked up
        // only within that row and not in another row with the same label.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View target = find(row, button);
        assertTrue("no " + button + " in the row of " + rowText, target != null);
        // The button's label may be a TextView inside a clickable container; the click goes to
        // that container.
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /**
     * The fragment is read again after waiting, so the one returned is the one shown now.
     */
    static <T> T awaitShown(MainActivity activity, Class<T> type) throws InterruptedException {
        await(type.getSimpleName() + " shown", () -> type.isInstance(shown(activity)));
        return type.cast(shown(activity));
    }

    @Test
    public void dashboardShowsGreetingLastRefundsPendingPaymentAndSeeAll() throws Exception {
        MainActivity activity = home();
        // home() waits only for the last refunds; the pending-payment block is waited for on its
        // own.
        await("pending blocks", () -> screen(activity).contains("Décomptes en attente de votre confirmation"));
        String text = screen(activity);
        assertTrue(text, text.contains("Jean") && text.contains("10,40 €"));
        // The Epoxy adapter's model copy is the list as the adapter holds it, so the checks see
        // which blocks were built, not only the texts on screen.
        List<?> models = page(activity, app.dashboard.DashboardFragment.class).refundsEpoxyController.getAdapter().getCopyOfModels();
        assertTrue(models.toString(), models.stream().anyMatch(m -> m instanceof refund.epoxy.PendingPaymentEpoxyModel));
        // each block its own id: the list's stable ids (two alike crash the list as it changes)
        assertEquals(models.toString(), models.size(), models.stream().map(m -> ((com.airbnb.epoxy.EpoxyModel<?>) m).id()).distinct().count());
        // "Voir tous mes remboursements" switches the view pager instead of adding a fragment,
        // hence the wait on the current page.
        click(activity, "Voir tous mes remboursements");
        await("refunds tab", () -> activity.getViewPager().getCurrentItem() == 1);
    }

    @Test
    public void homeTilesShowWhatTheyOpen() throws Exception {
        MainActivity activity = home();
        View tiles = activity.findViewById(fr.henner.R.id.tiles_recycler_view);
        reach(tiles, "Mon contrat");
        // split with limit -1 keeps trailing empty parts, so the number of parts minus one counts
        // the occurrences; e.g. "a | Carnet de santé" splits into 2 parts, which counts as one
        // tile.
        assertEquals(shown(tiles), 1, shown(tiles).split("Carnet de santé", -1).length - 1);
        click(tiles, "Mon contrat");
        await("contract details", () -> activity.getSupportFragmentManager().findFragmentByTag("contractDetailsFragment") != null);
        // Back pops the contract details so the tiles are on screen again for the next click.
        activity.onBackPressed();
        click(tiles, "Mes demandes");
        await("my demands", () -> activity.getSupportFragmentManager().findFragmentByTag("myDemandsFragment") != null);
    }

    @Test
    public void refundsTabListsClaimsLinesAwaitingANoticeAndPaidLinesByPaymentDate() throws Exception {
        MainActivity activity = refundsTab();
        View list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class).requireView();
        String text = shown(list);
        assertTrue(text, text.contains("Kinésithérapie avril"));
        // Each reach scrolls the same list further down, so the text is read again after it: only
        // bound rows are in the view tree.
        reach(list, "Soins dentaires");
        assertTrue(shown(list), shown(list).contains("Régularisations : 1"));
        reach(list, "Consultation généraliste");
        assertTrue(shown(list), shown(list).contains("Mes remboursements | 15 mars 2024 | 72,50 €"));
        // The dentistry line is opened through its own row's button, not through another row with
        // the same label.
        clickInRow(activity, "Soins dentaires", "Envoyer le justificatif");
        awaitShown(activity, app.refund.details.RefundDetailsFragment.class);
        // the rejected line's statement, in error until the awaited opinion is sent
        await("details", () -> screen(activity).contains("Décompte n° 500103 | Erreur | Corrigez les champs signalés"));
    }

    @Test
    public void filterByStatementNumberKeepsThatStatementOnly() throws Exception {
        MainActivity activity = refundsTab();
        // The list's add button opens the filter screen.
        activity.findViewById(ViewIds.refund_list_add_button).performClick();
        awaitShown(activity, app.talmelor.TalmeLorFragment.class);
        android.widget.EditText number = activity.findViewById(ViewIds.et_reimbursement_filter_refund_count_id);
        assertEquals("N° de décompte", String.valueOf(number.getHint()));
        number.setText("500101");
        click(activity, "Appliquer");
        // Applying the filter closes the filter screen: after settling, the main container holds
        // no fragment, so the refunds tab shows through again.
        settle(500);
        assertEquals(null, shown(activity));
        // The list's view is fetched again after the filter, and the wait is for the filtered
        // answer.
        View list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class).requireView();
        await("filtered list", () -> shown(list).contains("Pharmacie"));
        String text = shown(list);
        assertFalse(text, text.contains("Kinésithérapie avril") || text.contains("Soins dentaires"));
    }

    @Test
    public void refundDetailsShowTheSharesAndDownloadTheStatement() throws Exception {
        MainActivity activity = home();
        click(activity, "Consultation généraliste");
        awaitShown(activity, app.refund.details.RefundDetailsFragment.class);
        await("details", () -> screen(activity).contains("Assureur"));
        String text = screen(activity);
        assertTrue(text, text.contains("Décompte n° 500101") && text.contains("10,40 €") && text.contains("19,60 €") && text.contains("Payé le 15/03/2024"));
        assertTrue(text, text.contains("Autre assurance | 0,00 € | Reste à charge | 0,00 €"));
        assertTrue(text, text.contains("Jean MARTIN | Montant remboursé | 10,40 €"));
        click(activity, "Télécharger le relevé");
        // The statement download writes to this fixed cache path. The e-claim summary later
        // overwrites the same file, which is why the second wait reads its content instead of
        // checking that it exists.
        java.io.File pdf = new java.io.File(activity.getCacheDir(), "tmpClaim/tmpPdf.pdf");
        await("statement written", pdf::exists);
        // ISO-8859-1 maps each byte to one char, so the binary PDF reads without decoding errors
        // and ASCII markers such as "%PDF" stay searchable.
        String content = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(content, content.startsWith("%PDF") && content.contains("DEC-500101"));
        // The written file is handed to a chooser intent, which Robolectric records instead of
        // starting.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, opened.getAction());
        // the line was paid from an e-claim: its summary
        click(activity, "Justificatif");
        // The file already exists from the first download, so the wait looks for the summary's
        // marker. An IOException is rethrown unchecked because a BooleanSupplier cannot throw
        // checked exceptions.
        await("e-claim summary written", () -> {
            try {
                return new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1").contains("EC-300");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @Test
    public void frozenListFromTheHomePendingPaymentBlock() throws Exception {
        MainActivity activity = home();
        await("pending payment block", () -> screen(activity).contains("Décomptes en attente de votre confirmation"));
        // With more than one frozen statement waiting, the block opens their list instead of one
        // statement's details.
        click(activity, "Décomptes en attente de votre confirmation");
        awaitShown(activity, jalvario.ui.JalvaRioFragment.class);
        await("frozen statements", () -> screen(activity).contains("85,00 €"));
        assertTrue(screen(activity), screen(activity).contains("60,00 €"));
        assertTrue(screen(activity), screen(activity).contains("Pharmacie juillet 2024 | Jean M."));
    }

    /** What the stand-in server answers to the logged-in member on route (a member-backend POST). */
    static String post(String route) throws Exception {
        return post(route, null);
    }

    /** The route's answer to the member's key and, when given, donnees (JSON text). */
    static String post(String route, String donnees) throws Exception {
        // Each call opens a new connection to the local test server's api route.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8765/api/" + route).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        // The body carries the session's member number as cleAuthentification and, when given,
        // donnees inserted as raw JSON; e.g. post(route, "{...}") sends
        // {"cleAuthentification":"<number>","donnees":{...}}. The session must already be filled
        // by a log-in.
        http.getOutputStream().write(("{\"cleAuthentification\":\"" + com.selvivan.henner.core.models.AppSession.getInstance().getMemberNumber() + "\""
                + (donnees == null ? "" : ",\"donnees\":" + donnees) + "}").getBytes("UTF-8"));
        // HttpURLConnection's getInputStream throws an IOException on an error status, so a
        // refused route fails the calling test.
        return new String(http.getInputStream().readAllBytes(), "UTF-8");
    }

    /** Home, then the frozen statement of that label opened from the list of those waiting. */
    static MainActivity frozenStatementDetails(String label) throws Exception {
        MainActivity activity = home();
        await("pending payment block", () -> screen(activity).contains("Décomptes en attente de votre confirmation"));
        click(activity, "Décomptes en attente de votre confirmation");
        awaitShown(activity, jalvario.ui.JalvaRioFragment.class);
        // The label picks which waiting statement's row opens its details.
        click(activity, label);
        awaitShown(activity, decompte.details.DecompteDetailsFragment.class);
        return activity;
    }

    @Test
    public void paperDocumentsLineOpensItsPostingScreen() throws Exception {
        MainActivity activity = leasRefundsTab();
        clickInRow(activity, "Lentilles de contact", "Envoyer le justificatif");
        awaitShown(activity, app.refund.pending.RefundPendingFragment.class);
        await("paper screen", () -> screen(activity).contains("Lentilles de contact"));
        // where to post: the management centre of her contract
        assertTrue(screen(activity), screen(activity).contains("02/07/2024") && screen(activity).contains("Centre de gestion santé\nTSA 12345\n75000 Paris"));
        assertTrue(screen(activity), screen(activity).contains("Adresse d'envoi de vos justificatifs | Centre de gestion santé"));
    }

    @Test
    public void careSpendingChartSplitsByFamily() throws Exception {
        MainActivity activity = refundsTab();
        com.selvivan.henner.core.ui.refund.list.RefundListFragment list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class);
        // onRefresh reloads the refunds; the wait is on the session's selected refunds, which fill
        // once the answer arrives.
        list.onRefresh();
        await("refreshed", () -> !com.selvivan.henner.core.models.AppSession.getInstance().getSelectedRefunds().isEmpty());
        // the FR header row does not bind the "dispatched cares" label (EclaimHeaderModel.bind): its listener is called
        list.onDispatchedCaresClick();
        await("chart", () -> screen(activity).contains("Répartition des soins"));
        String text = screen(activity);
        // the primary beneficiary's chart covers the family's refunds: Léa's too, up to her 15/07/2024 statement
        assertTrue(text, text.contains("DÉPENSÉS") && text.contains("Du 15/03/2024 au 15/07/2024"));
        // Each category shows its rounded share of the spending followed by how many refunds fall
        // in it.
        assertTrue(text, text.contains("Médecine | 2 % 1 remboursement") && text.contains("Audition | 60 % 1 remboursement"));
        // one category's refunds
        click(activity, "Audition");
        await("category refunds", () -> screen(activity).contains("Audioprothèse | Léa MARTIN | 25/06/2024"));
    }

    @Test
    public void beneficiarySwitchedThereAndBackShowsEachOnesClaimsChartAndFrozenStatements() throws Exception {
        MainActivity activity = leasRefundsTab();
        com.selvivan.henner.core.ui.refund.list.RefundListFragment list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class);
        String seen = "";
        // The update clause scrolls 400 px and settles after each read, so six reads walk the list
        // from the top down and gather every row bound on the way, since rows off screen are not
        // in the view tree.
        for (int i = 0; i < 6; i++, scroll(list.requireView()), settle(200)) {
            seen += shown(list.requireView());
        }
        assertFalse(seen, seen.contains("Kinésithérapie avril")); // Jean's e-claim
        list.onDispatchedCaresClick();
        await("chart", () -> screen(activity).contains("Répartition des soins"));
        // her amounts only: optics 560 € of her 1 510 €
        assertTrue(screen(activity), screen(activity).contains("Optique | 37 % 2 remboursements"));
        activity.onBackPressed();
        // Back on home after switching to the second beneficiary, the frozen-statements block must
        // be absent.
        activity.getViewPager().setCurrentItem(0);
        settle(500);
        assertFalse(screen(activity), screen(activity).contains("Décomptes en attente de votre confirmation"));
        // back to Jean (this test runs before the frozen statement tests answer his two): his frozen statements and e-claim
        switchTo(activity, "Jean MARTIN");
        await("his frozen statements", () -> screen(activity).contains("Décomptes en attente de votre confirmation"));
        activity.getViewPager().setCurrentItem(1);
        // list is the same fragment as before the switches; reach scrolls it until the primary
        // beneficiary's e-claim shows again.
        reach(list.requireView(), "Kinésithérapie avril");
    }

    @Test
    public void consumptionCountersPerBeneficiaryYearAndGuaranteeTable() throws Exception {
        MainActivity activity = home();
        click(activity, "Consommation de forfaits");
        await("beneficiary choice", () -> LogInTest.shows(activity, "PackageConsumptionDialogFragment"));
        View chooser = page(activity, com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionDialogFragment.class)
                .getDialog().getWindow().getDecorView();
        // Member.reach asserts that the close button can really be tapped inside the dialog's own
        // window.
        android.widget.ImageView close = (android.widget.ImageView) Member.reach(chooser.findViewById(fr.henner.R.id.close_button));
        assertTrue(close.getDrawable() != null && "Fermer".contentEquals(close.getContentDescription()));
        click(chooser, "Jean MARTIN");
        click(chooser, "Confirmer");
        awaitShown(activity, com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionFragment.class);
        // the member taps another year once the current year's counters are in: the loading veil is gone
        await("current year", () -> !activity.findViewById(fr.henner.R.id.loading_layout).isShown());
        Member.acceptCookies(activity);
        EclaimsTest.clickText(activity, "2024");
        await("counters", () -> screen(activity).contains("Consommé : 10,40 €"));
        assertTrue(screen(activity), screen(activity).contains("Médecine | * Consommé : 10,40 € sur 300,00 €\n\n* Reste : 289,60 €"));
        click(activity, "Voir le tableau des garanties");
        await("guarantee table", () -> activity.getSupportFragmentManager().findFragmentByTag("GuaranteeDocumentViewerFragment") != null);
        assertEquals("GuaranteeDocumentViewerFragment", shown(activity).getTag()); // in front of the consumption screen
        // its page is drawn: some of its pixels are not white
        java.util.function.Supplier<View> image = () -> findType(findType(activity.getWindow().getDecorView(), com.github.barteksc.pdfviewer.PDFView.class), android.widget.ImageView.class);
        await("page drawn", () -> image.get() != null);
        android.graphics.Bitmap page = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) image.get()).getDrawable()).getBitmap();
        // Every pixel of the page is copied out, and any pixel other than opaque white counts as
        // drawn; a page made only of Color.WHITE fails with "blank page".
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        assertTrue("blank page", java.util.Arrays.stream(pixels).anyMatch(p -> p != android.graphics.Color.WHITE));
        // The PDF file in the app's files directory is read back to check that it is the guarantee
        // table itself.
        String table = new String(java.nio.file.Files.readAllBytes(new java.io.File(activity.getFilesDir(), "DOC-1.pdf").toPath()), "ISO-8859-1");
        assertTrue(table, table.contains("Tableau des garanties"));
        activity.onBackPressed();
        // Back returns to the consumption screen, where each category row has its own detail
        // button.
        clickInRow(activity, "Médecine", "Voir le détail");
        awaitShown(activity, com.selvivan.henner.core.fragments.packageconsumption.DetailConsumptionFragment.class);
        await("act lines", () -> screen(activity).contains("Consultation généraliste"));
        assertTrue(screen(activity), screen(activity).contains("Consultation généraliste | 10.4€ | Soins du 02/03/2024 | Dépense : 30.0€ TTC"));
    }

    @Test
    public void frozenStatementPaidWithAttestation() throws Exception {
        MainActivity activity = home();
        // the statement left by frozenStatementNotPaidIsStored: one frozen statement opens its details at once
        await("pending payment block", () -> screen(activity).contains("Décomptes en attente de votre confirmation"));
        click(activity, "Décomptes en attente de votre confirmation");
        awaitShown(activity, decompte.details.DecompteDetailsFragment.class);
        // Each amount follows the separator with two spaces, because the shown text begins with a
        // space that norm, trimming only the joined string, leaves in place.
        assertTrue(screen(activity), screen(activity).contains("Dépense totale |  85,00 € | Sécurité sociale |  40,00 € | Part complémentaire |  30,00 €"));
        assertTrue(screen(activity), screen(activity).contains("Acceptez ou refusez le règlement de ce décompte."));
        click(activity, "J'accepte le règlement");
        awaitShown(activity, app.decompte.attestment.AttestmentFragment.class);
        click(activity, "J'atteste avoir réglé cette facture.");
        click(activity, "Envoyer l'attestation");
        awaitShown(activity, decompte.delay.SucceedDelayFragment.class);
        // The server is asked directly whether G-7002 is still frozen, so the attestation is
        // checked as recorded there and not only on screen.
        String frozen = post("remboursements/recuperer-decomptes-geles");
        assertFalse(frozen, frozen.contains("G-7002"));
        click(activity, "Confirmer");
        // "Confirmer" closes the success screen; an empty main container means home is back in
        // front.
        await("back home", () -> shown(activity) == null);
    }


    @Test
    public void frozenStatementNotPaidIsStored() throws Exception {
        MainActivity activity = frozenStatementDetails("Consultation juin 2024");
        click(activity, "Je refuse le règlement");
        awaitShown(activity, app.ixlalin.IxlaLinFragment.class);
        await("answer recorded", () -> shown(shown(activity).requireView()).contains("Votre réponse a bien été enregistrée."));
        assertTrue("the home shows through", shown(activity).requireView().getBackground() != null);
        // The server's frozen list must no longer hold G-7001, so the refusal was recorded there
        // too.
        String frozen = post("remboursements/recuperer-decomptes-geles");
        assertFalse(frozen, frozen.contains("G-7001"));
    }

    @Test
    public void documentAlreadySentForALineIsDownloaded() throws Exception {
        MainActivity activity = leasRefundsTab();
        // This line already has a sent document, listed by its file name on the pending screen.
        clickInRow(activity, "Lunettes (verres et monture)", "Envoyer le justificatif");
        awaitShown(activity, app.refund.RefundPendingFragment.class);
        await("sent documents", () -> screen(activity).contains("devis-optique.pdf"));
        // The file name serves as the row text, so "Télécharger" is clicked within that document's
        // row.
        clickInRow(activity, "devis-optique.pdf", "Télécharger");
        java.io.File pdf = new java.io.File(activity.getCacheDir(), "tmpClaim/tmpPdf.pdf");
        await("sent document written", pdf::exists);
        String content = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(content, content.startsWith("%PDF") && content.contains("PJ-77"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void uploadMissingDocumentsForAnElectronicLine() throws Exception {
        MainActivity activity = leasRefundsTab();
        Member.acceptCookies(activity);
        clickInRow(activity, "Audioprothèse", "Envoyer le justificatif");
        awaitShown(activity, app.refund.RefundPendingFragment.class);
        click(activity, "Galerie");
        awaitShown(activity, app.attachment2.AttachmentFragment.class);
        // the gallery picker the attachment screen opened answers with a document
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        assertTrue("no picker started", picker != null);
        java.io.File doc = new java.io.File(activity.getFilesDir(), "facture-audio.pdf");
        java.nio.file.Files.write(doc.toPath(), "%PDF-1.4 facture audioprothese".getBytes("ISO-8859-1"));
        org.robolectric.Shadows.shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(doc)));
        // The row's name field appears once the picked document has been added to the attachment
        // list.
        await("attachment row", () -> findType(activity.findViewById(ViewIds.attachmentRecyclerView), android.widget.EditText.class) != null);
        // the PDF's row: its "Télécharger" (the crop screen for a picture) opens nothing
        Member.reach(activity.findViewById(ViewIds.iv_swipe_toggle)).performClick();
        settle(300);
        Member.reach(activity.findViewById(ViewIds.btn_download)).performClick();
        // No activity for result was started, so for a PDF the download action opens nothing.
        assertEquals(null, org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult());
        // the PDF's row removed, a picture picked instead: its row, on the same recycled view, opens the crop screen
        Member.reach(activity.findViewById(ViewIds.btn_remove)).performClick();
        await("the PDF's row removed", () -> findType(activity.findViewById(ViewIds.attachmentRecyclerView), android.widget.EditText.class) == null);
        Member.reach(activity.findViewById(ViewIds.fab_add_attachment)).performClick();
        EclaimsTest.answerChooser(activity, "facture-audio.jpg");
        await("attachment row", () -> findType(activity.findViewById(ViewIds.attachmentRecyclerView), android.widget.EditText.class) != null);
        // the recycled row comes closed, its name field in view: the name is typed, then the picture cropped
        ((android.widget.EditText) Member.reach(findType(activity.findViewById(ViewIds.attachmentRecyclerView), android.widget.EditText.class))).setText("Facture");
        Member.reach(activity.findViewById(ViewIds.iv_swipe_toggle)).performClick();
        settle(300);
        Member.reach(activity.findViewById(ViewIds.btn_download)).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // The download button stays enabled after starting the crop screen.
        assertTrue("no crop screen", crop != null && activity.findViewById(ViewIds.btn_download).isEnabled());
        // the crop screen's "Valider" reads on its toolbar
        Activity cropScreen = org.robolectric.Robolectric.buildActivity(com.selvivan.henner.core.activities.CropActivity.class, crop.intent).setup().get();
        android.widget.TextView validate = (android.widget.TextView) Member.reach(find(cropScreen.getWindow().getDecorView(), "Valider"));
        int toolbar = ((android.graphics.drawable.ColorDrawable) cropScreen.findViewById(com.yalantis.ucrop.R.id.toolbar).getBackground()).getColor();
        // 4.5:1 is the WCAG AA minimum contrast for normal-size text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(validate.getCurrentTextColor(), toolbar) >= 4.5);
        validate.performClick();
        await("cropped", cropScreen::isFinishing);
        // The crop screen's result code and intent are delivered to the main activity, as the
        // system does when that screen finishes.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(crop.intent, org.robolectric.Shadows.shadowOf(cropScreen).getResultCode(),
                org.robolectric.Shadows.shadowOf(cropScreen).getResultIntent());
        activity.findViewById(ViewIds.addAttachment).performClick();
        View pending = awaitShown(activity, app.refund.RefundPendingFragment.class).requireView();
        // "Envoyer" in reach below the line's documents, the list not scrolled
        Member.reach(find(pending, "Envoyer")).performClick();
        // A scroll offset of 0 shows that "Envoyer" was reached without scrolling the list.
        assertEquals(0, ((androidx.recyclerview.widget.RecyclerView) pending.findViewById(fr.henner.R.id.recycler_view)).computeVerticalScrollOffset());
        // The server's reply is shown as a toast; it names the count of documents and the line, so
        // it tells what the server recorded.
        await("what the server recorded", () -> toast().equals("1 pièce(s) reçue(s) pour la ligne 9005 (Audioprothèse)."));
        await("proof stored", () -> {
            try {
                return post("remboursements/recuperer-lignes-actes").matches("(?s).*\"actLineId\": 9005.*?\"proofs\": \\[\"PJ-.*?\"libelle\": \"Facture.jpg\".*");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
    }
    /** The last toast's text (the screens' messages are toasts: ActivityMessageDisplay). */
    static String toast() {
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // A null text before any toast becomes empty, so callers can call equals or contains
        // directly.
        return text == null ? "" : text;
    }

    @Test
    public void sendingWithoutADocumentShowsTheServersRefusal() throws Exception {
        MainActivity activity = leasRefundsTab();
        clickInRow(activity, "Lentilles de contact", "Envoyer le justificatif");
        awaitShown(activity, app.refund.pending.RefundPendingFragment.class);
        activity.onBackPressed();
        clickInRow(activity, "Audioprothèse", "Envoyer le justificatif");
        awaitShown(activity, app.refund.RefundPendingFragment.class);
        // No document was attached, so the send reaches the server, whose refusal text comes back
        // as a toast.
        click(activity, "Envoyer");
        await("refusal shown", () -> toast().contains("Aucune pièce jointe"));
        assertTrue(shown(activity) instanceof app.refund.RefundPendingFragment);
    }

    @Test
    public void filterWithAnEndBeforeTheStartIsRefused() throws Exception {
        MainActivity activity = refundsTab();
        activity.findViewById(ViewIds.refund_list_add_button).performClick();
        awaitShown(activity, app.talmelor.TalmeLorFragment.class);
        ((android.widget.TextView) activity.findViewById(ViewIds.tv_reimbursement_filter_start_date)).setText("01/06/2024");
        ((android.widget.TextView) activity.findViewById(ViewIds.tv_reimbursement_filter_end_date)).setText("01/01/2024");
        click(activity, "Appliquer");
        await("date range refused", () -> toast().contains("La date de fin doit suivre la date de début"));
        // When the dates are refused, the filter screen stays in front.
        assertTrue(shown(activity) instanceof app.talmelor.TalmeLorFragment);
    }

    /** Last in name order: it starts from the data as given, both frozen statements waiting. */
    @Test
    public void whenTheServerRefusesTheAttestationItSaysWhy() throws Exception {
        // The reset puts both frozen statements back in wait, whatever earlier tests answered.
        Member.resetServer();
        MainActivity activity = frozenStatementDetails("Pharmacie juillet 2024");
        click(activity, "J'accepte le règlement");
        awaitShown(activity, app.decompte.attestment.AttestmentFragment.class);
        click(activity, "J'atteste avoir réglé cette facture.");
        // meanwhile the statement is confirmed elsewhere, so the server refuses this one
        assertTrue(post("remboursements/modifier-decompte-gele", "{\"detailsTech\":{\"identifiant\":\"G-7002\"},\"facturePayee\":true}").contains("mis à jour"));
        click(activity, "Envoyer l'attestation");
        // The refusal appears in a dialog; the latest dialog is read once it is showing, and its
        // own decor view holds the text.
        await("the server's answer", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()), shown(dialog.getWindow().getDecorView()).contains("Ce décompte a déjà été confirmé."));
        assertTrue(shown(activity) instanceof app.decompte.attestment.AttestmentFragment);
    }
}
