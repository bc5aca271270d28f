/*
 * Shows a form to add, view, edit or delete one vaccine, which has a date and an optional
 * expiration date and is stored with the others as a JSON list in user preferences. The vaccine
 * comes from the "vaccineObject" argument, and a null vaccine means add mode for the title, edit
 * mode and analytics action. onSave validates the name and the date pair, then either changes the
 * stored entry with the same name or appends a new vaccine, and writes the list back. onDelete
 * removes the first entry with the same name. The date fields use the date_format resource both
 * for display and for parsing.
 */
package app.health;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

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
import com.selvivan.henner.core.models.health.Vaccine;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class VaccineEditFragment extends HealthFormFragment {

  private View rootView;
  private CustomEditText nameField;
  private CustomFontTextView dateField;
  private CustomFontTextView expirationDateField;

  /**
   * Null means a new vaccine; any non-null vaccine counts as existing, even one with an empty
   * name.
   */
  private Vaccine vaccine = null;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_vaccine_edit, container, false);

    // get parameters
    Bundle args = getArguments();
    if (args != null) {
      vaccine = args.getParcelable("vaccineObject");
    }

    if (getContext() instanceof BaseAppActivity) {
      ((BaseAppActivity) getContext()).setToolbarTitle(getString(vaccine == null ? ResourceIds2.vaccine_add_title : ResourceIds2.vaccine_edit_title));
    }

    return rootView;
  }

  /**
   * Always flags the date field, whichever date is wrong, and returns true so the result can be
   * or-ed into the error flag.
   */
  private boolean showError(String error) {
    dateField.setError(error);

    if (getContext() != null) {
      Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    return true;
  }

  @Override
  public void setUpViews() {

    nameField = rootView.findViewById(ViewIds.vaccine_name);
    dateField = rootView.findViewById(ViewIds.vaccine_date);
    expirationDateField = rootView.findViewById(ViewIds.vaccine_expiration_date);

    dateField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        createDatePickerDialog(dateField, getString(ResourceIds2.date_format), null, false).show();
      }
    });

    expirationDateField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        createDatePickerDialog(expirationDateField, getString(ResourceIds2.date_format), null, false).show();
      }
    });

    FormFieldRules.applyToEditText(-1, nameField);

    // a new vaccine starts in edit mode
    setEditMode(vaccine == null);

    bindButtons(rootView);
  }

  @Override
  protected void onAdd() {


    // Needs a non-null vaccine. Null dates show as empty text, which onSave turns back into null.
    DateTimeFormatter format = DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format));
    nameField.setText(vaccine.getName());
    dateField.setText(vaccine.getDate() != null ? vaccine.getDate().toString(format) : "");
    expirationDateField.setText(vaccine.getExpirationDate() != null ? vaccine.getExpirationDate().toString(format) : "");
  }

  @Override
  protected void onDelete() {

    // With no vaccine passed, nothing is written and the screen just closes.
    if (vaccine != null) {
      List<Vaccine> vaccines = null;

      try {
        if (UserPrefs.getHealthVaccins() == null) {
          vaccines = new ArrayList<>();
        } else {
          vaccines = LoganSquare.parseList(UserPrefs.getHealthVaccins(), Vaccine.class);
        }

        // pos ends at the list size when no name matches. Names [Flu, Tetanus] with Polio give 2,
        // so nothing is removed.
        int pos = 0;
        for (Vaccine v : vaccines) {
          if (vaccine.getName().equals(v.getName())) {
            break;
          }
          pos++;
        }

        if (pos < vaccines.size()) {
          vaccines.remove(pos);
        }
        UserPrefs.setHealthVaccins(LoganSquare.serialize(vaccines));
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }
    // Runs even after a failed parse or write.
    getActivity().onBackPressed();
  }

  @Override
  protected void onSave() {
    String name = nameField.getText().toString();
    String date = dateField.getText().toString();
    String expirDate = expirationDateField.getText().toString();

    // check error
    boolean error = false;
    error |= validateField(nameField, name);
    // Dates are checked only when an expiration date is given, which then needs a vaccination date
    // that is not after it. A date with no expiration passes.
    if (!expirDate.isEmpty()) {
      if (date.isEmpty()) {
        error = true;
        error |= showError(getString(ResourceIds2.vaccine_date_missing));
      } else {
        DateTimeFormatter format = DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format));
        LocalDateTime startDate = LocalDateTime.parse(date, format);
        LocalDateTime endDate = LocalDateTime.parse(expirDate, format);
        // Equal dates pass, since only a date strictly after the expiration is an error.
        if (startDate.isAfter(endDate)) {
          error = true;
          error |= showError(getString(ResourceIds2.vaccine_dates_order_error));
        }
      }
    }

    if (!error) {
      try {
        // Empty text becomes a null date.
        LocalDateTime vaccineDate = "".equals(date) ? null : LocalDateTime.parse(date, DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format)));
        LocalDateTime vaccineExpiryDate = "".equals(expirDate) ? null : LocalDateTime.parse(expirDate, DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format)));
        List<Vaccine> vaccines = null;
        if (UserPrefs.getHealthVaccins() == null) {
          vaccines = new ArrayList<>();
        } else {
          vaccines = LoganSquare.parseList(UserPrefs.getHealthVaccins(), Vaccine.class);
        }

        // The stored entry with the vaccine's old name becomes the object being changed, so the
        // serialized list carries the edit.
        if (vaccine != null) {
          for (Vaccine v : vaccines) {
            if (vaccine.getName().equals(v.getName())) {
              vaccine = v;
              break;
            }
          }
          vaccine.setName(name);
          vaccine.setDate(vaccineDate);
          vaccine.setExpirationDate(vaccineExpiryDate);
        } else {
          vaccine = new Vaccine(name, vaccineDate, vaccineExpiryDate);
          vaccines.add(vaccine);
        }
        UserPrefs.setHealthVaccins(LoganSquare.serialize(vaccines));
        // Reached only after a successful write; an IOException leaves the form open.
        getActivity().onBackPressed();
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }

  }


  @Override
  public void onClick(View v) {
    // Add or edit depends only on whether a vaccine was passed.
    ActionType action = vaccine == null ? ActionType.Add : ActionType.Edit;
    setCategory(action);
    setItemType("vaccin");
    super.onClick(v);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportEditVaccine.getLabel());
  }
}
