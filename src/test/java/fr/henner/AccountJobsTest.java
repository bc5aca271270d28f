package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.resources.ViewIds;

import com.selvivan.henner.fr.activities.MainActivity;

import java.util.List;

import com.squareup.picasso.PicassoProvider;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Account tab (tab 4) jobs, run as a member reaches them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        Member.startServer();
    }

    /** Member 1234567890 logged in, the main screen started (the lead's fixture). */
    static MainActivity loggedIn() throws Exception {
        // The app's providers are created at start on a device; Robolectric creates them on demand.
        Robolectric.setupContentProvider(PicassoProvider.class, "fr.henner.com.squareup.picasso");
        MainActivity activity = Member.logIn();
        layout(activity);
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
        View row = view;
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (!view.isClickable() && view.getParent() instanceof AdapterView) {
            // A row of a ListView: the list reports the tap to its item listener.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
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
