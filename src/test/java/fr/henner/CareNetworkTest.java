/*
 * Robolectric tests that drive the care network tab of MainActivity as a logged-in member and
 * check screens, map markers, started intents, saved favourites and server pages. Each test gets
 * its activity from Member.logIn, then chains the static helpers: openPartnerTile shows tab 2 and
 * taps a grid tile; openMap waits for the category list and taps a category; search waits for the
 * map, picks an address suggestion and waits for the markers to change; opticiansList switches
 * that search to the list. After each click, the helpers idle the main looper so posted work runs.
 * They lay views out before reading children, because lists bind no rows until then. Asynchronous
 * results are polled with LogInTest.until.
 */
package fr.henner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.core.settings.UserPrefs;
import app.resources.ViewIds;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.fr.activities.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fr.henner.stubs.playservices.ShadowGoogleMap;
import fr.henner.stubs.playservices.ShadowSupportMapFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import pelvifen.ui.PelviFenDetailsFragment;
import pelvifen.ui.PelviFenListFragment2;
import pelvifen.ui.PelviFenMapFragment;

/**
 * The care network (tab 2) as a logged-in member runs it against the stand-in server: the partner grid, the
 * categories, the map's search around an address, the list, a partner's details and favourites, the partner
 * sites and hotlines. The map, the location, the API client and the geocoder are the Play services stand-ins
 * (stubs/shadows) that robolectric.properties installs.
 */
@RunWith(RobolectricTestRunner.class)
public class CareNetworkTest {

