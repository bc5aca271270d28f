/*
 * Lists the vaccines stored in UserPrefs as JSON and opens the add-vaccine screen from the shared
 * add button. setUpViews runs from the base class after onCreateView. It parses the stored list
 * with LoganSquare, passes it to VaccineAdapter and wires the add button. The toolbar title is set
 * while the view is created, and every resume logs the vaccine list screen.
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
import com.selvivan.henner.core.models.health.Vaccine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.adapters.VaccineAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.core.settings.UserPrefs;
import app.resources.R;

/**
 * Display and manage all added vaccines
 *
 */
public class VaccineListFragment extends HealthListFragment {

    private View rootView;

    @Override
    public void setUpViews() {
        // Set so that the inherited add button logs "Ajouter vaccin".
        setItemType("vaccin");
        RecyclerView vaccinesRecyclerView = rootView.findViewById(R.id.gohk_vaccine_list);

        // get all vaccines
        List<Vaccine> vaccines;
        // Missing data, a null parse result or an IOException each leave a new empty ArrayList,
        // and the exception is logged under this class's simple name.
        try {
            // get current vaccines
            vaccines = UserPrefs.getHealthVaccins() == null ? new ArrayList<>() :
                    LoganSquare.parseList(UserPrefs.getHealthVaccins(), Vaccine.class);
            if (vaccines == null) {
                vaccines = new ArrayList<>();
            }
        } catch (IOException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
            vaccines = new ArrayList<>();
        }

        // placeholder item when the list is empty
        if (vaccines.isEmpty()) {
            // An empty list gets one blank Vaccine so the adapter shows a single row; zero stored
            // vaccines therefore give a list of size 1, and the stored data is left unchanged.
            vaccines.add(new Vaccine());
        }

        // The adapter receives the list as built here, including the placeholder row when nothing
        // was stored.
        setupLinearRecyclerView(vaccinesRecyclerView, new VaccineAdapter(getContext(), vaccines));
        setUpAddButton(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gohk_fragment_vaccine_list, container, false);

        // update title
        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(R.string.gohk_screen_title));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportListVaccines.getLabel());
    }

    /**
     * The null argument opens the vaccine screen for a new entry; the cast relies on the inherited
     * click handler's BaseHennerActivity check.
     */
    @Override
    public void onAdd() {
        ((BaseHennerActivity) getContext()).showAddVaccine(null);
    }
}
