/*
 * Shows the allergies stored for one allergy category in a vertical list, and opens the host
 * activity's allergy editor from a floating button. onCreateView inflates the layout, reads the
 * category from the "allergyMedicationCategory" argument and titles the toolbar with that
 * category's label. The base class then calls setUpViews, which binds the adapter to the category
 * and to the allergies parsed from preferences. A button click builds a new Allergy with an empty
 * name, so its analytics label comes out as "Ajouter allergie".
 */
package app.health;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.adapters.AllergyAdapter2;
import app.resources.R;

/**
 * Lists the allergies of one category and lets the user add a new one
 *
 */
public class AllergyFormFragment extends BaseHealthFragment {

    private View rootView;
    private AllergyCategory category = null;

    @Override
    public void setUpViews() {
        // allergy list view
        RecyclerView allergiesRecyclerView = rootView.findViewById(R.id.gohw_allergy_list);
        // The adapter gets both the current category and the complete stored allergy list from
        // loadAllergies, not a list already narrowed here.
        setupLinearRecyclerView(
                allergiesRecyclerView,
                new AllergyAdapter2(getContext(), category, loadAllergies()));

        // get add button
        FloatingActionButton floatingActionButton = rootView.findViewById(R.id.btn_add_to_godocto);
        // The button on this screen always starts a new allergy; editing an existing one is not
        // wired from here.
        floatingActionButton.setOnClickListener(this::onSaveClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.gohw_list_allergies, container, false);

        BaseBundle bundle = getArguments();

        if (bundle != null) {
            // The value is cast straight to AllergyCategory and is stored before setUpViews runs,
            // because onViewCreated follows onCreateView; without an arguments bundle the field
            // keeps its null default.
            category = (AllergyCategory) bundle.get("allergyMedicationCategory");
        }

        if (getContext() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) getContext()).setToolbarText(getString(R.string.lath_subtitle, getString(category.getLabelRes())));
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportListAllergies.getLabel());
    }

    /**
     * Open the editor for a new allergy of the current category
     */
    private void onSaveClick(View view) {
        // The empty name makes openEditor take its "Ajouter" branch: getName().isEmpty() is true,
        // so the event label is "Ajouter allergie".
        openEditor(new Allergy(category, ""));
    }

    /**
     * Open an editor for the selected allergy
     *
     * @param allergy allergy to edit
     */
    private void openEditor(Allergy allergy) {
        // When the host is not a BaseHennerActivity, neither the analytics event nor the editor
        // happens, so the click has no effect.
        if (getContext() instanceof BaseHennerActivity) {
            // The label is "Ajouter allergie" for a null allergy or one with an empty name, and
            // "Editer allergie" for any other allergy.
            AnalyticsTracker.logEvent(
                    getContext(),
                    ScreenType.Health.getLabel(),
                    ActionType.Click.getLabel(),
                    ((allergy == null || allergy.getName().isEmpty()) ? "Ajouter" : "Editer") + " allergie");
            ((BaseHennerActivity) getContext()).showAddAllergy(allergy);
        }
    }
}