    /**
     * Runs pending transactions first, so a fragment replaced by the last click is already in the
     * container; the tests treat the container's fragment as the current screen.
     */
    static Fragment shown(MainActivity activity) {
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.fragment_container);
    }

    /** Lays the view out on a phone-sized screen so that lists bind their rows. */
    static <V extends View> V laidOut(V view) {
        // Both specs are EXACTLY, so the view gets 1080x1920 whatever it asks for; layout to the
        // same bounds makes GridView and RecyclerView bind the rows that fit. Returning the view
        // lets calls chain.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The partner tiles of the member (all authorizations), in the grid's order; only "other" shows a text. */
    static final int KALIXIA = 0, SANTECLAIR = 1, CARTE_BLANCHE = 2, ITELIS = 3, OTHER = 4;

    /** Tab 2, then a tile of the partner grid. */
    static void openPartnerTile(MainActivity activity, int tile) {
        // Page index 2 of the pager is the care network tab; idling lets the page build before its
        // grid is searched.
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        GridView grid = find(laidOut(activity.findViewById(ViewIds.favorites_recycler_view)), GridView.class);
        // The tile constants index the grid's children, so all five must be bound for any index to
        // be valid.
        assertEquals(5, grid.getChildCount()); // every tile on the page
        // Checks that the OTHER index really holds the tile with the "other" text, which ties the
        // constants to the grid's order before one is clicked by index.
        assertEquals(List.of(activity.getString(R.string.pelvi_fen_provider_other)), StartApp.texts(grid.getChildAt(OTHER)));
        grid.getChildAt(tile).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order that returns the view itself when it matches. For example,
     * find(root, GridView.class) returns the first grid met while descending first children first,
     * or null when the tree holds none.
     */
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
        // Only rows bound within the 1920-pixel height are checked, so a row further down is
        // reported as missing; the error lists every text the list shows.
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

    static SupportMapFragment mapFragment(PelviFenMapFragment screen) {
        // The map fragment is a child of the map screen, looked up by the ViewIds.map container.
        return (SupportMapFragment) screen.getChildFragmentManager().findFragmentById(ViewIds.map);
    }

    /** The stand-in map that the map screen's map fragment handed out, null before. */
    static ShadowGoogleMap map(PelviFenMapFragment screen) {
        // getMap stays null until the map fragment has handed out a map; returning null then lets
        // callers poll with until.
        GoogleMap map = ((ShadowSupportMapFragment) Shadow.extract(mapFragment(screen))).getMap();
        return map == null ? null : Shadow.extract(map);
    }

    /** The labels of the markers the map screen shows (the position marker's label is its coordinates). */
    static List<String> markers(PelviFenMapFragment screen) {
        // Marker labels are read as the texts under the map fragment's view, in the order
        // StartApp.texts returns them.
        return StartApp.texts(mapFragment(screen).getView());
    }

    /** Taps the marker the map screen shows with the given label. */
    static void tapMarker(PelviFenMapFragment screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case; only
        // the first match is clicked, and an empty result throws on get(0).
        mapFragment(screen).getView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The index of the field's drop-down row whose first text is the given one, -1 if none. */
    static int suggestion(AutoCompleteTextView search, String text) {
        // The drop-down list comes from the field's private mPopup; it is only the parent for
        // building rows. Each row is built afresh from the adapter with no recycled view, and its
        // first text is compared exactly.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).getListView();
        for (int i = 0; i < search.getAdapter().getCount(); i++) {
            if (StartApp.texts(search.getAdapter().getView(i, null, list)).get(0).equals(text)) {
                return i;
            }
        }
        return -1;
    }

    /** Clicks the row of the field's drop-down whose first text is the given one (a closed one is tapped open first). */
    static void pickSuggestion(AutoCompleteTextView search, String text) {
        // The list is read from the popup right after, so the popup must be open; an ACTION_UP on
        // the field opens it.
        if (!search.isPopupShowing()) {
            search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(search, "mPopup")).getListView();
        int i = suggestion(search, text);
        if (i < 0) {
            throw new AssertionError("no suggestion " + text);
        }
        // Clicks with position i and id i, so the field's item listener runs as it would for a
        // tapped row.
        list.performItemClick(search.getAdapter().getView(i, null, list), i, i);
    }

    /** Tab 2 > partner tile > category row: the map of that category, as the user reaches it. */
    static PelviFenMapFragment openMap(MainActivity activity, int tile, String category) throws Exception {
        // The category list loads asynchronously, so the wait requires both the list screen on top
        // and the category among its texts. The final cast fails if the row opened some other
        // screen.
        openPartnerTile(activity, tile);
        LogInTest.until("the categories", () -> shown(activity) instanceof PelviFenListFragment2
                && StartApp.texts(laidOut(shown(activity).getView())).contains(category));
        clickRow(find(shown(activity).getView(), RecyclerView.class), category);
        return (PelviFenMapFragment) shown(activity);
    }

    /** The user taps the search field, types what is given (if anything) and picks the suggestion; the markers shown. */
    static List<String> search(MainActivity activity, PelviFenMapFragment screen, String typed, String suggestion) throws Exception {
        // The markers before the search are kept, so the last wait only ends on new results. A
        // search whose markers equal the previous ones would time out.
        LogInTest.until("the map", () -> map(screen) != null);
        List<String> before = markers(screen);
        AutoCompleteTextView search = activity.findViewById(ViewIds.search_view);
        // A touch on the field, which then gets the typed text or, with none, offers its existing
        // suggestions.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        if (typed != null) {
            search.setText(typed);
            // Suggestions arrive asynchronously after typing, so the pick waits until an exact row
            // exists.
            LogInTest.until("the suggestion " + suggestion, () -> suggestion(search, suggestion) >= 0);
        }
        pickSuggestion(search, suggestion);
        LogInTest.until("the search results", () -> !markers(screen).isEmpty() && !markers(screen).equals(before));
        return markers(screen);
    }

    /** The user picks his own address, the drop-down's first row. */
    static List<String> searchAroundHome(MainActivity activity, PelviFenMapFragment screen) throws Exception {
        // Nothing is typed: the member's address is already offered by the drop-down.
        return search(activity, screen, null, "12 rue de la Paix");
    }

    /** Opticians around the member's address, then the map's "list" toggle: the partner list. */
    static RecyclerView opticiansList(MainActivity activity) throws Exception {
        PelviFenMapFragment map = openMap(activity, OTHER, "opticiens");
        searchAroundHome(activity, map);
        // The list toggle replaces the map screen; its recycler is taken from the laid-out new
        // screen.
        shadowOf(activity).clickMenuItem(ViewIds.actionList);
        ShadowLooper.idleMainLooper();
        return laidOut(shown(activity).getView()).findViewById(ViewIds.network_care_recycler_view);
    }

    /**
     * Same lookup as clickRow, but the row is returned unclicked so a test can reach buttons
     * inside it.
     */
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
        // getNextStartedActivity removes the intent it returns, so successive calls yield the
        // intents in the order they were started.
        LogInTest.until("an activity started", () -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void findsPartnersOfTheCategoryNearTheMembersAddressOnTheMap() throws Exception {
        MainActivity activity = Member.logIn();
        PelviFenMapFragment map = openMap(activity, OTHER, "opticiens");
        List<String> names = searchAroundHome(activity, map); // reseaux-soins/rechercher-partenaires-carte-blanche
        // the two opticians of Paris and the searched point; not Lyon's optician (too far), not the dentist
        assertTrue(names.toString(), names.contains("Optique de l'Opéra") && names.contains("Vision Bastille"));
        // Two opticians plus the marker of the searched point make three, and the searched point
        // is the last marker.
        assertEquals(names.toString(), 3, names.size());
        assertEquals(new LatLng(48.8686, 2.3310), map(map).getMarkers().get(2).getPosition()); // the member's address
        // The tap opens the partner's panel inside the map screen, whose texts are then checked.
        tapMarker(map, "Vision Bastille"); // the partner's panel, with its address
        assertTrue(StartApp.texts(map.getView()).toString(), StartApp.texts(map.getView()).contains("10 rue de la Roquette"));
    }

    @Test
    public void findsPartnersAroundASearchedCity() throws Exception {
        MainActivity activity = Member.logIn();
        PelviFenMapFragment map = openMap(activity, OTHER, "opticiens");
        // the Places stand-in suggests the reference table's city, the geocoder stand-in places it
        assertEquals(List.of("Optique Bellecour", "45.7640, 4.8357"), search(activity, map, "Lyon", "Lyon"));
    }

    @Test
    public void findsPartnersAroundTheDeviceLocation() throws Exception {
        MainActivity activity = Member.logIn();
        // Permissions and the last known location must be set before the map opens, because the
        // screen searches from the device position without any typed address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER); // place Bellecour, Lyon
        here.setLatitude(45.7578);
        here.setLongitude(4.8320);
        // The fix gets the current time, so it is recent.
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        PelviFenMapFragment map = openMap(activity, OTHER, "opticiens");
        LogInTest.until("the partners around the device", () -> map(map) != null && !map(map).getMarkers().isEmpty());
        assertEquals(1, map(map).getMarkers().size());
        assertEquals("Optique Bellecour", map(map).getMarkers().get(0).getTitle());
        // With one result, fitting the camera to the results centres it on that marker.
        assertEquals(map(map).getMarkers().get(0).getPosition(), map(map).getCamera()); // fitted to the results
        ShadowLooper.idleMainLooper();
        // A further idle lets any toast still posted appear before the check.
        assertNull(ShadowToast.getLatestToast()); // no error for the first search, cancelled by the second
    }

    @Test
    public void theOtherTilesSearchTheirOwnNetworks() throws Exception {
        MainActivity activity = Member.logIn();
        PelviFenMapFragment map = openMap(activity, CARTE_BLANCHE, "audioprothesistes");
        assertTrue(searchAroundHome(activity, map).contains("Audition Saint-Lazare")); // reseaux-soins/rechercher-partenaires-itelis
        // Two pops unwind the two screens openMap added, the map and the category list, so the
        // next openMap starts from the tab again.
        activity.getSupportFragmentManager().popBackStackImmediate();
        activity.getSupportFragmentManager().popBackStackImmediate();
        map = openMap(activity, ITELIS, "medecins");
        assertTrue(searchAroundHome(activity, map).contains("Cabinet médical Voltaire")); // reseaux-soins/rechercher-prestataires-hors-reseau
    }

    @Test
    public void partnerListCallsAPartnerOrGuidesToIt() throws Exception {
        MainActivity activity = Member.logIn();
        // Even with CALL_PHONE granted, the call button starts ACTION_DIAL rather than placing the
        // call.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView list = opticiansList(activity);
        View opera = row(list, "Optique de l'Opéra");
        assertTrue(StartApp.texts(list).contains("Vision Bastille"));
        opera.findViewById(ViewIds.callButton).performClick();
        Intent call = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:+33142000001", call.getDataString());
        opera.findViewById(ViewIds.mapButton).performClick();
        // The second intent is read after the first was consumed, so it is the map button's geo
        // URI.
        assertEquals("geo:48.8647,2.334", nextStarted(activity).getDataString());
        shadowOf(activity).clickMenuItem(ViewIds.action_map); // back to the map, with its search field
        ShadowLooper.idleMainLooper();
        assertTrue(shown(activity) instanceof PelviFenMapFragment);
        assertTrue(activity.findViewById(ViewIds.search_view).isShown());
    }

    @Test
    public void tappingAPartnerShowsItsDetails() throws Exception {
        MainActivity activity = Member.logIn();
        RecyclerView list = opticiansList(activity);
        // The click goes to the row's itemContainer, not the row itself, to open the details
        // screen.
        row(list, "Vision Bastille").findViewById(ViewIds.itemContainer).performClick();
        Fragment details = shown(activity);
        assertEquals(PelviFenDetailsFragment.class, details.getClass());
        List<String> texts = StartApp.texts(laidOut(details.getView()));
        assertTrue(texts.toString(), texts.containsAll(List.of("Vision Bastille", "Opticien",
                "10 rue de la Roquette, 75011 Paris", "+33142000002")));
        // A distance such as "3.4 km" matches; only the integer part is fixed, because the value
        // is computed from the searched address.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("3\\.\\d+ km"))); // from the searched address
    }

    @Test
    public void aFavouritePartnerIsKeptAndListedOnTheCareNetworkPage() throws Exception {
        MainActivity activity = Member.logIn();
        RecyclerView list = opticiansList(activity);
        // The favourite is set from the list row by tapping the view that shows the favourite
        // label.
        LogInTest.tap(row(list, "Vision Bastille"), activity.getString(R.string.pelvi_fen_favorite_label));
        // At most five back presses, so the loop ends even if the pager never becomes visible;
        // pressing stops as soon as it does.
        for (int back = 0; back < 5 && activity.getViewPager().getVisibility() != View.VISIBLE; back++) {
            activity.onBackPressed();
            ShadowLooper.idleMainLooper();
        }
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // The favourites list and the partner tiles share this recycler on tab 2.
        RecyclerView page = laidOut(activity.findViewById(ViewIds.favorites_recycler_view));
        assertTrue(StartApp.texts(page).toString(), StartApp.texts(page).contains("Vision Bastille"));
        headerPart(activity, ViewIds.details_grid); // the partner tiles stay above the favourites
        assertFalse(StartApp.texts(page).contains(activity.getString(R.string.pelvi_fen_no_favorite)));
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
        // Shows tab 2 and lays out its recycler so the header card is bound. A part that is hidden
        // fails here; a missing id fails with a null view.
        activity.getViewPager().setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        View part = laidOut(activity.findViewById(ViewIds.favorites_recycler_view)).findViewById(id);
        assertTrue(part.isShown());
        return part;
    }

    static String httpGet(String url) throws Exception {
        // try-with-resources closes the stream; the body is read whole and decoded as UTF-8, and
        // any I/O error is thrown to the test.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * Base of the web pages served for the tests; URLs are checked against it by prefix where they
     * carry per-session values.
     */
    static final String WEB = "http://127.0.0.1:8765/web/";

    @Test
    public void santeClairTileOpensThePartnerNetworkSite() throws Exception {
        MainActivity activity = Member.logIn();
        openPartnerTile(activity, SANTECLAIR);
        // The SanteClair tile starts an external view intent instead of showing a screen in the
        // app.
        Intent site = nextStarted(activity); // HennerNetApi.getSanteClairUrl
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(WEB + "santeclair?beneficiaire=1234567890", site.getDataString());
    }

    @Test
    public void kalixiaTileOpensThePartnerServiceWithItsKeyInTheApp() throws Exception {
        MainActivity activity = Member.logIn();
        openPartnerTile(activity, KALIXIA);
        LogInTest.until("the partner service page", () -> shown(activity) instanceof PelviFenListFragment2); // HennerNetApi.getKalixiaUrl
        // The page loads in a WebView of the screen on top; only the URL prefix is fixed because
        // the key is issued by the server. Fetching the URL then checks that the server accepts
        // that key.
        String url = shadowOf((WebView) shown(activity).getView().findViewById(ViewIds.webView)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(WEB + "kalixia?API_KEY="));
        assertTrue(httpGet(url).contains("Clé d'accès valide.")); // the key the server issued
    }

    @Test
    public void hospitalPartnerRowOpensItsSite() throws Exception {
        MainActivity activity = Member.logIn();
        // The hospital row is the header part with id details_first_divider; its partner_link
        // starts the site.
        headerPart(activity, R.id.details_first_divider).findViewById(R.id.partner_link).performClick();
        String url = nextStarted(activity).getDataString(); // reseaux-soins/recuperer-url-hospiway
        // The key at the end varies, so only the prefix is compared.
        assertTrue(url, url.startsWith(WEB + "hospiway?beneficiaire=1234567890&key="));
    }

    @Test
    public void teleconsultationRowOpensTheTeleconsultationSite() throws Exception {
        MainActivity activity = Member.logIn();
        headerPart(activity, R.id.details_third_row).findViewById(R.id.partner_link).performClick();
        String url = nextStarted(activity).getDataString(); // HennerNetApi.getTeleconsultationUrl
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
        // Logs in as another member, because the hotline buttons depend on that member's insurer
        // and contract.
        MainActivity activity = Member.logIn("4567890123"); // the member whose insurer and contract have the hotlines
        View teleconsultation = headerPart(activity, R.id.details_empty_view);
        // Each dial intent is consumed before the next button, so every nextStarted call matches
        // the button just clicked.
        teleconsultation.findViewById(R.id.call_from_france_button).performClick();
        assertEquals("tel:" + activity.getString(R.string.teleconsultation_france_number), nextStarted(activity).getDataString());
        teleconsultation.findViewById(R.id.call_from_overseas_button).performClick();
        assertEquals("tel:" + activity.getString(R.string.teleconsultation_call_from_overseas_number),
                nextStarted(activity).getDataString());
        // The reimbursement hotline is tapped by its text inside the details_placeholder part.
        LogInTest.tap(headerPart(activity, ViewIds.details_placeholder), activity.getString(R.string.button_call_reimbursement_button));
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + activity.getString(R.string.number_telecommunication_france), dial.getDataString());
    }

    @Test
    public void networkWebPageShowsTheStandInPage() throws Exception {
        MainActivity activity = Member.logIn();
        // The screen is opened directly through the navigator and found by its tag, since no
        // button in the app leads to it.
        Member.navigator(activity).openWebviewFragment(); // no caller in the app
        ShadowLooper.idleMainLooper();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("ItelisWebviewFragment");
        String url = shadowOf((WebView) page.getView().findViewById(ViewIds.webView)).getLastLoadedUrl();
        assertEquals(activity.getString(R.string.webPageUrl), url);
        // The loaded URL is fetched as well, to check that the server serves a care network page
        // at that address.
        assertTrue(httpGet(url).contains("reseau-soins"));
    }
}
