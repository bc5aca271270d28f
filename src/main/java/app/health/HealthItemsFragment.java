/*
 * Health hub menu: a list backed by a SettingsMenuAdapter whose three options open the health
 * book, the prevention space and a quiz. onResume calls onFragmentUpdate, which builds the adapter
 * the first time and afterwards only refreshes its two date subtitles from UserPrefs, then redraws
 * the list. onResume also logs a screen view chosen by the host type. In an AuthentActivity it
 * also shows the cookie views and restyles the toolbar. Its own onCreateView replaces the
 * parent's, so the parent never adds another HealthItemsFragment inside this one.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.joda.time.LocalDate;

import com.selvivan.henner.core.activities.AuthentActivity;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;

import javax.inject.Inject;

import app.adapters.SettingsMenuAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.core.settings.UserPrefs;
import app.filter.FilterState;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class HealthItemsFragment extends HealthHubHostFragment implements SettingsMenuAdapter.SettingsMenuListener {


    /**
     * Serves both as the adapter's presenter and as the source of the flavour flags that decide
     * whether the news date is shown.
     */
    @Inject
    private FilterState filterState;

    public HealthItemsFragment() {
    }

    private void fillDates(SettingsMenuAdapter adapter) {
        // A stored date at or before the date of instant 0 counts as unset and clears the first
        // subtitle, the same as null.
        if (UserPrefs.getHealthModificationDate() != null && UserPrefs.getHealthModificationDate().isAfter(new LocalDate(0))) {
            adapter.setFirstSubtitle(UserPrefs.getHealthModificationDate().toString(getString(ResourceIds2.date_format)));
        } else {
            adapter.setFirstSubtitle(null);
        }

        // Unlike the first date, this one has no null check. The news date is shown only in builds
        // that are neither Henner XN nor Hollard (FilterState's flavour flags). Otherwise the
        // previous subtitle is left as it is, not cleared.
        if (UserPrefs.getLastDateNews().isAfter(new LocalDate(0))) {
            if (!filterState.isHennerXn() && !filterState.isHollard()) {
                adapter.setSecondSubtitle(UserPrefs.getLastDateNews().toString(getString(ResourceIds2.date_format)));
            }
        }
    }

    private void setupAdapter() {
        // The first call finds no adapter and takes the full path, including UserPrefs.init; every
        // later call only refreshes the dates on the existing adapter.
        if (recyclerView.getAdapter() == null) {
            UserPrefs.init(getContext(), null);
            createAdapter();
        } else {
            SettingsMenuAdapter settingsAdapter = (SettingsMenuAdapter) recyclerView.getAdapter();
            fillDates(settingsAdapter);
        }
    }

    @Override
    public void onFragmentUpdate(int direction) {
        // Before onCreateView has run, recyclerView is null and any update is dropped; direction
        // is never read.
        if (recyclerView == null) {
            return;
        }
        setupAdapter();
        // The redraw runs on both paths, so refreshed subtitles become visible without rebuilding
        // the adapter.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    public void createAdapter() {
        SettingsMenuAdapter adapter = new SettingsMenuAdapter(getContext(), this);

        // The presenter and all count updates are applied before the dates are filled and before
        // the adapter is attached to the list.
        adapter.setPresenter(filterState);
        adapter.updateFrenchCount();
        adapter.updateSpanishCount();
        adapter.updateGermanCount();
        adapter.updatePortugueseCount();
        adapter.updateDefaultCount();
        fillDates(adapter);


        setupLinearRecyclerView(recyclerView, adapter);

    }

    @Override
    public void onSecondOptionClick() {
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).showPreventionSpaceFor(getContext());
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_health_items, container, false);
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(ResourceIds2.health_items_title));
        }

        // Stored in the inherited field that onFragmentUpdate checks, so updates work only after
        // this line has run.
        recyclerView = rootView.findViewById(ViewIds.f_health_items_list);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling the update from onResume refreshes the dates every time the screen comes back
        // into view.
        onFragmentUpdate(-1);
        if (getActivity() instanceof AuthentActivity) {
            AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthOffline.getLabel());

        } else if (getActivity() instanceof MainActivity2) {
            AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthHome.getLabel());

        }

        // The toolbar is restyled with health colours only in an AuthentActivity; other hosts keep
        // their own styling.
        if (getContext() instanceof AuthentActivity) {
            ((AuthentActivity) getContext()).setCookieViewsVisible(true);

            ((AuthentActivity) getContext()).setToolbarText(getString(ResourceIds2.health_items_title));
            ((AuthentActivity) getContext()).styleToolbarLabel();
            ((AuthentActivity) getContext()).setToolbarColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorRes.health_toolbar_background));
            ((AuthentActivity) getContext()).setToolbarTextColor(androidx.core.content.ContextCompat.getColor(getContext(), ColorRes.health_toolbar_text));
        }

    }

    @Override
    public void onFirstOptionClick() {
        if (getContext() instanceof BaseHennerActivity) {
            // The event is filed under the ServicesUtiles screen in an AuthentActivity and under
            // HealthHome in every other BaseHennerActivity.
            String screenName = ScreenType.ServicesUtiles.getLabel();
            if (getContext() instanceof AuthentActivity) {
                screenName = ScreenType.ServicesUtiles.getLabel();
            } else {
                screenName = ScreenType.HealthHome.getLabel();
            }
            AnalyticsTracker.logEvent(getContext(), screenName, ActionType.Click.getLabel(),
                    "Carnet de santé - " + ScreenLabel.Health.getLabel());
            ((BaseHennerActivity) getContext()).routeToHealthBook(getContext());
        }


    }

    @Override
    public void onThirdOptionClick() {
        if (getContext() instanceof BaseHennerActivity) {
            // The same screen-name choice as the first option, with the quiz label as the event
            // detail.
            String screenName = ScreenType.ServicesUtiles.getLabel();
            if (getContext() instanceof AuthentActivity) {
                screenName = ScreenType.ServicesUtiles.getLabel();
            } else {
                screenName = ScreenType.HealthHome.getLabel();
            }
            AnalyticsTracker.logEvent(getContext(), screenName, ActionType.Click.getLabel(),
                    "Carnet de santé - " + ScreenLabel.Quizz.getLabel());
            ((BaseHennerActivity) getContext()).showQuizzByContext(getContext());
        }
    }
}
