package fr.henner;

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
        return String.join(" | ", texts(activity));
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
        View view = find(activity.getWindow().getDecorView(), text);
        for (int i = 0; i < 10 && view == null; i++) {
            scroll(activity.getWindow().getDecorView());
            settle(200);
            view = find(activity.getWindow().getDecorView(), text);
        }
        assertTrue("no view shows " + text + " in " + screen(activity), view != null);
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

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().equals(text)) {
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
        settle(1500);
        activity.getViewPager().setCurrentItem(1);
        settle(1500);
        return activity;
    }

    @Test
    public void exploreA() throws Exception {
        MainActivity activity = refundsTab();
        click(activity, "Audioprothèse");
        settle(2000);
        System.out.println("EXA: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreB() throws Exception {
        MainActivity activity = refundsTab();
        click(activity, "Lentilles de contact");
        settle(2000);
        System.out.println("EXB: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreC() throws Exception {
        MainActivity activity = refundsTab();
        com.selvivan.henner.core.ui.refund.list.RefundListFragment list = (com.selvivan.henner.core.ui.refund.list.RefundListFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.selvivan.henner.core.ui.refund.list.RefundListFragment).findFirst().get();
        list.onDispatchedCaresClick();
        settle(2000);
        System.out.println("EXC: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreD() throws Exception {
        MainActivity activity = refundsTab();
        click(activity, "Consommation de forfaits");
        settle(2000);
        System.out.println("EXD: " + shown(activity) + " :: " + screen(activity) + " :: " + activity.getSupportFragmentManager().getFragments());
    }

    @Test
    public void exploreE() throws Exception {
        MainActivity activity = Member.logIn();
        settle(2000);
        app.dashboard.DashboardFragment home = (app.dashboard.DashboardFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof app.dashboard.DashboardFragment).findFirst().get();
        System.out.println("EXE0: " + home.refundsEpoxyController.getAdapter().getCopyOfModels());
        home.getPresenter().loadFrozenRefunds();
        settle(2000);
        System.out.println("EXE: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void exploreF() throws Exception {
        MainActivity activity = Member.logIn();
        settle(2000);
        click(activity, "Consultation généraliste");
        settle(2000);
        System.out.println("EXF0: " + screen(activity));
        click(activity, "Relevé");
        settle(2000);
        System.out.println("EXF: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void explore() throws Exception {
        MainActivity activity = Member.logIn();
        settle(2000);
        activity.getViewPager().setCurrentItem(1);
        settle(3000);
        androidx.recyclerview.widget.RecyclerView rv = activity.findViewById(ViewIds.y8);
        System.out.println("LISTMODELS: " + rv.getAdapter().getClass().getMethod("getCopyOfModels").invoke(rv.getAdapter()));
        activity.findViewById(ViewIds.l4).performClick();
        settle(1000);
        ((android.widget.EditText) activity.findViewById(ViewIds.et_reimbursement_filter_refund_count_id)).setText("500101");
        click(activity, "Appliquer");
        settle(2000);
        System.out.println("FILTERED: " + shown(activity) + " :: " + screen(activity));
    }

    @Test
    public void explore2() throws Exception {
        MainActivity activity = Member.logIn();
        settle(2000);
        click(activity, "Consultation généraliste");
        settle(2000);
        System.out.println("DETAILS: " + shown(activity) + " :: " + screen(activity));
    }
}
