/*
 * Shows the partners stored in AppSession as favorites in a recycler list and keeps the list
 * current. refreshFavorites reloads the adapter from the session on resume, on tab updates, on
 * favorite removal and on changes reported by the application's favorites observable. The observer
 * is registered in onCreate and removed in onDestroy, so updates reach only a live fragment.
 * refreshFavorites needs the adapter that onCreateView creates.
 */
package pelvifen.ui;

import javax.inject.Inject;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.PelviFenListAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.UpdatableFragment;
import app.callbacks.InAppTagController;
import app.core.settings.UserPrefs;
import app.ixvilia.AnalyticsScreen;
import app.listeners.FavoriteListener;
import app.resources.LayoutIds;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.HennerApplication;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import javax.inject.Inject;

public class PelviFenFavoritesFragment extends UpdatableFragment
        implements FavoriteListener, Observer {

    private PelviFenListAdapter favoritesAdapter;
    @Inject
    private InAppTagController tracker;

    /**
     * The adapter receives a copy of the session's partner list, so later changes to the session
     * list show only after refreshFavorites passes in a new copy.
     */
    protected void setupAdapter() {
        favoritesAdapter = new PelviFenListAdapter(getContext(),
                new ArrayList<>(AppSession.getInstance().getPartners()),
                this);
        setupLinearRecyclerView(recyclerView, favoritesAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((HennerApplication) getActivity().getApplication()).getPelviFenFavoritesObservable().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(LayoutIds.fragment_network_care_favorites, container, false);
        recyclerView = v.findViewById(ViewIds.favorites_recycler_view);
        setupAdapter();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((HennerApplication) getActivity().getApplication()).getPelviFenFavoritesObservable().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is logged only when this fragment is the pager's current page, index 2, the
        // same number getFragmentNo returns, so a page resumed off-screen by the pager is not
        // counted.
        if (getActivity() instanceof MainActivity2 && ((MainActivity2) getActivity()).getViewPager() != null
                && ((MainActivity2) getActivity()).getViewPager().getCurrentItem() == 2) {
            AnalyticsTracker.logScreen(getActivity(), ScreenLabel.PelviFen.getLabel());
            tracker.sendScreenTag(AnalyticsScreen.NETWORK.getScreenName());
        }

        // Preferences are opened under a name made of the package name plus the selected
        // beneficiary id, so each beneficiary gets separate stored preferences; with no selected
        // beneficiary the call is skipped.
        if (getContext() != null && AppSession.getInstance().getSelectedBeneficiaryId() != null)
            UserPrefs.init(getContext(), getContext().getPackageName() + AppSession.getInstance().getSelectedBeneficiaryId());
        refreshFavorites();
    }

    @Override
    public int getFragmentNo() {
        return 2;
    }

    @Override
    public void onFragmentUpdate(int currentItem) {
        refreshFavorites();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    protected void refreshFavorites() {
        // A fresh copy of the session's partner list replaces the adapter's items, so the adapter
        // never holds the session's own list.
        favoritesAdapter.setItems(new ArrayList<>(AppSession.getInstance().getPartners()));
    }

    @Override
    public void onFavoriteRemoved() {
        refreshFavorites();
    }

    @Override
    public void update(Observable o, Object arg) {
        refreshFavorites();
    }

}
