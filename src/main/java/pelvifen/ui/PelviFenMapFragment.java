/*
 * Shows care providers for one category on a map and lets the user open one provider's details,
 * mark it as a favorite or open its details screen. Once the map is ready, the API client is
 * connected and location is requested; with location available, the session's stored items are
 * drawn as markers and the camera centers on the searched point or the device position, which
 * starts fetchNetworkCares. That search calls one of three endpoints chosen by categoriesType, and
 * its callback replaces the session's stored results, redraws the markers and zooms to them; type
 * 3 never searches and only zooms over resMedPartners. The marker map, selectedItem and the detail
 * views are shared by the marker click listener, the favorite and details clicks, and the cleanup
 * in onPause.
 */
package pelvifen.ui;

import app.adapters.AddressSuggestionAdapter;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.api.Callback;
import app.api.HennerNetApi;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Toggleable;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;
import com.selvivan.henner.core.models.resMed.ResMedPartner;
import com.selvivan.henner.core.network.request.PelviFenRequest;
import com.selvivan.henner.core.network.response.HennerNetListResponse;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.compat.AutocompleteFilter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import location.LocationHelper;

import app.resources.LayoutIds;
import app.resources.RawResourceIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import retrofit2.Call;

import com.google.android.gms.tasks.Task;
import app.util.StringUtils;

/**
 * PelviFen Map Fragment
 */
public class PelviFenMapFragment extends BasePlaceSearchFragment implements OnMapReadyCallback, View.OnClickListener {

    /**
     * Kept so bindViews can look up the child views after onCreateView has inflated the layout.
     */
    private View rootView;
    /**
     * Each marker maps to a PelviFen, a ResMedPartner, or the string "er" for the
     * current-position marker. The click listener shows details only for the first two kinds.
     */
    private HashMap<Marker, Object> markers;

    /**
     * Detail-panel text views, filled by the marker click listener and shown or hidden by
     * setDetailsVisible.
     */
    private CustomFontTextView nameView, titleView, addressView, distanceView;
    private CheckBox favoriteBox;

    /**
     * The PelviFen or ResMedPartner behind the last clicked marker. setDetailsVisible(false)
     * resets it to null, so favorite and details clicks refer to it only while the panel is shown.
     */
    private Toggleable selectedItem;

    /**
     * The search currently in flight; fetchNetworkCares cancels it, if it is not already
     * cancelled, before sending a new one.
     */
    private Call<HennerNetListResponse<PelviFen>> searchCall;

    /**
     * Set once requestLocation has drawn markers and centered the map; after that,
     * onPermissionGranted only recenters instead of repeating the whole setup.
     */
    private boolean locationFetched = false;
    /**
     * Keeps location permission from being requested again while a request is pending; both
     * permission results clear it.
     */
    private boolean permissionRequested = false;

    /**
     * Creates a request
     */
    private PelviFenRequest buildRequest(String categoryCode, LatLng currentPoint) {
        // When currentPoint is null, the coordinates object is still attached to the request but
        // left as constructed, without a latitude or longitude set here.
        PelviFenRequest request = new PelviFenRequest();

        PelviFenCoordinates localisation = new PelviFenCoordinates();
        if (currentPoint != null) {
            localisation.setLatitude(currentPoint.latitude);
            localisation.setLongitude(currentPoint.longitude);
        }

        request.setCriteria(categoriesType, categoryCode, localisation);

        return request;
    }

