package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.core.settings.UserPrefs;
import app.obradex.session.SessionMapper;
import app.resources.ViewIds;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Account tab (tab 4) jobs, run as a member reaches them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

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

    /** Logs in member 1234567890, loads its information as the app does, then opens the main screen. */
    static MainActivity loggedIn() throws Exception {
        HennerNetApiTest.screen();
        assertNotNull(HennerNetApiTest.login(HennerNetApiTest.MEMBER, HennerNetApiTest.PASSWORD).result);
        HennerNetApiTest.Outcome<MemberInformationsResponse> info =
                HennerNetApiTest.call(cb -> HennerNetApiTest.api().getMemberInformations(cb));
        SessionMapper.applyMemberInformations(AppSession.getInstance(), info.result);
        AppSession.getInstance().setReferenceTable(new ReferenceTable());
        UserPrefs.init(RuntimeEnvironment.getApplication(), null);
        UserPrefs.setDefaultLanguage("fr");
        UserPrefs.setDefaultBeneficiaryId(AppSession.getInstance().getSelectedBeneficiaryId());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Lays the window out on a phone-sized screen (lists bind their rows at layout), after pending work. */
    static void layout(MainActivity activity) {
        idle();
        activity.getSupportFragmentManager().executePendingTransactions();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920 * 4, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920 * 4);
        idle();
    }

    /** The visible view showing exactly this text, as a user finds it on the screen. */
    static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the text (or the first clickable view holding it), as a user taps it. */
    static void tap(MainActivity activity, String text) {
        layout(activity);
        View view = withText(activity.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' on screen: " + texts(activity), view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        layout(activity);
    }

    /** Runs the looper (network answers come on OkHttp threads) until the check passes, 10 s at most. */
    static void until(MainActivity activity, java.util.function.BooleanSupplier check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            activity.getSupportFragmentManager().executePendingTransactions();
            Thread.sleep(50);
        }
        assertTrue("condition not reached", check.getAsBoolean());
    }

    static Fragment front(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
        return shown != null ? shown : activity.getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer);
    }

    static List<String> texts(MainActivity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void accountTabShowsTheMenu() throws Exception {
        MainActivity activity = loggedIn();
        activity.getViewPager().setCurrentItem(4);
        idle();
        System.out.println(texts(activity));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " " + (f.getView() == null ? null : StartApp.texts(f.getView())));
        }
    }
}
