package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.resources.AppNavigator;
import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.lang.reflect.Method;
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
public class RefundsJourneyTest {

    @BeforeClass
    public static void server() throws Exception {
        Member.startServer();
    }

    /** The refund filter lives in the session singleton: a filter test must not narrow the next tests' lists. */
    @org.junit.After
    public void clearFilter() {
        com.selvivan.henner.core.models.AppSession.getInstance().clearRefundExtras();
    }

    /** Runs the main looper (answers come on OkHttp threads) until the condition holds, 10 s at most. */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue(what, done.getAsBoolean());
    }

    static List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    static String screen(Activity activity) {
        return shown(activity.getWindow().getDecorView());
    }

    /** The texts shown under view, with no-break spaces as plain spaces. */
    static String shown(View view) {
        return norm(String.join(" | ", StartApp.texts(view)));
    }

    static String norm(String text) {
        return text.replace('\u00A0', ' ').replace('\u202F', ' ').trim();
    }

    static AppNavigator navigator(MainActivity activity) throws Exception {
        Class<?> type = activity.getClass();
        while (true) {
            try {
                Method m = type.getDeclaredMethod("getNavigator");
                m.setAccessible(true);
                return (AppNavigator) m.invoke(activity);
            } catch (NoSuchMethodException e) {
                type = type.getSuperclass();
            }
        }
    }

    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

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
        View view = find(root, text);
        for (int i = 0; i < 10 && view == null; i++) {
            scroll(root);
            settle(200);
            view = find(root, text);
        }
        assertTrue("no view shows " + text + " in " + shown(root), view != null);
        return view;
    }

    static void click(View root, String text) throws InterruptedException {
        View view = reach(root, text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void scroll(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.isShown()) {
            view.scrollBy(0, 400);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scroll(group.getChildAt(i));
            }
        }
    }

    static View findType(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) { View f = findType(g.getChildAt(i), type); if (f != null) return f; }
        }
        return null;
    }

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

    static MainActivity refundsTab() throws Exception {
        MainActivity activity = Member.logIn();
        activity.getViewPager().setCurrentItem(1);
        await("refund list", () -> screen(activity).contains("Audioprothèse"));
        return activity;
    }

    static MainActivity home() throws Exception {
        MainActivity activity = Member.logIn();
        await("home refunds", () -> screen(activity).contains("Consultation généraliste"));
        return activity;
    }

    static <T> T page(MainActivity activity, Class<T> type) {
        return type.cast(activity.getSupportFragmentManager().getFragments().stream().filter(type::isInstance)
                .findFirst().get());
    }

    /** Clicks the button text inside the list row that shows rowText. */
    static void clickInRow(Activity activity, String rowText, String button) throws InterruptedException {
        click(activity, rowText);
        View row = find(activity.getWindow().getDecorView(), rowText);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        View target = find(row, button);
        assertTrue("no " + button + " in the row of " + rowText, target != null);
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    static <T> T awaitShown(MainActivity activity, Class<T> type) throws InterruptedException {
        await(type.getSimpleName() + " shown", () -> type.isInstance(shown(activity)));
        return type.cast(shown(activity));
    }

    @Test
    public void homeShowsGreetingLastRefundsAndPendingBlocks() throws Exception {
        MainActivity activity = home();
        String text = screen(activity);
        assertTrue(text, text.contains("Jean") && text.contains("10,40 €") && text.contains("Pharmacie"));
        List<?> models = page(activity, app.dashboard.DashboardFragment.class).refundsEpoxyController.getAdapter().getCopyOfModels();
        assertTrue(models.toString(), models.stream().anyMatch(m -> m instanceof refund.epoxy.DetailsEpoxyModel));
        assertTrue(models.toString(), models.stream().anyMatch(m -> m instanceof refund.epoxy.PendingPaymentEpoxyModel));
    }

    @Test
    public void refundsTabListsEclaimsLinesAwaitingDocumentsAndPaidLines() throws Exception {
        MainActivity activity = refundsTab();
        View list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class).requireView();
        String text = shown(list);
        assertTrue(text, text.contains("Audioprothèse") && text.contains("Lentilles de contact"));
        reach(list, "Kinésithérapie avril");
        click(activity, "Consultation généraliste");
        awaitShown(activity, app.refund.details.RefundDetailsFragment.class);
    }

    @Test
    public void filterByStatementNumberKeepsThatStatementOnly() throws Exception {
        MainActivity activity = refundsTab();
        activity.findViewById(ViewIds.l4).performClick();
        awaitShown(activity, app.talmelor.TalmeLorFragment.class);
        ((android.widget.EditText) activity.findViewById(ViewIds.et_reimbursement_filter_refund_count_id)).setText("500101");
        click(activity, "Appliquer");
        settle(500);
        assertEquals(null, shown(activity));
        View list = page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class).requireView();
        await("filtered list", () -> shown(list).contains("Pharmacie"));
        String text = shown(list);
        assertFalse(text, text.contains("Audioprothèse") || text.contains("Soins dentaires"));
    }

    @Test
    public void refundDetailsShowTheSharesAndDownloadTheStatement() throws Exception {
        MainActivity activity = home();
        click(activity, "Consultation généraliste");
        awaitShown(activity, app.refund.details.RefundDetailsFragment.class);
        await("details", () -> screen(activity).contains("Assureur"));
        String text = screen(activity);
        assertTrue(text, text.contains("10,40 €") && text.contains("19,60 €") && text.contains("Payé le 15/03/2024"));
        click(activity, "Télécharger le relevé");
        java.io.File pdf = new java.io.File(activity.getCacheDir(), "tmpClaim/tmpPdf.pdf");
        await("statement written", pdf::exists);
        String content = new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
        assertTrue(content, content.startsWith("%PDF") && content.contains("DEC-500101"));
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_CHOOSER, opened.getAction());
    }

    @Test
    public void frozenStatementsListFromTheHomePendingPaymentBlock() throws Exception {
        MainActivity activity = home();
        page(activity, app.dashboard.DashboardFragment.class).getPresenter().loadFrozenRefunds();
        awaitShown(activity, jalvario.ui.JalvaRioFragment.class);
        await("frozen statements", () -> screen(activity).contains("85,00 €"));
        assertTrue(screen(activity), screen(activity).contains("60,00 €"));
    }

    @Test
    public void exploreUpload() throws Exception {
        MainActivity activity = refundsTab();
        clickInRow(activity, "Audioprothèse", "Envoyer le justificatif");
        settle(2000);
        System.out.println("EXU: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void explorePaper() throws Exception {
        MainActivity activity = refundsTab();
        clickInRow(activity, "Lentilles de contact", "Envoyer le justificatif");
        settle(2000);
        System.out.println("EXP: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreChart() throws Exception {
        MainActivity activity = refundsTab();
        page(activity, com.selvivan.henner.core.ui.refund.list.RefundListFragment.class).onDispatchedCaresClick();
        settle(2000);
        System.out.println("EXC: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreConsumption() throws Exception {
        MainActivity activity = home();
        click(activity, "Consommation de forfaits");
        settle(1000);
        System.out.println("EXD0: " + activity.getSupportFragmentManager().getFragments());
        com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionDialogFragment dialog = page(activity, com.selvivan.henner.core.fragments.packageconsumption.PackageConsumptionDialogFragment.class);
        System.out.println("EXD1: " + String.join(" | ", StartApp.texts(dialog.getDialog().getWindow().getDecorView())));
        click(dialog.getDialog().getWindow().getDecorView(), "Léa MARTIN");
        click(dialog.getDialog().getWindow().getDecorView(), "Confirmer");
        settle(2000);
        System.out.println("EXD: " + shown(activity) + " :: " + screen(activity));
        click(activity, "2024");
        settle(2000);
        System.out.println("EXD2: " + shown(activity) + " :: " + screen(activity));
        click(activity, "Voir le tableau des garanties");
        settle(2000);
        System.out.println("EXD3: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreFrozenConfirm() throws Exception {
        MainActivity activity = home();
        page(activity, app.dashboard.DashboardFragment.class).getPresenter().loadFrozenRefunds();
        awaitShown(activity, jalvario.ui.JalvaRioFragment.class);
        await("frozen statements", () -> screen(activity).contains("85,00 €"));
        click(activity, "2024-07-04");
        settle(2000);
        System.out.println("EXF: " + shown(activity) + " :: " + screen(activity));
        System.out.println("EXF1: " + screen(activity));
        View list = activity.findViewById(app.resources.ViewIds.fragmentContainer);
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) findType(list, androidx.recyclerview.widget.RecyclerView.class);
        System.out.println("EXF1m: " + rv.getAdapter().getClass().getMethod("getCopyOfModels").invoke(rv.getAdapter()));
        for (int k = 0; k < rv.getChildCount(); k++) System.out.println("EXF1c: " + rv.getChildAt(k).getClass() + " " + shown(rv.getChildAt(k)));
    }
}