    /**
     * Zooms the map to the markers
     */
    private void zoomToMarkers() {
        // Fits the camera to the bounds of every marker, including the position marker, with 50
        // pixels of padding; an empty map of markers leaves the camera unchanged.
        if (!markers.isEmpty()) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Map.Entry<Marker, Object> entry : markers.entrySet()) {
                boundsBuilder.include(entry.getKey().getPosition());
            }
            LatLngBounds bounds = boundsBuilder.build();
            contentFilter.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50 /* padding */));
        }
    }

    /**
     * Clears the whole map and then the marker map, so the two stay in step. Nothing is cleared
     * when there are no markers.
     */
    private void clearMarkers() {
        if (contentFilter != null && markers != null && !markers.isEmpty()) {
            contentFilter.clear();
            markers.clear();
        }
    }

    /**
     * Items may mix PelviFen and ResMedPartner. Items of other types, null items and items
     * without coordinates get no marker. The listener is installed again on every call with the
     * same map.
     */
    private void addMarkers(List<? extends Toggleable> items, LatLng myPos) {
        // Created on first use, because the first draw can happen before any search result
        // arrives.
        if (markers == null) {
            markers = new HashMap<>();
        }

        for (Object item : items) {
            String hospitalName = null;
            PelviFenCoordinates coord = null;
            PelviFen pelviFen = null;
            ResMedPartner partner = null;

            if (item instanceof PelviFen) {
                pelviFen = (PelviFen) item;
            } else if (item instanceof ResMedPartner) {
                partner = (ResMedPartner) item;
            }

            if (pelviFen == null) {
                if (partner != null) {
                    coord = partner.getCoordinates();
                }
            } else {
                coord = pelviFen.getCoordinates();
            }

            // A non-null coord means exactly one of pelviFen or partner is set, so partner
            // cannot be null in the branch below.
            if (item != null && coord != null) {
                if (pelviFen == null) {
                    // Partner titles are "first last" when a first name exists and the last name
                    // alone otherwise, e.g. first "A" and last "B" give "A B".
                    hospitalName = partner.getLastName();

                    if (!TextUtils.isEmpty(partner.getFirstName()))
                        hospitalName = partner.getFirstName() + " " + hospitalName;
                } else {
                    hospitalName = pelviFen.getName();
                }

                LatLng latLng = new LatLng(coord.getLatitude(), coord.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions().position(latLng).title(hospitalName);
                Marker marker = contentFilter.addMarker(markerOptions);

                // The model object is stored so the click listener can read it back by type and
                // fill the details panel.
                markers.put(marker, (pelviFen == null) ? partner : pelviFen);
            }
        }

        // ajoute la position courante avec un marqueur spécial
        if (myPos != null) {
            MarkerOptions markerOptions = new MarkerOptions()
                .position(myPos)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(ResourceIds.markerCurrentPosition));
            // The position marker is stored with a string value, so the click listener's type
            // checks fail for it and it returns false without touching the panel.
            markers.put(contentFilter.addMarker(markerOptions), "er");
        }
        setMarkerListener(markers);
    }

    /**
     * The distance line is hidden unless the panel is shown and its text differs from the raw
     * distance format string. The favorite box is changed only for sessions with a primary
     * beneficiary id, in line with bindViews. Hiding the panel also drops selectedItem.
     */
    private void setDetailsVisible(final boolean visible) {
        nameView.setVisibility(visible ? View.VISIBLE : View.GONE);
        addressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        distanceView.setVisibility(visible && !getString(ResourceIds2.distanceFormat).equals(distanceView.getText().toString()) ? View.VISIBLE : View.GONE);
        if (AppSession.getInstance().getPrimaryBeneficiaryId() != null)
            favoriteBox.setVisibility(visible ? View.VISIBLE : View.GONE);
        selectedItem = (visible) ? selectedItem : null;
    }

    /**
     * A searched point in selectedLatLng takes precedence over the device position; with neither,
     * nothing happens. The camera moves without animation and the search runs without
     * keepPosition, so its results are drawn without a position marker.
     */
    private void centerOnLocation() {
        if (selectedLatLng == null) {
            LatLng currentLatLng = getCurrentLatLng();
            if (currentLatLng != null) {
                moveCamera(false, currentLatLng);
                fetchNetworkCares(currentLatLng, false);
            }
        } else {
            moveCamera(false, selectedLatLng);
            fetchNetworkCares(selectedLatLng, false);
        }
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // Cleared first so that a later onConnected may request permission again.
        permissionRequested = false;
        if (getContext() == null) return;

        // If markers were already drawn and the map centered, only recenter; otherwise run the
        // full requestLocation setup.
        if (locationFetched) {
            centerOnLocation();
        } else {
            requestLocation();
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        permissionRequested = false;
        if (getActivity() != null)
            Toast.makeText(getActivity(), ResourceIds2.permissionDeniedMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored before connect and requestLocation, because both lead to code that
        // draws on it.
        contentFilter = map;
        googleApiClient.connect();
        requestLocation();
    }

    private void setLoading(boolean isLoading) {
        if (getActivity() != null) {
            ((BaseHennerActivity) getActivity()).showProgress(isLoading);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With the instance retained, fields such as markers, selectedItem and searchCall survive
        // configuration changes.
        setRetainInstance(true);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // Recenter clears both the search text and the searched point, so later centering uses the
        // device position. Nothing is fetched when no device position is available.
        if (viewId == ViewIds.recenterButton) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.PelviFenPartners.getLabel(), ActionType.Click.getLabel(), "Repositionner la map");
            searchView.setText("");
            selectedLatLng = null;
            LatLng currentLatLng = getCurrentLatLng();
            if (currentLatLng != null) {
                fetchNetworkCares(currentLatLng, false);
            }
        }

        if (viewId == ViewIds.favoriteCheckbox) {
            final CheckBox favorite = (CheckBox) view;
            // The custom name is filled in before the item is added to or removed from the
            // session's favorites.
            applyCustomName();
            if (favorite.isChecked()) {
                AppSession.getInstance().addPartner(selectedItem);
            } else {
                AppSession.getInstance().removePartner(selectedItem);
            }
            Activity activity = getActivity();
            Objects.requireNonNull(activity);
            HennerApplication app = (HennerApplication) activity.getApplication();
            // Observers of the favorites are notified only after the session's favorites have
            // changed.
            app.getPelviFenFavoritesObservable().notifyChange();
        }

        if (viewId == ViewIds.detailsLayout) {
            if (selectedItem != null) {
                AnalyticsTracker.logEvent(getContext(), ScreenType.PelviFenPartners.getLabel(), ActionType.Click.getLabel(), ScreenLabel.PelviFenProDetails.getLabel());
                // Type 3 items are ResMedPartner and would fail the cast to PelviFen below, so
                // only other types open the details screen.
                if (3 != categoriesType) {
                    applyCustomName();
                    Context context = getContext();
                    Objects.requireNonNull(context);
                    ((BaseHennerActivity) context).showPelviFenDetails((PelviFen) selectedItem);
                }
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        //noop
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Asks for both location permissions only if no request is pending; the answer arrives in
        // onPermissionGranted or onPermissionDenied.
        if (getContext() != null && !permissionRequested) {
            permissionRequested = true;
            checkStoragePermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        //noop
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needed for onCreateOptionsMenu to be called, which adds the list action.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(RawResourceIds.menuPelviFenMap, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentPelviFenMap, container, false);
        // super.initViews runs first, because bindViews uses searchView, which this class does not
        // assign.
        super.initViews(rootView);
        bindViews();
        return rootView;
    }

    /**
     * Without a primary beneficiary id the favorite box is disabled and hidden and gets no click
     * listener. Type 3 hides the address search, since fetchNetworkCares never queries the network
     * for it. The session's stored results are cleared and the panel hidden, so a new screen
     * starts empty.
     */
    private void bindViews() {
        rootView.findViewById(ViewIds.recenterButton).setOnClickListener(this);
        favoriteBox = rootView.findViewById(ViewIds.favoriteCheckbox);
        nameView = rootView.findViewById(ViewIds.nameText);
        titleView = rootView.findViewById(ViewIds.titleText);
        addressView = rootView.findViewById(ViewIds.addressText);
        distanceView = rootView.findViewById(ViewIds.distanceText);
        View detailsView = rootView.findViewById(ViewIds.detailsLayout);
        if (AppSession.getInstance().getPrimaryBeneficiaryId() == null) {
            favoriteBox.setEnabled(false);
            favoriteBox.setVisibility(View.GONE);
        } else {
            favoriteBox.setOnClickListener(this);
        }
        if (category != null) {
            titleView.setText(category.getSearchKey());
        }

        if (3 == categoriesType){
            searchView.setVisibility(View.GONE);
        }else {
            searchView.setOnItemClickListener(createItemClickListener());
        }
        AppSession.getInstance().clearNetworkCares();
        setDetailsVisible(false);
        detailsView.setOnClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchView.setText("");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The list action opens the list fragment for the same category and type; any other menu
        // item goes to the base class.
        if (item.getItemId() == ViewIds.actionList) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.PelviFenPartners.getLabel(), ActionType.Click.getLabel(), ScreenLabel.PelviFenList.getLabel());
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ((BaseHennerActivity) activity).showPelviFenFragment("pelviFenListFragment", category, categoriesType);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        // Disconnecting here pairs with the connect in onStart. Markers and the panel are cleared;
        // on return, onConnected asks for permission again, and a granted result leads to
        // recentering and a new search.
        if (googleApiClient != null && googleApiClient.isConnected()) {
            googleApiClient.disconnect();
        }
        clearMarkers();
        setDetailsVisible(false);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        Objects.requireNonNull(activity);
        // Rebuilds the options menu so that it shows the list action inflated by
        // onCreateOptionsMenu.
        activity.invalidateOptionsMenu();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.PelviFenMap.getLabel());
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The map child fragment must be present in the layout; onMapReady is called once the map
        // can be used.
        super.onViewCreated(view, savedInstanceState);

        // get a reference to the map
        SupportMapFragment mapFragment =
            (SupportMapFragment) getChildFragmentManager().findFragmentById(ViewIds.map);
        // get a handle to the map object via the asynchronous callback
        mapFragment.getMapAsync(this);
    }

    @Override
    protected AutocompleteFilter getPlaceFilter() {
        // no filter
        return null;
    }

    /**
     * Returns the last known device position, or null when the fragment is detached, location is
     * off or no fix exists. When location is off it also clears the session's stored results, lets
     * LocationHelper react and shows a toast, so callers only need to skip the search.
     */
    protected LatLng getCurrentLatLng () {
        if (getContext() != null) {
            LocationHelper locationHelper = new LocationHelper(getContext());
            if (locationHelper.isLocationEnabled()) {
                Location lastLocation = getLastLocation();
                if (lastLocation != null) {
                    return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                } else {
                    return null;
                }
            } else {
                AppSession.getInstance().clearNetworkCares();
                locationHelper.onLocationDisabled();
                Toast.makeText(getContext(), getString(ResourceIds2.locationDisabledMessage), Toast.LENGTH_LONG)
                    .show();
            }
        }
        return null;
    }

    /**
     * Without coarse location permission, it requests permissions and returns null. Otherwise it
     * checks the fused provider's last-location task up to three times, 500 ms apart, blocking the
     * calling thread for at most 1.5 seconds, and returns null if the task is still incomplete.
     */
    private Location getLastLocation() {
        if(ContextCompat.checkSelfPermission(Objects.requireNonNull(getContext()), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Task<Location> locationTask = LocationServices.getFusedLocationProviderClient(Objects.requireNonNull(getContext())).getLastLocation();
            if (!locationTask.isComplete()) {
                // Retry 3 times 500ms whilst awaiting for results
                for (int i = 0; i < 3; i++) {
                    SystemClock.sleep(500);
                    if (locationTask.isComplete()) {
                        return locationTask.getResult();
                    }
                }
            } else {
                return locationTask.getResult();
            }
        } else {
            checkStoragePermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return null;
    }

    /**
     * Both branches draw the stored items (resMedPartners for type 3, networkCares otherwise), set
     * locationFetched and center the map. With permission the my-location dot is shown but its
     * button is hidden; without it the dot is off and permission is requested once. If permission
     * is still missing and a request is already pending, nothing happens.
     */
    private void requestLocation() {
        if (getContext() == null) return;

        if(ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            contentFilter.setMyLocationEnabled(true);
            contentFilter.getUiSettings().setMyLocationButtonEnabled(false);
            addMarkers(3 == categoriesType ? resMedPartners : networkCares, null);
            locationFetched = true;
            centerOnLocation();
        } else if (!permissionRequested) {
            permissionRequested = true;
            contentFilter.setMyLocationEnabled(false);
            contentFilter.getUiSettings().setMyLocationButtonEnabled(false);
            addMarkers(3 == categoriesType ? resMedPartners : networkCares, null);
            locationFetched = true;
            centerOnLocation();
            checkStoragePermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Sets listener on marker click
     */
    private void setMarkerListener(final HashMap<Marker, Object> markerMap) {

        // Fills the details panel from the model behind the clicked marker. A marker whose value
        // is neither a PelviFen nor a ResMedPartner returns false at once and leaves the panel as
        // it was.
        contentFilter.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {

                @Override
                public boolean onMarkerClick(Marker selectedMarker) {
                    String title = "", subtitle = "", address = "", reinforcement = "", distance = "";
                    PelviFen pelviFen = null;
                    ResMedPartner partner = null;

                    if (markerMap.get(selectedMarker) instanceof PelviFen) {
                        pelviFen = (PelviFen) markerMap.get(selectedMarker);
                        title = pelviFen.getName();
                        subtitle = pelviFen.getAddress();
                        // For PelviFen the second line is the category key followed by the
                        // speciality. For partners it is the speciality alone.
                        address = category.getSearchKey();
                        reinforcement = pelviFen.getSpeciality();
                        distance = "";

                        // A zero distance leaves the distance text empty; any other distance is
                        // formatted with the distance format string.
                        if (pelviFen.getCoordinates().getDistance() != 0)
                            distance = (pelviFen.getCoordinates().getDistance() == 0) ? "" : String.format(getString(ResourceIds2.distanceFormat), pelviFen.getCoordinates().getDistance());

                        selectedItem = pelviFen;
                    } else if (markerMap.get(selectedMarker) instanceof ResMedPartner) {
                        partner = (ResMedPartner) markerMap.get(selectedMarker);

                        title = partner.getLastName();

                        if (!TextUtils.isEmpty(partner.getFirstName()))
                            title = partner.getFirstName() + " " + title;
                        // For partners the address line comes from the coordinates object, while
                        // for PelviFen it comes from the item itself.
                        subtitle = partner.getCoordinates().getAddress();
                        address = partner.getSpeciality();

                        distance = "";
                        if (partner.getCoordinates().getDistance() != 0)
                            distance = (partner.getCoordinates().getDistance() == 0) ? "" : String.format(getString(ResourceIds2.distanceFormat), partner.getCoordinates().getDistance());

                        selectedItem = partner;
                    } else {
                        // neither a network care nor a partner marker
                        return false;
                    }
                    nameView.setText(title);
                    // The second line is the address value alone when reinforcement is empty, and
                    // otherwise the address followed by ": " and the reinforcement, e.g. key K and
                    // speciality S give "K: S". Partners leave reinforcement empty and show only
                    // their speciality.
                    String reinforcementToAdd = (reinforcement == null || reinforcement.equals("")) ? "" : ": " + reinforcement;
                    titleView.setText(address + reinforcementToAdd);
                    addressView.setText(subtitle);
                    distanceView.setText(distance);

                    if (AppSession.getInstance().getPrimaryBeneficiaryId() != null) {
                        // The check box shows whether the session already holds this item as a
                        // favorite.
                        favoriteBox.setChecked((pelviFen == null) ? AppSession.getInstance().containsPartner(partner) : AppSession.getInstance().containsPartner(pelviFen));
                    }
                    setDetailsVisible(true);
                    //return true does not center the map 
                    return false;
                }

            });
    }

    /**
     * Shows the searched markers
     *
     * @param items
     * @param keepPosition; keep current position when analysing search results
     */
    private void onResults(List<PelviFen> items, LatLng keepPosition) {
        // Replaces all markers with the new results and hides the panel; type 3 redraws
        // resMedPartners instead of the given items. The camera animates only when keepPosition is
        // non-null, so for other searches it is left for zoomToMarkers.
        clearMarkers();
        setDetailsVisible(false);
        addMarkers((3 == categoriesType) ? resMedPartners : items, keepPosition);
        moveCamera(true, keepPosition);
    }

    /**
     * Fetches the Item near a LatLng
     *
     * @param currentPoint
     * @param keepPosition; keep current point when analysing search results
     */
    private void fetchNetworkCares(final LatLng currentPoint, final boolean keepPosition) {
        // Progress is shown first and hidden by the callback or, for type 3, right away. Types 1
        // and 2 and every value other than 3 each call their own endpoint with the same request
        // and callback; type 3 only zooms over the markers already drawn.
        setLoading(true);
        if (searchCall != null && !searchCall.isCanceled()) {
            searchCall.cancel();
        }

        final HennerNetApi api = HennerNetApi.getInstance(getContext());

        switch (categoriesType) {
            case 1:
                searchCall = api.getItelisCare(buildRequest(category.getCode(), currentPoint), createSearchCallback(currentPoint, keepPosition));
                break;
            case 2:
                searchCall = api.getProviderCare(buildRequest(category.getCode(), currentPoint), createSearchCallback(currentPoint, keepPosition));
                break;
            case 3:
                setLoading(false);
                zoomToMarkers();
                break;
            default:
                searchCall = api.getPartnerCare(buildRequest(category.getCode(), currentPoint), createSearchCallback(currentPoint, keepPosition));
        }
    }

    /**
     * Centers the map to a lat lng
     *
     * @param animate Animate the map centering
     * @param newLatlng Point to center the map to
     */
    private void moveCamera(boolean animate, LatLng newLatlng) {
        // Zoom level 14 is used both animated and not. A null point skips the move and the search;
        // otherwise, when the session's result list is null, a search around the device position
        // starts.
        if (newLatlng != null) {
            if (animate) {
                contentFilter.animateCamera(CameraUpdateFactory.newLatLngZoom(newLatlng, 14));
            } else {
                contentFilter.moveCamera(CameraUpdateFactory.newLatLngZoom(newLatlng, 14));
            }

            if (AppSession.getInstance().getNetworkCares() == null)
                fetchNetworkCares(getCurrentLatLng(), false);
        }
    }

    /**
     * On success, results that arrive after detach are dropped; otherwise the session's stored
     * results are replaced before the markers are redrawn and the camera fits them all. On error,
     * progress is hidden, the markers are cleared and the server message is shown in a toast.
     */
    private Callback<List<PelviFen>> createSearchCallback(final LatLng newLatlng, final boolean keepPosition) {
        return new Callback<List<PelviFen>>() {

            @Override
            public void onResult(List<PelviFen> items, String message) {
                if (getActivity() == null) return;
                AppSession.getInstance().getNetworkCares().clear();
                AppSession.getInstance().addNetworkCares(items);

                // With keepPosition the searched point is passed on, so onResults puts the
                // position marker there and animates the camera to it.
                onResults(items, keepPosition ? newLatlng : null);
                zoomToMarkers();
                ((BaseHennerActivity) getActivity()).showProgress(false);
            }

            @Override
            public void onError(int code, String message) {
                if (getContext() == null) return;

                setLoading(false);
                clearMarkers();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Call back after a location clicked
     *
     * @return ItemClickListener
     */
    private AdapterView.OnItemClickListener createItemClickListener() {
        // Geocodes the chosen suggestion. A found point is kept in selectedLatLng, so later
        // centering uses it, and the search keeps that position. An address that cannot be
        // geocoded only hides the search.
        return new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AnalyticsTracker.logEvent(getContext(), ScreenType.PelviFenPartners.getLabel(), ActionType.Send.getLabel(), "Recherche de professionnel");
                hideSearch();
                String addressText = ((AddressSuggestionAdapter) searchView.getAdapter()).getSuggestionText(position);
                LatLng currentPoint = ((AddressSuggestionAdapter) searchView.getAdapter()).geocodeAddress(getContext(), addressText);
                if (currentPoint != null) {
                    selectedLatLng = currentPoint;
                    fetchNetworkCares(currentPoint, true);
                }
            }
        };
    }

    /**
     * Called before a favorite change and before opening the details screen, so both see the
     * filled-in name.
     */
    private void applyCustomName() {
        // When StringUtils.isBlank holds for the current custom name, the category search key replaces it.
        // Partners are left unchanged.
        if (selectedItem instanceof PelviFen) {
            ((PelviFen) selectedItem).setCustomName(StringUtils.isBlank(((PelviFen) selectedItem).getCustomName()) ? category.getSearchKey() : ((PelviFen) selectedItem).getCustomName());
        }
    }

}
