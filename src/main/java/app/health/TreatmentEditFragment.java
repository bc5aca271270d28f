/*
 * Shows a form to add, view, edit or delete one medical treatment, kept with the others as a JSON
 * list in user preferences, along with an optional picture id. The treatment comes from the
 * "treatmentObject" argument. setUpViews binds the fields and wires date pickers and a button that
 * asks the host activity to show the treatment picture, then sets edit mode and binds the buttons.
 * onSave validates the name and the date pair, updates or builds the treatment, and hands the
 * parsed stored list to saveTreatmentList, which swaps in the treatment by name or appends it.
 * setTreatmentId takes a picture id, stores it at once outside edit mode, and refreshes the fields
 * through onAdd.
 */
package app.health;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.resources.Arrays2;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.core.settings.FileUtils;
import app.core.settings.FormFieldRules;
import app.core.settings.UserPrefs;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.models.health.Treatment;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import app.util.StringUtils;

public class TreatmentEditFragment extends HealthFormFragment {

  private View rootView;
  private CustomEditText nameField;
  private CustomFontTextView startDateField;
  private CustomFontTextView endDateField;
  private CustomBetterSpinner typeSpinner;
  /**
   * Found by the treatment_picture_button id. onAdd sets its label to show or add depending on
   * whether a picture id exists.
   */
  private LoaderButton saveButton;

