/*
 * Shows the allergy categories as a grid and sends the user either into one category's list or
 * straight to the add-allergy screen. setUpViews runs from the base class after onCreateView. It
 * sets the item type, binds the grid adapter with this fragment as its click listener, and wires
 * the shared add button.
 */
package app.health;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.health.AllergyCategory;

import app.adapters.AllergyAdapter;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.resources.R;

public class AllergyListFragment extends HealthListFragment implements AllergyAdapter.AllergyListener {

    private View rootView;

    @Override
    public void onAllergyClick(View view, int position) {
        // The adapter position is passed directly to AllergyCategory.fromIndex, so the grid order
        // must match the category indices. This cast is not guarded by an instanceof check, unlike
        // the toolbar update.
        AnalyticsTracker.logEvent(getContext(), ScreenType.Health.getLabel(), ActionType.Click.getLabel(), "Accéder catégory allergie");
        ((BaseHennerActivity) getActivity()).showAllergyMedication(AllergyCategory.fromIndex(position));
    }

    @Override
    public void setUpViews() {
        // The item type is read when the add button is clicked, so its event is logged as "Ajouter
        // allergie".
        setItemType("allergie");

        RecyclerView recyclerView = rootView.findViewById(R.id.gohf_allergies_list);
        // This fragment implements AllergyAdapter.AllergyListener, so taps on grid cells come back
        // to onAllergyClick.
        setupGridRecyclerView(recyclerView, new AllergyAdapter(getContext(), this, loadAllergies()));

        setUpAddButton(rootView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gohf_allergies, container, false);

        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(R.string.gohf_allergy_selection_message));
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportHUBAllergies.getLabel());
    }

    /**
     * Passes null, while the per-category form passes a new Allergy already bound to its category.
     */
    @Override
    public void onAdd() {
        ((BaseHennerActivity) getContext()).showAddAllergy(null);
    }
}
