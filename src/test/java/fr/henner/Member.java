package fr.henner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.settings.UserPrefs;
import app.obradex.session.SessionMapper;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.referenceTable.Country;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.ArrayList;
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

    /**
     * Starts the stand-in server once per JVM; it stops when the JVM ends. A test under other graphics runs in
     * another Robolectric sandbox, with its own copy of this class: the system property tells it the server runs.
     */
    public static synchronized void startServer() throws Exception {
        if (server == null && System.getProperties().putIfAbsent("fr.henner.stubServer", "started") == null) {
            server = StartApp.StubServer.start();
            HennerNetApiTest.stopOnExit(server);
        }
    }

    /** The server back to the data file's data, no session (GET /stub/reset), for a test that changes what others read. */
    public static void resetServer() throws Exception {
        startServer();
        // an earlier test's requests still on their way end first: after the reset they find no session, and the
        // app's answer to that (back to the log-in form, the member's data dropped) would land in this test
        for (int i = 0; i < 100 && Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getState() == Thread.State.RUNNABLE
                && (t.getName().startsWith("RxCachedThreadScheduler") || t.getName().startsWith("OkHttp"))); i++) {
            Thread.sleep(20);
        }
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

    /**
     * The view as a member reaches it to tap it: its window laid out at the screen's size, the list or scroll view
     * holding it scrolled to it. Fails when it is out of reach: hidden, squeezed below its own height (0 px), off
     * the screen, or under another view that a tap at its centre would hit.
     */
    public static View reach(View view) {
        View root = view.getRootView();
        // the way down from the window to the view: a child's index, or in a list its row's position (once the
        // list is scrolled to it, the row is found again there)
        List<int[]> way = new ArrayList<>();
        for (View v = view; v != root; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            way.add(0, parent instanceof RecyclerView ? new int[] {((RecyclerView) parent).getChildAdapterPosition(v), 1}
                    : parent instanceof AbsListView ? new int[] {((AbsListView) parent).getPositionForView(v), 2}
                    : new int[] {parent.indexOfChild(v), 0});
        }
        layOut(root);
        view = root;
        for (int[] step : way) {
            if (step[1] == 1) {
                RecyclerView list = (RecyclerView) view;
                list.scrollToPosition(step[0]);
                layOut(root);
                view = list.getLayoutManager().findViewByPosition(step[0]);
            } else if (step[1] == 2) {
                AbsListView list = (AbsListView) view;
                if (list.getChildAt(step[0] - list.getFirstVisiblePosition()) == null) {
                    list.setSelection(step[0]);
                    layOut(root);
                }
                view = list.getChildAt(step[0] - list.getFirstVisiblePosition());
            } else {
                view = ((ViewGroup) view).getChildAt(step[0]);
            }
            assertNotNull("row " + step[0] + " not shown once scrolled to", view);
        }
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut(root);
        int height = view.getHeight();
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int own = view.getMeasuredHeight();
        view.requestLayout();
        layOut(root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View hit = hit(root, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        View inside = hit;
        while (inside != null && inside != view) {
            inside = inside.getParent() instanceof View ? (View) inside.getParent() : null;
        }
        assertTrue("out of reach (" + height + " px of " + own + ", hit " + hit + "): " + view,
                view.isShown() && height > 0 && height >= Math.min(own, root.getHeight()) && inside == view);
        return view;
    }

    /** The window at the screen's size (a dialog's or a drop-down's at its own), as the device lays it out. */
    static void layOut(View root) {
        android.util.DisplayMetrics screen = root.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams window = root.getLayoutParams();
        int width = window == null || window.width == ViewGroup.LayoutParams.MATCH_PARENT ? screen.widthPixels : root.getWidth();
        int height = window == null || window.height == ViewGroup.LayoutParams.MATCH_PARENT ? screen.heightPixels : root.getHeight();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** The view a tap at that window point goes to, as touches are dispatched: the top child there first (by Z, then drawing order), down to a clickable one. */
    static View hit(View view, int x, int y) {
        Rect seen = new Rect();
        if (!view.isShown() || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            children.sort(java.util.Comparator.comparing(View::getZ));
            for (int i = children.size() - 1; i >= 0; i--) {
                View found = hit(children.get(i), x, y);
                if (found != null) {
                    return found;
                }
            }
        }
        return view.isClickable() ? view : null;
    }

    /**
     * Waits (10 s at most) until the photo view, dp square on the screen, draws a picture of that colour at its
     * centre: Picasso decodes the photo on its own threads and hands it to the main thread, where it fades in.
     */
    public static void showsPhoto(android.widget.ImageView view, int dp, int colour) throws InterruptedException {
        int size = Math.round(dp * view.getResources().getDisplayMetrics().density), centre = 0;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            layOut(view.getRootView());
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888);
            view.draw(new android.graphics.Canvas(drawn));
            centre = drawn.getPixel(size / 2, size / 2);
            int off = 0; // how far the drawn colour is from the picture's (JPEG shifts it a little)
            for (int shift = 0; shift < 24; shift += 8) {
                off += Math.abs((centre >> shift & 0xFF) - (colour >> shift & 0xFF));
            }
            if (view.getWidth() == size && view.getHeight() == size && centre >>> 24 == 0xFF && off < 40) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("photo not shown at " + dp + " dp: " + view.getWidth() + "x" + view.getHeight() + " px, centre #"
                + Integer.toHexString(centre));
    }

    /** The first screen's cookie banner answered as a member does, with "accept all". */
    public static void acceptCookies(android.app.Activity activity) {
        reach(activity.findViewById(fr.henner.R.id.cookie_banner_accept_all)).performClick();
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
