/*
 * Lists the treatments stored in UserPrefs as JSON and opens the add-treatment screen from the
 * shared add button. setUpViews, called by the base class after onCreateView, parses the list with
 * LoganSquare and then hands it to TreatmentAdapter. The toolbar title is set during view
 * creation, and each resume logs the treatment list screen to analytics.
 */
package app.health;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.health.Treatment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.TreatmentAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.core.settings.UserPrefs;
import app.resources.R;

/**
 * Display and manage all added healthy treatment
 *
 */
public class TreatmentListFragment extends HealthListFragment {

    private View rootView;

    @Override
    public void setUpViews() {
        // Used by the inherited add button, whose click event reads "Ajouter traitement".
        setItemType("traitement");

        // treatment list view
        RecyclerView treatmentsRecyclerView = rootView.findViewById(R.id.gohj_fragment_treatment_list);

        // get all treament
        List<Treatment> treatments;
        // UserPrefs.getHealthTreatment is read twice, once to test it for null and once to parse
        // it. Every failure path, whether a missing value, a null parse result or an IOException,
        // leaves a new empty ArrayList.
        try {
            // get current treatment map
            treatments = UserPrefs.getHealthTreatment() == null ? new ArrayList<>() :
                    LoganSquare.parseList(UserPrefs.getHealthTreatment(), Treatment.class);

            if (treatments == null) {
                treatments = new ArrayList<>();
            }
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
            treatments = new ArrayList<>();
        }

        // placeholder item when the list is empty
        if (treatments.isEmpty()) {
            // One blank Treatment is added so the adapter has a single row to show for an empty
            // list; a stored list of zero items becomes a list of size 1. The change stays in
            // memory and is never written back to UserPrefs.
            treatments.add(new Treatment());
        }

        // The list is built once in setUpViews, so treatments added elsewhere appear only when the
        // view is created again.
        setupLinearRecyclerView(treatmentsRecyclerView, new TreatmentAdapter(getContext(), treatments));
        setUpAddButton(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gohj_fragment_treatment_list, container, false);

        // update title
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(R.string.gohj_screen_title));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportListTreatments.getLabel());
    }

    /**
     * The null argument starts a new treatment rather than editing an existing one; the cast
     * relies on the host being a BaseHennerActivity, which the inherited click handler checks
     * first.
     */
    @Override
    public void onAdd() {
        ((BaseHennerActivity) getContext()).showAddTreatment(null);
    }
}
