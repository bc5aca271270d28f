package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.fr.activities.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import pelvifen.ui.PelviFenListFragment2;
import pelvifen.ui.PelviFenMapFragment;

/**
 * The care network (tab 2) as a logged-in member runs it against the stand-in server: the partner grid, the
 * categories, the map's search around an address, the list, a partner's details and favourites, the partner
 * sites and hotlines. Google Maps never answers here: the test hands the map fragment a stand-in GoogleMap as the
 * SDK would, and a stand-in geocoder answers for the member's address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CareNetworkTest.ParisGeocoder.class)
public class CareNetworkTest {

    /** The platform geocoder answers every address of the 2nd arrondissement with the Opéra, anything else with nothing. */
    @Implements(Geocoder.class)
    public static class ParisGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            if (!name.contains("75002")) {
                return Collections.emptyList();
            }
            Address address = new Address(Locale.FRANCE);
            address.setLatitude(48.8686);
            address.setLongitude(2.3310);
            return Collections.singletonList(address);
        }
    }

    /** Runs the main looper (network answers come from OkHttp threads) until the condition holds, 10 s at most. */
    static void until(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** Lays the view out on a phone-sized screen so that lists bind their rows. */
    static View laidOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** Tab 2, then the partner tile of the grid whose label is given. */
    static void openPartnerTile(MainActivity activity, String label) {
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View page = laidOut(activity.findViewById(ViewIds.favorites_recycler_view));
        GridView grid = find(page, GridView.class);
        laidOut(grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (StartApp.texts(tile).contains(label)) {
                tile.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no tile " + label + " in " + StartApp.texts(grid));
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the row of a RecyclerView that shows the given text. */
    static void clickRow(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + StartApp.texts(list));
    }

    /** A GoogleMap over a stand-in delegate that keeps the markers added; camera moves do nothing. */
    static GoogleMap standInMap(List<MarkerOptions> markers) {
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> null));
        BitmapDescriptorFactory.zza(proxy(com.google.android.gms.internal.maps.zze.class, (m, a) -> null));
        return new GoogleMap(proxy(IGoogleMapDelegate.class, (m, a) -> {
            if (m.getName().equals("addMarker")) {
                MarkerOptions options = (MarkerOptions) a[0];
                markers.add(options);
                return proxy(zzt.class, (mm, aa) -> mm.getName().equals("getPosition") ? options.getPosition() : null);
            }
            return null;
        }));
    }

    interface Answer {
        Object answer(java.lang.reflect.Method method, Object[] args);
    }

    /** A stand-in for an SDK interface: the answer's value, else nothing (0, false, a stand-in for an interface). */
    static <T> T proxy(Class<T> type, Answer answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            Object out = answer.answer(m, a);
            Class<?> r = m.getReturnType();
            if (out != null || r == void.class) {
                return out;
            }
            if (r.isInterface()) {
                return proxy(r, (mm, aa) -> null);
            }
            return !r.isPrimitive() ? null : r == boolean.class ? false : r == float.class ? 0f
                    : r == double.class ? 0d : r == long.class ? 0L : (Object) 0;
        }));
    }

    @Test
    public void findsOpticiansAroundTheMembersAddressOnTheMapAndInTheList() throws Exception {
        MainActivity activity = Member.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        openPartnerTile(activity, activity.getString(R.string.pelvi_fen_provider_other));
        until("the categories", () -> shown(activity) instanceof PelviFenListFragment2
                && StartApp.texts(laidOut(shown(activity).getView())).contains("opticiens")); // the search key of "Opticiens"
        clickRow(find(shown(activity).getView(), RecyclerView.class), "opticiens");
        PelviFenMapFragment map = (PelviFenMapFragment) shown(activity);

        List<MarkerOptions> markers = new ArrayList<>();
        map.onMapReady(standInMap(markers));
        android.widget.AutoCompleteTextView search = activity.findViewById(ViewIds.search_view);
        search.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("12 rue de la Paix", StartApp.texts(search.getAdapter().getView(0, null, (ViewGroup) search.getParent())).get(0));
        search.getOnItemClickListener().onItemClick(null, null, 0, 0); // the member's own address
        until("the search results", () -> !markers.isEmpty());
        List<String> names = new ArrayList<>();
        for (MarkerOptions marker : markers) {
            names.add(marker.getTitle());
        }
        assertTrue(names.toString(), names.contains("Optique de l'Opéra") && names.contains("Vision Bastille"));
        assertEquals(names.toString(), 3, names.size()); // and the searched point; not Lyon's optician, no dentist

        map.onOptionsItemSelected(new RoboMenuItem(ViewIds.actionList));
        RecyclerView list = shown(activity).getView().findViewById(ViewIds.network_care_recycler_view);
        List<String> rows = StartApp.texts(laidOut(list));
        assertTrue(rows.toString(), rows.contains("Optique de l'Opéra") && rows.contains("Vision Bastille"));
    }
}
