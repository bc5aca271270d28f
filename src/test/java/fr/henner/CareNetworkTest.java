package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.settings.UserPrefs;
import app.resources.ViewIds;

import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.fr.activities.MainActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import pelvifen.ui.PelviFenDetailsFragment;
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

    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** Lays the view out on a phone-sized screen so that lists bind their rows. */
    static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The partner tiles of the member (all authorizations), in the grid's order; only "other" shows a text. */
    static final int KALIXIA = 0, SANTECLAIR = 1, CARTE_BLANCHE = 2, ITELIS = 3, OTHER = 4;

    /** Tab 2, then a tile of the partner grid. */
    static void openPartnerTile(MainActivity activity, int tile) {
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        GridView grid = laidOut(find(laidOut(activity.findViewById(ViewIds.favorites_recycler_view)), GridView.class));
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals(List.of(activity.getString(R.string.pelvi_fen_provider_other)),
                StartApp.texts(grid.getAdapter().getView(OTHER, null, grid)));
        grid.getAdapter().getView(tile, null, grid).performClick();
        ShadowLooper.idleMainLooper();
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

    /** Tab 2 > partner tile > category row: the map of that category, as the user reaches it. */
    static PelviFenMapFragment openMap(MainActivity activity, int tile, String category) throws Exception {
        openPartnerTile(activity, tile);
        LogInTest.until("the categories", () -> shown(activity) instanceof PelviFenListFragment2
                && StartApp.texts(laidOut(shown(activity).getView())).contains(category));
        clickRow(find(shown(activity).getView(), RecyclerView.class), category);
        return (PelviFenMapFragment) shown(activity);
    }

    /** The map gets its (stand-in) GoogleMap, the user taps the search field and picks his own address. */
    static List<String> searchAroundHome(MainActivity activity, PelviFenMapFragment map) throws Exception {
        List<MarkerOptions> markers = new ArrayList<>();
        map.onMapReady(standInMap(markers));
        AutoCompleteTextView search = activity.findViewById(ViewIds.search_view);
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals("12 rue de la Paix", StartApp.texts(search.getAdapter().getView(0, null, (ViewGroup) search.getParent())).get(0));
        search.getOnItemClickListener().onItemClick(null, null, 0, 0);
        LogInTest.until("the search results", () -> !markers.isEmpty());
        List<String> names = new ArrayList<>();
        for (MarkerOptions marker : markers) {
            names.add(marker.getTitle());
        }
        return names;
    }

    /** Opticians around the member's address, then the map's "list" toggle: the partner list. */
    static RecyclerView opticiansList(MainActivity activity) throws Exception {
        PelviFenMapFragment map = openMap(activity, OTHER, "opticiens");
        searchAroundHome(activity, map);
        map.onOptionsItemSelected(new RoboMenuItem(ViewIds.actionList));
        return laidOut(shown(activity).getView()).findViewById(ViewIds.network_care_recycler_view);
    }

    static View row(RecyclerView list, String text) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + StartApp.texts(list));
    }

    static Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        LogInTest.until("an activity started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void findsPartnersOfTheCategoryNearTheMembersAddressOnTheMap() throws Exception {
        MainActivity activity = Member.logIn();
        PelviFenMapFragment map = openMap(activity, OTHER, "opticiens");
        List<String> names = searchAroundHome(activity, map); // #61
        // the two opticians of Paris and the searched point; not Lyon's optician (too far), not the dentist
        assertTrue(names.toString(), names.contains("Optique de l'Opéra") && names.contains("Vision Bastille"));
        assertEquals(names.toString(), 3, names.size());
    }

    @Test
    public void theOtherTilesSearchTheirOwnNetworks() throws Exception {
        MainActivity activity = Member.logIn();
        PelviFenMapFragment map = openMap(activity, CARTE_BLANCHE, "audioprothesistes");
        assertTrue(searchAroundHome(activity, map).contains("Audition Saint-Lazare")); // #60
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        map = openMap(activity, ITELIS, "medecins");
        assertTrue(searchAroundHome(activity, map).contains("Cabinet médical Voltaire")); // #62
    }

    @Test
    public void partnerListCallsAPartnerOrGuidesToIt() throws Exception {
        MainActivity activity = Member.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView list = opticiansList(activity);
        View opera = row(list, "Optique de l'Opéra");
        assertTrue(StartApp.texts(list).contains("Vision Bastille"));
        opera.findViewById(ViewIds.callButton).performClick();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+33142000001", call.getDataString());
        opera.findViewById(ViewIds.mapButton).performClick();
        assertEquals("geo:48.8647,2.334", nextStarted(activity).getDataString());
    }

    @Test
    public void tappingAPartnerShowsItsDetails() throws Exception {
        MainActivity activity = Member.logIn();
        RecyclerView list = opticiansList(activity);
        row(list, "Vision Bastille").findViewById(ViewIds.itemContainer).performClick();
        Fragment details = shown(activity);
        assertEquals(PelviFenDetailsFragment.class, details.getClass());
        List<String> texts = StartApp.texts(laidOut(details.getView()));
        assertTrue(texts.toString(), texts.containsAll(List.of("Vision Bastille", "Opticien",
                "10 rue de la Roquette, 75011 Paris", "+33142000002")));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("3\\.\\d+ km"))); // from the searched address
    }

    @Test
    public void aFavouritePartnerIsKeptAndListedOnTheCareNetworkPage() throws Exception {
        MainActivity activity = Member.logIn();
        RecyclerView list = opticiansList(activity);
        row(list, "Vision Bastille").findViewById(ViewIds.favoriteCheckbox).performClick();
        for (int back = 0; back < 5 && activity.getViewPager().getVisibility() != View.VISIBLE; back++) {
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        RecyclerView page = laidOut(activity.findViewById(ViewIds.favorites_recycler_view));
        assertTrue(StartApp.texts(page).toString(), StartApp.texts(page).contains("Vision Bastille"));
        // kept in the member's preferences, not only in memory
        UserPrefs.init(activity, activity.getPackageName() + AppSession.getInstance().getSelectedBeneficiaryId());
        assertEquals(1, UserPrefs.getSavedEntities().size());
        // unstarred on the page, it leaves the page and the preferences
        row(page, "Vision Bastille").findViewById(ViewIds.favoriteCheckbox).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(StartApp.texts(laidOut(page)).contains("Vision Bastille"));
        assertEquals(0, UserPrefs.getSavedEntities().size());
    }

    /** A view of the care network page's header card (tab 2). */
    static View headerPart(MainActivity activity, int id) {
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View part = laidOut(activity.findViewById(ViewIds.favorites_recycler_view)).findViewById(id);
        assertEquals(View.VISIBLE, part.getVisibility());
        return part;
    }

    static String httpGet(String url) throws Exception {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static final String WEB = "http://127.0.0.1:8765/web/";

    @Test
    public void santeClairTileOpensThePartnerNetworkSite() throws Exception {
        MainActivity activity = Member.logIn();
        openPartnerTile(activity, SANTECLAIR);
        Intent site = nextStarted(activity); // #65
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(WEB + "santeclair?beneficiaire=1234567890", site.getDataString());
    }

    @Test
    public void kalixiaTileOpensThePartnerServiceWithItsKeyInTheApp() throws Exception {
        MainActivity activity = Member.logIn();
        openPartnerTile(activity, KALIXIA);
        LogInTest.until("the partner service page", () -> shown(activity) instanceof PelviFenListFragment2); // #64
        String url = shadowOf((WebView) shown(activity).getView().findViewById(ViewIds.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WEB + "kalixia?API_KEY="));
        assertTrue(httpGet(url).contains("Clé d'accès valide.")); // W7: the key the server issued
    }

    @Test
    public void hospitalPartnerRowOpensItsSite() throws Exception {
        MainActivity activity = Member.logIn();
        headerPart(activity, R.id.details_first_divider).findViewById(R.id.partner_link).performClick();
        String url = nextStarted(activity).getDataString(); // #63
        assertTrue(url, url.startsWith(WEB + "hospiway?beneficiaire=1234567890&key="));
    }

    @Test
    public void teleconsultationRowOpensTheTeleconsultationSite() throws Exception {
        MainActivity activity = Member.logIn();
        headerPart(activity, R.id.details_third_row).findViewById(R.id.partner_link).performClick();
        String url = nextStarted(activity).getDataString(); // #66
        assertTrue(url, url.startsWith(WEB + "teleconsultation?beneficiaire=1234567890&contexte=international&token="));
    }

    @Test
    public void helpRowOpensTheHelpLink() throws Exception {
        MainActivity activity = Member.logIn();
        headerPart(activity, R.id.details_second_row).findViewById(R.id.partner_link).performClick();
        Intent help = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals(activity.getString(R.string.help_url), help.getDataString());
    }

    @Test
    public void hotlinesDialTheirNumbers() throws Exception {
        MainActivity activity = Member.logIn();
        // an insurer and a contract that have the hotlines
        AppSession.getInstance().getAuthorizations().setInsurer("AXA");
        AppSession.getInstance().setContractIds(List.of("4589"));
        View teleconsultation = headerPart(activity, R.id.details_empty_view);
        teleconsultation.findViewById(R.id.call_from_france_button).performClick();
        assertEquals("tel:" + activity.getString(R.string.teleconsultation_france_number), nextStarted(activity).getDataString());
        teleconsultation.findViewById(R.id.call_from_overseas_button).performClick();
        assertEquals("tel:" + activity.getString(R.string.teleconsultation_call_from_overseas_number),
                nextStarted(activity).getDataString());
        headerPart(activity, ViewIds.details_placeholder).findViewById(ViewIds.callButton).performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.number_telecommunication_france), dial.getDataString());
    }

    @Test
    public void networkWebPageShowsTheStandInPage() throws Exception {
        MainActivity activity = Member.logIn();
        Member.navigator(activity).openWebviewFragment(); // no caller in the app
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("ItelisWebviewFragment");
        String url = shadowOf((WebView) page.getView().findViewById(ViewIds.webView)).getLastLoadedUrl();
        assertEquals(activity.getString(R.string.webPageUrl), url); // W5
        assertTrue(httpGet(url).contains("reseau-soins"));
    }
}
