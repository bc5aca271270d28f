/*
 * Shows a form to add, view, edit or delete one allergy, kept with the others as a JSON list in
 * user preferences. onCreateView reads the allergy passed under "allergyObject" and sets the
 * toolbar title. setUpViews then binds the fields and either fills them from that allergy or
 * prepares the category spinner for a new one. onSave and onDelete each parse the whole stored
 * list, change it and serialize it back, and they find stored entries only by description. The
 * allergyType field carries the chosen category from the spinner listener into onSave.
 */
package app.health;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.core.settings.FormFieldRules;
import app.core.settings.UserPrefs;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.models.health.Allergy;
import com.selvivan.henner.core.models.health.AllergyCategory;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AllergyEditFragment extends HealthFormFragment {

  /**
   * Inflated in onCreateView and used by setUpViews to find the fields, so setUpViews must run
   * after onCreateView.
   */
  private View rootView;
  private CustomEditText descriptionField;

  private CustomBetterSpinner typeSpinner;

  /**
   * Category written by onSave. It is set by the spinner listener for a new allergy or copied from
   * the passed allergy in setUpViews, and stays null if neither happens.
   */
  private AllergyCategory allergyType = null;

  /**
   * Allergy being edited, or null when adding. An allergy with an empty description is also
   * treated as new for the title, edit mode and analytics action.
   */
  private Allergy allergy = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_allergy_edit, container, false);

    // get the allergy passed as a parameter
    Bundle args = getArguments();
    if (args != null) {
      allergy = args.getParcelable("allergyObject");
    }

    if (getContext() instanceof BaseAppActivity) {
      ((BaseAppActivity) getContext()).setToolbarTitle(getString(allergy == null || allergy.getDescription().isEmpty() ? ResourceIds2.allergy_add_title : ResourceIds2.allergy_edit_title));
    }

    return rootView;
  }

  private void setupSpinner() {
    // Labels follow enum declaration order, and the listener turns the clicked position back into
    // a category with AllergyCategory.fromPosition.
    String[] allergyList = new String[AllergyCategory.values().length];

    // Starts at -1 because it is incremented before each write, so the first label lands at index
    // 0.
    int position = -1;
    for (AllergyCategory itemType : AllergyCategory.values()) {
      position++;
      allergyList[position] = getContext().getString(itemType.getLabelRes());
    }

    ArrayAdapter<String> triLabels;
    triLabels = new ArrayAdapter<String>(getActivity(), LayoutIds.spinner_item, allergyList);
    typeSpinner.setAdapter(triLabels);
    typeSpinner.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        allergyType = AllergyCategory.fromPosition(position);
      }
    });

  }

  @Override
  public void setUpViews() {
    typeSpinner = rootView.findViewById(ViewIds.allergy_type);
    descriptionField = rootView.findViewById(ViewIds.allergy_description);

    setEditMode(allergy == null || allergy.getDescription().isEmpty());
    bindButtons(rootView);

    FormFieldRules.applyToEditText(-1, descriptionField);

    // A new allergy gets the spinner rules and choices. An existing one copies its category into
    // allergyType and fills the fields through onAdd, so no spinner adapter or listener is set and
    // allergyType keeps the stored category.
    if (allergy == null) {
      FormFieldRules.applyToSpinner(-1, typeSpinner);
      setupSpinner();
    } else {
      allergyType = allergy.getCategory();
      onAdd();
    }
  }

  @Override
  protected void onAdd() {

    // Reads allergy without a null check, so it needs the non-null allergy that setUpViews
    // guarantees before calling it.
    typeSpinner.setText(allergy.getCategory().getLabelRes());
    descriptionField.setText(allergy.getDescription());

  }

  @Override
  protected void onDelete() {

    // Entries are found by description, so an allergy with no description removes nothing and the
    // screen just closes.
    if (allergy != null && !allergy.getDescription().isEmpty()) {
      List<Allergy> allergies = null;
      try {
        if (UserPrefs.getHealthAllergies() == null) {
          allergies = new ArrayList<>();
        } else {
          allergies = LoganSquare.parseList(UserPrefs.getHealthAllergies(), Allergy.class);
        }

        // pos ends at the first entry with the same description, or at the list size if none
        // matches. For descriptions [A, B, C], B gives 1, while D gives 3 and nothing is removed.
        int pos = 0;
        for (Allergy a : allergies) {
          if (allergy.getDescription().equals(a.getDescription())) {
            break;
          }

          pos++;
        }
        if (pos < allergies.size()) {
          allergies.remove(pos);
        }
        UserPrefs.setHealthAllergies(LoganSquare.serialize(allergies));
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }

    // Runs even after a failed parse or write, so the screen closes either way.
    getFragmentManager().popBackStack();
  }

  @Override
  protected void onSave() {

    String type = typeSpinner.getText().toString();
    String description = descriptionField.getText().toString();

    // check errors
    boolean error = false;
    // Both checks use |= so each field shows its own error even when the first one fails.
    error |= validateField(typeSpinner, type);
    error |= validateField(descriptionField, description);


    if (!error) {
      List<Allergy> allergies = null;
      try {
        if (UserPrefs.getHealthAllergies() == null) {
          allergies = new ArrayList<>();
        } else {
          allergies = LoganSquare.parseList(UserPrefs.getHealthAllergies(), Allergy.class);
        }

        // update mode
        if (allergy != null && !allergy.getDescription().isEmpty()) {
          boolean found = false;
          for (Allergy a : allergies) {
            if (allergy.getDescription().equals(a.getDescription())) {
              allergy = a;
              found = true;
              break;
            }
          }
          allergy.setCategory(allergyType);
          allergy.setDescription(description);
          if (!found) {
            allergies.add(allergy);
          }
        } else {
          allergy = new Allergy(allergyType, description);
          allergies.add(new Allergy(allergyType, description));
        }

        UserPrefs.setHealthAllergies(LoganSquare.serialize(allergies));
        // Reached only after the write succeeds; an IOException leaves the form open.
        getFragmentManager().popBackStack();
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }

  }


  @Override
  public void onClick(View v) {
    // Uses the same add-or-edit test as the title before passing the click to the base class.
    ActionType action = allergy != null && !allergy.getDescription().isEmpty() ? ActionType.Edit : ActionType.Add;
    setCategory(action);
    setItemType("allergie");
    super.onClick(v);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportEditAllergie.getLabel());
  }

}
