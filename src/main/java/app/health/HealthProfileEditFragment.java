/*
 * Lets the user create, edit or delete one health profile kept in UserPrefs, with the profile id
 * held in the app session's customer-name slot. onCreateView reads the "isCreation" argument and
 * inflates the layout. setUpViews then picks or mints the id, binds the views, fills the spinners
 * and, outside creation mode, loads the saved values. Save and delete both run through onClick:
 * save checks the form, writes every field and navigates back, while delete clears every field and
 * any treatment files. A photo goes from onClick to the permission check, then onPermissionGranted
 * opens the camera, and onActivityResult crops the image and keeps its Uri until save.
 */
package app.health;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import com.bluelinelabs.logansquare.LoganSquare;
import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.health.Treatment;
import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.joda.time.LocalDateTime;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.core.settings.CircleTransform;
import app.core.settings.FileUtils;
import app.core.settings.FormFieldRules;
import app.core.settings.ImageScale;
import app.core.settings.ImageUtils;
import app.core.settings.UserPrefs;
import app.resources.Arrays2;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class HealthProfileEditFragment extends BaseHealthFragment implements View.OnClickListener {

    /**
     * Profile id copied from the session in setUpViews; it names the picture file and is the value
     * added to or removed from the stored list of health ids.
     */
    private String userId;

    private ImageView photoView;
    private CustomEditText nameField;
    private CustomEditText surnameField;
    private CustomEditText emailField;
    private CustomFontTextView birthDateField;
    private CustomEditText heightField;
    private CustomEditText weightField;
    private CustomBetterSpinner firstSpinner;
    private CustomBetterSpinner secondSpinner;
    private CustomBetterSpinner wholePartSpinner;
    private CustomBetterSpinner decimalPartSpinner;
    private LoaderButton saveButton;
    private LoaderButton deleteButton;
    private View rootView;

    /**
     * Set from the "isCreation" argument; it decides whether a fresh id is minted, whether saved
     * values are loaded, and whether the delete button becomes a cancel button.
     */
    private boolean creationMode = false;

    /**
     * Non-null only after a successful capture and crop; saveProfile stores it only when set, so
     * an edit without a new photo keeps the stored picture.
     */
    private Uri photoUri;

    private void loadPhoto() {
        ImageUtils.loadProfilePicture(getContext(), photoView, UserPrefs.getHealthFirstname(), UserPrefs.getHealthName(), Gender.OTHER, UserPrefs.getHealthPicture());
    }

    private void populateForm() {
        loadPhoto();
        nameField.setText(UserPrefs.getHealthName());
        surnameField.setText(UserPrefs.getHealthFirstname());
        emailField.setText(UserPrefs.getHealthEmail());
        birthDateField.setText(UserPrefs.getHealthBirthdateText());
        // Height and weight are stored as -1 for "none", which shows here as an empty field
        // instead of "-1".
        heightField.setText(UserPrefs.getHealthHeight() >= 0 ? String.valueOf(UserPrefs.getHealthHeight()) : "");
        // The limit watchers are added after setText so the loaded values are not clamped. In
        // creation mode they are added on the empty form instead.
        heightField.addTextChangedListener(createLimitWatcher(heightField, -1, 299));
        weightField.setText(UserPrefs.getHealthWeight() >= 0 ? String.valueOf(UserPrefs.getHealthWeight()) : "");
        weightField.addTextChangedListener(createLimitWatcher(weightField, -1, 725));
        firstSpinner.setText(UserPrefs.getHealthBloodType());
        secondSpinner.setText(UserPrefs.getHealthBloodRhesus());
        if(UserPrefs.getHealthBloodPressure() != null){
            // Pressure is stored as "whole.decimal", for example "120.80" giving spinners 120 and
            // 80; split takes a regex, so the dot is escaped.
            String[] blood = UserPrefs.getHealthBloodPressure().split("\\.");
            if(blood.length > 0) {
                wholePartSpinner.setText(blood[0]);
                decimalPartSpinner.setText(blood[1]);
            }
        }
    }

    private void showBirthDatePicker() {
        hideKeyboard();
        // The field is a text view, so the keyboard is hidden first; the picker writes the date in
        // the resource date format and starts 35 years before today.
        createDatePickerDialog(birthDateField, getString(ResourceIds2.date_format), LocalDateTime.now().minusYears(35).toLocalDate(),true)
                .show();
    }

    /**
     * The current epoch milliseconds, as a decimal string, become the new profile id; setUpViews
     * reads it back from the session right after.
     */
    private void storeCurrentTimestamp() {
        String timestamp = String.valueOf(LocalDateTime.now().toDateTime().getMillis());
        AppSession.getInstance().setCustomerName(timestamp);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(birthDateField.getWindowToken(), 0);
    }

    private void setSpinnerItems(CustomBetterSpinner spinner, String... values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), LayoutIds.spinner_item, values);
        spinner.setAdapter(adapter);
    }

    /**
     * Builds a blank entry followed by min..max inclusive, so the length is the count plus one;
     * for 90..250 that is 162 entries, "" then "90" to "250", and the blank lets the user clear
     * the choice.
     */
    private void setSpinnerNumberRange(CustomBetterSpinner spinner, int min, int max) {
        int length = max - min + 2;
        String[] values = new String[length];
        values[0] = "";
        for (int i = 1; i < values.length; i++)
            values[i] = String.valueOf(min + i - 1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), LayoutIds.spinner_item, values);
        spinner.setAdapter(adapter);
    }

    private void launchImageCapture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The camera app writes the full image into this profile's picture file through a
        // FileProvider whose authority is the activity's prefix plus ".provider"; request code 1
        // comes back to onActivityResult.
        Uri outputFileUri = FileProvider.getUriForFile(getContext(), ((BaseHennerActivity)getActivity()).getProviderAuthorityPrefix() + ".provider",
                FileUtils.getHealthPictureFile(getContext(), userId));
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        startActivityForResult(takePictureIntent, 1);
    }

    /**
     * Clears every stored field of this profile and its treatment files, then navigates according
     * to how many profiles remain; the UserPrefs setters take no id, so the session is pointed at
     * this id first.
     */
    private void deleteAccount() {
        // delete account
        AnalyticsTracker.logEvent(getContext(), ScreenType.HealthAccount.getLabel(), ActionType.Delete.getLabel(), "Compte supprim\u00e9");
        deleteButton.setLoading(true);
        AppSession.getInstance().setCustomerName(userId);

        UserPrefs.setHealthPicture(null);
        UserPrefs.setHealthName(null);
        UserPrefs.setHealthFirstname(null);
        UserPrefs.setHealthEmail(null);
        UserPrefs.setHealthBirthdate(null);
        UserPrefs.setHealthHeight(-1);
        UserPrefs.setHealthWeight(-1);
        UserPrefs.setHealthBloodType(null);
        UserPrefs.setHealthBloodRhesus(null);
        UserPrefs.setHealthBloodPressure(null);

        UserPrefs.clearHealthAllergies();
        UserPrefs.clearHealthVaccins();

        // After removal, whether the id list is empty decides which way the navigation below goes.
        UserPrefs.removeHealthId(userId);

        //delete treatment's files
        if (UserPrefs.getHealthTreatment() != null) {
            try {
                List<Treatment> treatments = LoganSquare.parseList(UserPrefs.getHealthTreatment(), Treatment.class);
                for (Treatment treatment : treatments) {
                    if (treatment.getFilePath() != null && !treatment.getFilePath().isEmpty()) {
                        FileUtils.deleteFile(treatment.getFilePath());
                    }
                }
            } catch (IOException e) {
                Log.e("healthapp.heathprofile", "Unable to parse treatment list in preferences");
            }
            UserPrefs.clearHealthTreatment();
        }

        deleteButton.setLoading(false);

        FragmentManager fm = getFragmentManager();
        sendFragmentUpdate(0);

        // With no profile left, creation mode inside MainActivity2 simply goes back and edit mode
        // switches to tab 3; other hosts pop the back stack down to entry id 1. While other
        // profiles remain, the stack pops to the "healthBookFragment" entry.
        if (UserPrefs.getHealthIds().isEmpty()) {
            if(creationMode) {
                if(getContext() instanceof MainActivity2){
                    getActivity().onBackPressed();
                }else{
                    fm.popBackStackImmediate(1, 0);
                }
            }else{
                if(getContext() instanceof MainActivity2){
                    ((MainActivity2) getContext()).selectTab(3);
                }else{
                    fm.popBackStackImmediate(1, 0);
                }
            }
        }else{
            fm.popBackStackImmediate("healthBookFragment", 0);
        }
    }

    /**
     * Each check sets or clears its own error, so errors from an earlier attempt disappear;
     * nothing is written unless every check passes.
     */
    private void saveProfile() {
        AnalyticsTracker.logEvent(getContext(), ScreenType.HealthAccount.getLabel(), (creationMode ? ActionType.Add : ActionType.Edit).getLabel(), "Compte " + (creationMode ? "cr\u00e9\u00e9" : "\u00e9dit\u00e9"));
        boolean formError = false;

        String errorText = getString(ResourceIds2.required_field_error);
        String errorEmail = getString(ResourceIds2.invalid_format_error);

        // fields verification
        if (nameField.getText().toString().isEmpty()) {
            formError = true;
            nameField.setError(errorText);
        } else {
            nameField.setError(null);
        }

        if (surnameField.getText().toString().isEmpty()) {
            formError = true;
            surnameField.setError(errorText);
        } else {
            surnameField.setError(null);
        }

        if (birthDateField.getText().toString().isEmpty()) {
            formError = true;
            birthDateField.setError(errorText);
        } else {
            birthDateField.setError(null);
        }

        // Email is optional and is matched against Patterns.EMAIL_ADDRESS only when something was
        // typed.
        if (!emailField.getText().toString().isEmpty()) {
            if (!Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches()) {
                formError = true;
                emailField.setError(errorEmail);
            } else {
                emailField.setError(null);
            }
        } else {
            emailField.setError(null);
        }

        // The two pressure spinners are both-or-neither: a whole part of 120 with a blank decimal
        // part flags the decimal spinner, and a blank whole part with a decimal flags the whole
        // one.
        if (wholePartSpinner.getText().toString().isEmpty()) {
            if (decimalPartSpinner.getText().toString().isEmpty()) {
                decimalPartSpinner.setError(null);
                wholePartSpinner.setError(null);
            } else {
                formError = true;
                wholePartSpinner.setError(errorText);
            }
        } else {
            if (decimalPartSpinner.getText().toString().isEmpty()) {
                formError = true;
                decimalPartSpinner.setError(errorText);
            } else {
                decimalPartSpinner.setError(null);
                wholePartSpinner.setError(null);
            }
        }

        // Blood type and rhesus follow the same both-or-neither rule as pressure.
        if (firstSpinner.getText().toString().isEmpty()) {
            if (secondSpinner.getText().toString().isEmpty()) {
                secondSpinner.setError(null);
                firstSpinner.setError(null);
            }else {
                formError = true;
                firstSpinner.setError(errorText);
            }
        } else {
            if (secondSpinner.getText().toString().isEmpty()) {
                formError = true;
                secondSpinner.setError(errorText);
            } else {
                secondSpinner.setError(null);
                firstSpinner.setError(null);
            }
        }

        // Height and weight must be whole numbers because they go through Integer.parseInt below;
        // a dot or comma flags the field with the invalid-format message.
        heightField.setError(null);
        if (!heightField.getText().toString().isEmpty()) {
            if(heightField.getText().toString().contains(".")
                || heightField.getText().toString().contains(",")) {
                formError = true;
                heightField.setError(errorEmail);
            }
        }

        weightField.setError(null);
        if (!weightField.getText().toString().isEmpty()) {
            if (weightField.getText().toString().contains(".")
                || weightField.getText().toString().contains(",")) {
                formError = true;
                weightField.setError(errorEmail);
            }
        }

        if (!formError) {
            saveButton.setLoading(true);

            // Registers the id, new or existing, and points the session at it before the setters
            // run.
            UserPrefs.addHealthId(userId);
            AppSession.getInstance().setCustomerName(userId);

            if (photoUri != null) {
                UserPrefs.setHealthPicture(photoUri.toString());
            }

            UserPrefs.setHealthName(nameField.getText().toString());
            UserPrefs.setHealthFirstname(surnameField.getText().toString());
            UserPrefs.setHealthEmail(emailField.getText().toString());
            UserPrefs.setHealthBirthdate(birthDateField.getText().toString());
            UserPrefs.setHealthHeight(heightField.getText().toString().isEmpty() ? -1 : Integer.parseInt(heightField.getText().toString()));
            UserPrefs.setHealthWeight(weightField.getText().toString().isEmpty() ? -1 : Integer.parseInt(weightField.getText().toString()));
            UserPrefs.setHealthBloodType(firstSpinner.getText().toString());
            UserPrefs.setHealthBloodRhesus(secondSpinner.getText().toString());
            // Two blank spinners are saved as ".", which the profile screen treats as no value
            // because its length is 1.
            UserPrefs.setHealthBloodPressure(wholePartSpinner.getText().toString() + "." + decimalPartSpinner.getText().toString());

            saveButton.setLoading(false);

            FragmentManager fm = getActivity().getSupportFragmentManager();

            sendFragmentUpdate(3);

            // After creation, MainActivity2 removes this fragment by tag and shows the health
            // book. Other hosts pop back if the entry just below the top is
            // "healthRecordFragment", and otherwise do the same remove and show. After an edit,
            // MainActivity2 goes back, and other hosts pop to "healthRecordFragment" or down to
            // entry id 1.
            if (creationMode) {
                if(getContext() instanceof MainActivity2){
                    fm.beginTransaction().remove(fm.findFragmentByTag("healthProfileEditFragment")).commit();
                    ((BaseHennerActivity)getContext()).showHealthBook(creationMode);
                }else{
                    if("healthRecordFragment".equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName())){
                        fm.popBackStackImmediate();
                    }else{
                        fm.beginTransaction().remove(fm.findFragmentByTag("healthProfileEditFragment")).commit();
                        ((BaseHennerActivity)getContext()).showHealthBook(creationMode);
                    }
                }
            } else {
                if(getContext() instanceof MainActivity2){
                    ((MainActivity2)getContext()).onBackPressed();
                }else{
                    if("healthRecordFragment".equals(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 2).getName())){
                        fm.popBackStackImmediate();
                    }else{
                        getFragmentManager().popBackStackImmediate(1, 0);
                    }
                }
            }
        }
    }

    @Override
    protected void onPermissionDenied() {
        if (getContext() != null) {
            Toast.makeText(getContext(), ResourceIds2.permission_denied_message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A new id is minted in creation mode or when the session has none; editing reuses the
     * session's id.
     */
    @Override
    public void setUpViews() {
        // update timestamp if necessary
        if ((creationMode || AppSession.getInstance().getCustomerName() == null)) {
            storeCurrentTimestamp();
        }
        userId = AppSession.getInstance().getCustomerName();

        photoView = rootView.findViewById(ViewIds.edit_profile_picture);
        RelativeLayout cameraButtonContainer = rootView.findViewById(ViewIds.edit_profile_picture_container);
        nameField = rootView.findViewById(ViewIds.edit_profile_name);
        surnameField = rootView.findViewById(ViewIds.edit_profile_firstname);
        emailField = rootView.findViewById(ViewIds.edit_profile_email);
        birthDateField = rootView.findViewById(ViewIds.edit_profile_birthdate);
        heightField = rootView.findViewById(ViewIds.edit_profile_height);
        weightField = rootView.findViewById(ViewIds.edit_profile_weight);
        firstSpinner = rootView.findViewById(ViewIds.edit_profile_blood_type);
        secondSpinner = rootView.findViewById(ViewIds.edit_profile_blood_rhesus);
        wholePartSpinner = rootView.findViewById(ViewIds.edit_profile_pressure_high);
        decimalPartSpinner = rootView.findViewById(ViewIds.edit_profile_pressure_low);
        saveButton = rootView.findViewById(ViewIds.edit_profile_save);
        deleteButton = rootView.findViewById(ViewIds.edit_profile_delete);

        // With no stored profile yet, or while creating, the delete button is restyled as a cancel
        // button; it still runs deleteAccount.
        if(UserPrefs.getHealthIds().isEmpty() || creationMode) {
            deleteButton.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.cancel_button_background));
            deleteButton.setText(getString(ResourceIds2.cancel_label));
        }

        // enable photo
        cameraButtonContainer.setEnabled(true);
        cameraButtonContainer.setClickable(true);

        // callbacks
        saveButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cameraButtonContainer.setOnClickListener(this);

        // The field accepts focus but uses TYPE_NULL input, so focus or a click opens the picker
        // instead of the keyboard; the digit-and-slash listener and the 10-character filter bound
        // any text that does get in.
        birthDateField.setFocusable(true);
        birthDateField.setFocusableInTouchMode(true);
        birthDateField.setKeyListener(DigitsKeyListener.getInstance("0123456789/"));
        birthDateField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        birthDateField.setInputType(InputType.TYPE_NULL);

        hideKeyboard();

        birthDateField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    showBirthDatePicker();
            }
        });

        birthDateField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthDatePicker();
            }
        });

        FormFieldRules.applyToEditTexts(-1,
                nameField,
                surnameField,
                emailField,
                heightField,
                weightField);
        FormFieldRules.applyToSpinners(-1,
                firstSpinner,
                secondSpinner,
                wholePartSpinner,
                decimalPartSpinner);

        birthDateField.setEnabled(true);

        // Pressure choices run from 90 to 250 for the whole part and from 50 to 130 for the
        // decimal part, each with a leading blank.
        setSpinnerNumberRange(wholePartSpinner, 90, 250);
        setSpinnerNumberRange(decimalPartSpinner, 50, 130);

        setSpinnerItems(firstSpinner, getResources().getStringArray(Arrays2.blood_types));
        setSpinnerItems(secondSpinner, getResources().getStringArray(Arrays2.blood_rhesus));

        loadPhoto();

        // In edit mode populateForm adds the limit watchers after loading the values, so each
        // field gets exactly one watcher per setUpViews call in either mode.
        if (!creationMode) {
            populateForm();
        } else {
            heightField.addTextChangedListener(createLimitWatcher(heightField, -1, 299));
            weightField.addTextChangedListener(createLimitWatcher(weightField, -1, 725));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK, such as a cancelled camera, leaves the picture unchanged.
        if (resultCode == Activity.RESULT_OK) {
            File photoFile = FileUtils.getHealthPictureFile(getContext(), userId);
            Uri returnUri = handleCropResult(requestCode, photoFile, "healthProfileEditFragment", data, ImageScale.HealthPictureScale);

            if (photoFile != null && returnUri != null) {
                photoUri = returnUri;

                // Each profile reuses the same file path, so Picasso's cached copy is invalidated
                // before the new image is shown in a circle.
                Picasso.get().invalidate(photoFile);
                Picasso.get().load(returnUri).transform(new CircleTransform()).into(photoView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.edit_profile_save) {
            saveProfile();
        } else if (id == ViewIds.edit_profile_delete) {
            deleteAccount();
        } else if (id == ViewIds.edit_profile_picture_container) {
            // Camera and storage permissions are requested together; once granted,
            // onPermissionGranted launches the camera, and a refusal shows a toast through
            // onPermissionDenied.
            checkStoragePermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_health_profile_edit, container, false);
        Bundle args = getArguments();
        if(args != null){
            creationMode = args.getBoolean("isCreation");
        }

        // The title reads "edit" only when not creating and at least one profile exists; every
        // other case gets the create title.
        if(getContext() instanceof BaseHennerActivity){
            ((BaseHennerActivity)getContext()).setToolbarText(getString(!creationMode && !UserPrefs.getHealthIds().isEmpty() ? ResourceIds2.edit_profile_title : ResourceIds2.create_profile_title));
        }

        return rootView;
    }

    @Override
    public void onResume(){
        super.onResume();
        if(getContext() != null) {
            AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportEditProfile.getLabel());
        }
    }

    /**
     * Clamps whole numbers above max down to max; for example, typing "300" in height becomes
     * "299" with the cursor at the end. Clamping only happens when min is -1, which both callers
     * pass. Text containing a dot or comma is skipped here so that saveProfile reports it. The
     * setText call fires this watcher again, and that second pass stops because the value now
     * equals max.
     */
    private TextWatcher createLimitWatcher(final CustomEditText editText, final int min, final int max) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!s.toString().contains(".") && !s.toString().contains(",")){
                    int amount = -1;
                    if(s.length() > 0)
                        amount = Integer.parseInt(s.toString());
                    if (min == -1 && amount >= 0 && amount > max) {
                        editText.setText(String.valueOf(max));
                        editText.setSelection(editText.getText().length());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }

    @Override
    protected void onPermissionGranted() {
        launchImageCapture();
    }
}
