/*
 * Lists the network cares for the category passed in the fragment's arguments as a swipeable
 * recycler list. It inherits the view setup, argument reading and care loading from
 * BasePlaceSearchFragment's initViews, but hides the inherited search field. Item clicks open the
 * detail screen, and each item's custom actions either place a phone call or open a map location.
 * A phone call first asks for the CALL_PHONE permission, and the number is kept in a field until
 * the permission callback runs. The menu's map item switches to the map fragment with the same
 * category and category type.
 */
package pelvifen.ui;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager;
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager;

import app.adapters.ExpandableItemAdapter;
import app.adapters.PelviFenAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.core.settings.IntentChooser;
import app.resources.LayoutIds;
import app.resources.RawResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.ActionItemHolder;
import app.ui.holders.PelviFenCountHolder;
import app.ui.holders.PelviFenHolder;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.pelviFen.PelviFen;
import com.selvivan.henner.core.models.pelviFen.PelviFenCoordinates;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import app.util.StringUtils;

public class PelviFenListFragment extends BasePlaceSearchFragment {

    /**
     * Holds the number from the last phoneCall action until onPermissionGranted builds the call
     * intent from it.
     */
    private String phoneNumber;

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        try {
            startActivity(IntentChooser.createCallIntent(getString(ResourceIds2.phone_call_uri, phoneNumber)));
        } catch (Exception e) {
            Log.e("pelviFenListFragment", e.getMessage(), e);
            Toast.makeText(getContext(), ResourceIds2.call_unavailable, Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        if (getContext() != null) {
            Toast.makeText(getContext(), ResourceIds2.call_unavailable, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * phoneCall stores the number and asks for the CALL_PHONE permission; the call itself is
     * placed later in onPermissionGranted. mapGo opens the care's coordinates directly. Any other
     * action string throws UnsupportedOperationException.
     */
    protected void handleCareAction(String action, PelviFenCoordinates pelviFenCoordinates) {

        switch (action) {
            case "phoneCall":
                AnalyticsTracker.logEvent(getContext(),
                        ScreenType.PelviFenPartners.getLabel(),
                        ActionType.Call.getLabel(),
                        "Appeler le professionel");

                phoneNumber = pelviFenCoordinates.getPhoneNumber();
                checkStoragePermissions(Manifest.permission.CALL_PHONE);

                break;
            case "mapGo":
                AnalyticsTracker.logEvent(getContext(),
                        ScreenType.PelviFenPartners.getLabel(),
                        ActionType.Go.getLabel(),
                        "Aller chez le professionel");
                openMapLocation(pelviFenCoordinates.getLatitude(), pelviFenCoordinates.getLongitude());

                break;
            default:
                throw new UnsupportedOperationException("event listener is not implemented for action: " + action);
        }
    }

    protected RecyclerView.Adapter createCareAdapter() {

        // The adapter is built from networkCares itself, so the positions the listener receives
        // index the same list the listener reads from.
        ExpandableItemAdapter<PelviFen, PelviFenCountHolder, PelviFenHolder> pelviFenAdapter =
                new PelviFenAdapter(getContext(), networkCares);
        pelviFenAdapter.setExpandListener(new ActionItemHolder.ItemActionListener() {
            @Override
            public void onItemRemove(int position) {

            }

            @Override
            public void onItemClick(int position, View view) {

                AnalyticsTracker.logEvent(PelviFenListFragment.this.getContext(),
                        ScreenType.PelviFenPartners.getLabel(),
                        ActionType.Click.getLabel(), ScreenLabel.PelviFenProDetails.getLabel());

                PelviFen pelviFen = networkCares.get(position);
                ((BaseHennerActivity) getContext()).showPelviFenDetails(pelviFen);
            }

            @Override
            public void onCustomAction(int position, View view, String action) {
                // Actions on a care without coordinates are ignored, so handleCareAction always
                // receives a non-null coordinates object.
                if (networkCares.get(position).getCoordinates() != null) {
                    handleCareAction(action, networkCares.get(position).getCoordinates());
                }
            }
        });
        return pelviFenAdapter;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflter) {
        inflter.inflate(RawResourceIds.network_care_list_menu, menu);
        super.onCreateOptionsMenu(menu, inflter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_network_care_list, container, false);
        // initViews reads the arguments and loads networkCares before the loop below reads it;
        // that list is filled only when categoriesType is not 3.
        super.initViews(view);
        searchView.setVisibility(View.GONE);

        // Entries whose category passes StringUtils.isBlank take the current category's search key. This
        // needs a non-null category whenever such an entry exists.
        for (PelviFen pelviFen : networkCares) {
            if (StringUtils.isBlank(pelviFen.getCategory())) {
                pelviFen.setCategory(category.getSearchKey());
            }
        }
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the map item is handled here: it opens the map fragment with this list's category
        // and category type and returns true. All other items go to the superclass.
        if (ViewIds.action_map == item.getItemId()) {
            AnalyticsTracker.logEvent(getContext(),
                    ScreenType.PelviFenPartners.getLabel(),
                    ActionType.Click.getLabel(), ScreenLabel.PelviFenMap.getLabel());
            ((BaseHennerActivity) getActivity()).showPelviFenFragment("pelviFenMapFragment",
                    category, categoriesType);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected AutocompleteFilter getPlaceFilter() {
        // No type filter is sent with prediction requests from this fragment.
        return null;
    }

    @Override
    public void onResume() {
        // The superclass has already connected the client and set the toolbar text from the
        // category.
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.PelviFenList.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rvCars = getView().findViewById(ViewIds.network_care_recycler_view);
        rvCars.setNestedScrollingEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());

        // The touch guard blocks vertical scrolling while an item animation is still running.
        RecyclerViewTouchActionGuardManager expandableItemManager = new RecyclerViewTouchActionGuardManager();
        expandableItemManager.setInterceptVerticalScrollingWhileAnimationRunning(true);
        expandableItemManager.setEnabled(true);

        RecyclerViewSwipeManager wrappedAdapter =
                new RecyclerViewSwipeManager();
        RecyclerView.Adapter myItemAdapter = createCareAdapter();
        // The swipe manager wraps the care adapter, and the wrapped adapter is the one installed
        // in the RecyclerView.
        RecyclerView.Adapter adapter = wrappedAdapter.createWrappedAdapter(myItemAdapter);
        SimpleItemAnimator animator = new SwipeDismissItemAnimator();
        //noinspection ConstantConditions
        animator.setSupportsChangeAnimations(false);
        rvCars.setLayoutManager(linearLayoutManager);
        rvCars.setAdapter(adapter);  // requires *wrapped* adapter
        rvCars.setItemAnimator(animator);
        // Both managers are attached only after the layout manager, the wrapped adapter and the
        // animator have been set on the RecyclerView.
        expandableItemManager.attachRecyclerView(rvCars);
        wrappedAdapter.attachRecyclerView(rvCars);
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

}