  /**
   * Treatment being shown or edited. It is null until passed as an argument or created by onSave
   * or setTreatmentId.
   */
  private Treatment treatment;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_treatment_edit, container, false);

    // get params
    Bundle arg = getArguments();
    if (arg != null) {
      treatment = arg.getParcelable("treatmentObject");
    }

    return rootView;
  }

  /**
   * Returns true on an error. With inverse false it requires an end when a start is given; with
   * inverse true it requires a start when an end is given. When both are present it also rejects a
   * start after the end. For a start with an empty end, the false call flags the end field and the
   * true call skips. When both dates are set and out of order, each call flags its own field.
   */
  private boolean validateDates(String start, String end, boolean inverse, CustomFontTextView field, String error) {
    boolean result = false;

    // The date picked by inverse must be present for this call to check anything.
    if (!(inverse ? end.isEmpty() : start.isEmpty())) {
      if (inverse ? start.isEmpty() : end.isEmpty()) {
        field.setError(error);

        if (getContext() != null) {
          Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }

        result = true;
      } else {

        // Uses the same date_format pattern that setUpViews passes to the date pickers.
        DateTimeFormatter format = DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format));
        LocalDateTime startDate = LocalDateTime.parse(start, format);
        LocalDateTime endDate = LocalDateTime.parse(end, format);
        if (startDate.isAfter(endDate)) {
          // The caller's missing-date message is replaced here by the order message.
          error = getString(ResourceIds2.treatment_dates_order_error);

          field.setError(error);

          if (getContext() != null) {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
          }

          result = true;
        }
      }
    }

    return result;
  }

  // replaces the stored treatment with the same name, or appends it
  private void saveTreatmentList(List<Treatment> treatments) {
    // Only the first entry whose name equals the current treatment's name is replaced, which keeps
    // list order and any later duplicates. This needs a non-null treatment with a non-null name.
    boolean found = false;
    List<Treatment> newTreatmentList = new ArrayList<>();
    for (Treatment o : treatments) {
      if (!found && treatment.getName().equals(o.getName())) {
        newTreatmentList.add(treatment);
        found = true;
      } else {
        newTreatmentList.add(o);
      }
    }

    if (!found) {
      newTreatmentList.add(treatment);
    }

    try {
      // A serialization failure is only logged, so callers carry on as if the list were saved.
      UserPrefs.setHealthTreatment(LoganSquare.serialize(newTreatmentList));
    } catch (IOException e) {
      Log.e("healthapp.treatment", "Unable to serialize newTreatmentList: " + e.getLocalizedMessage());
    }
  }

  private void setupSpinner() {

    // Choices come from the treatment_types string array; onSave stores the chosen label text as
    // the type.
    ArrayAdapter<String> triLabels = new ArrayAdapter<String>(getActivity(), LayoutIds.spinner_item, getContext().getResources().getStringArray(Arrays2.treatment_types));
    typeSpinner.setAdapter(triLabels);
  }

  @Override
  public void setUpViews() {

    nameField = rootView.findViewById(ViewIds.treatment_name);
    startDateField = rootView.findViewById(ViewIds.treatment_start_date);
    endDateField = rootView.findViewById(ViewIds.treatment_end_date);
    typeSpinner = rootView.findViewById(ViewIds.treatment_type);
    saveButton = rootView.findViewById(ViewIds.treatment_picture_button);

    startDateField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        createDatePickerDialog(startDateField, getString(ResourceIds2.date_format), null, false).show();
      }
    });

    endDateField.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        createDatePickerDialog(endDateField, getString(ResourceIds2.date_format), null, false).show();
      }
    });

    saveButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (getContext() instanceof BaseAppActivity) {
          ((BaseAppActivity) getContext()).showTreatmentPicture(treatment == null ? null : treatment.getPictureId());
        }
      }
    });

    FormFieldRules.applyToEditText(-1, nameField);
    FormFieldRules.applyToSpinner(-1, typeSpinner);

    setupSpinner();

    // Edit mode is on for a new treatment or one with an empty name.
    setEditMode(treatment == null || treatment.getName().isEmpty());
    bindButtons(rootView);
  }

  @Override
  protected void onAdd() {
    // Each field is filled only when empty, so text already typed or picked survives a refresh
    // such as the one setTreatmentId triggers. This needs a non-null treatment.
    if (nameField.getText().toString().isEmpty()) {
      nameField.setText(treatment.getName());
    }

    DateTimeFormatter format = DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format));
    if (startDateField.getText().toString().isEmpty() && treatment.getStartDate() != null) {
      startDateField.setText(treatment.getStartDate().toString(format));
    }

    if (endDateField.getText().toString().isEmpty() && treatment.getEndDate() != null) {
      endDateField.setText(treatment.getEndDate().toString(format));
    }

    if (typeSpinner.getText().toString().isEmpty()) {
      typeSpinner.setText(treatment.getType());
    }

    // Shows the show label when a non-empty picture id exists, and the add label otherwise.
    saveButton.setText(getString(treatment.getPictureId() != null && !treatment.getPictureId().isEmpty() ? ResourceIds2.treatment_picture_show : ResourceIds2.treatment_picture_add));
  }

  @Override
  protected void onDelete() {
    if (treatment != null) {
      try {
        List<Treatment> treatmentList;
        if (UserPrefs.getHealthTreatment() == null) {
          treatmentList = new ArrayList<Treatment>();
        } else {
          treatmentList = LoganSquare.parseList(UserPrefs.getHealthTreatment(), Treatment.class);
        }

        // index ends at the list size when no name matches, including when the name is null, and
        // then nothing is removed.
        int index = 0;
        for (Treatment t : treatmentList) {
          String id = treatment.getName();
          if (id != null && id.equals(t.getName())) {
            break;
          }
          index++;
        }

        if (index < treatmentList.size()) {
          treatmentList.remove(index);
        }

        // The picture file is deleted whenever a picture id exists, even if no stored entry
        // matched.
        if (treatment.getPictureId() != null && !treatment.getPictureId().isEmpty()) {
          FileUtils.deleteFile(treatment.getPictureId());
        }

        UserPrefs.setHealthTreatment(LoganSquare.serialize(treatmentList));
      } catch (Exception e) {
        // Any exception from parsing, file deletion or serialization is logged, and the screen
        // still closes.
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }
    getActivity().onBackPressed();
  }

  @Override
  protected void onSave() {
    String name = nameField.getText().toString();
    String start = startDateField.getText().toString();
    String end = endDateField.getText().toString();
    String type = typeSpinner.getText().toString();

    boolean hasError = false;
    // All three checks use |= so every failing field shows its error.
    hasError |= (validateField(nameField, name));
    hasError |= validateDates(start, end, false, endDateField, getString(ResourceIds2.treatment_end_date_missing));
    hasError |= validateDates(start, end, true, startDateField, getString(ResourceIds2.treatment_start_date_missing));

    if (!hasError) {
      try {
        // An empty field becomes a null date; a non-empty one is parsed with the date_format
        // pattern.
        LocalDateTime startDateTime = startDateField.getText().toString().equals("") ? null : LocalDateTime.parse(startDateField.getText().toString(), DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format)));
        LocalDateTime endDateTime = endDateField.getText().toString().equals("") ? null : LocalDateTime.parse(endDateField.getText().toString(), DateTimeFormat.forPattern(getContext().getString(ResourceIds2.date_format)));

        List<Treatment> treatmentList;
        if (UserPrefs.getHealthTreatment() == null) {
          treatmentList = new ArrayList<Treatment>();
        } else {
          treatmentList = LoganSquare.parseList(UserPrefs.getHealthTreatment(), Treatment.class);
        }

        // update
        if (treatment != null) {
          // Removal uses Treatment's equality against the parsed entries, before the name or other
          // fields change.
          treatmentList.remove(treatment);
          // Keeps the existing picture id on the updated treatment.
          String id = treatment.getPictureId();

          treatment.setName(name);
          treatment.setStartDate(startDateTime);
          treatment.setEndDate(endDateTime);
          treatment.setType(type);
          treatment.setPictureId(id);
        } else {
          treatment = new Treatment(name, startDateTime, endDateTime, type);
        }

        // Replaces the first stored entry with the treatment's current name, or appends the
        // treatment.
        saveTreatmentList(treatmentList);

        // Serialization errors are caught inside saveTreatmentList, so the screen closes even
        // then; only a parse IOException keeps it open.
        getActivity().onBackPressed();
      } catch (IOException e) {
        Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
      }
    }
  }

  public void setTreatmentId(String treatmentId) {

    if (treatment == null) {
      // Gives the picture id a holder when no treatment exists yet.
      treatment = new Treatment();
    }

    treatment.setPictureId(treatmentId);

    // Outside edit mode the stored list is rewritten right away with the new picture id; in edit
    // mode the id waits for onSave.
    if (!isEditMode()) {
      try {
        List<Treatment> treatmentList = LoganSquare.parseList(UserPrefs.getHealthTreatment(), Treatment.class);
        saveTreatmentList(treatmentList);
      } catch (IOException e) {
        Log.e("healthapp.treatment", "Unable to parse Treatment list: " + e.getLocalizedMessage());
      }
    }

    // Refreshes the picture button label and fills any empty fields from the treatment.
    onAdd();
  }

  @Override
  public void onClick(View v) {
    // Uses the same add-or-edit test as edit mode in setUpViews, based on the name.
    ActionType action = treatment != null && !StringUtils.isEmpty(treatment.getName()) ? ActionType.Edit : ActionType.Add;
    setCategory(action);
    setItemType("traitement");
    super.onClick(v);
  }

  @Override
  public void onResume() {
    super.onResume();

    // The screen is logged and titled only when the host is a BaseAppActivity.
    if (getActivity() instanceof BaseAppActivity) {
      AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportEditTreatment.getLabel());
      ((BaseAppActivity) getActivity()).setToolbarTitle(getString(ResourceIds2.treatment_title));
    }
  }

}
