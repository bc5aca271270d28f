/*
 * Shows a beneficiary's profile, contact details, postal address and bank account, and lets the
 * user edit and save each section. Loading runs in a fixed order. onCreateView fetches the
 * beneficiary details, then the bank field descriptions for the stored bank country. Only after
 * that does refreshViews bind the views and build the bank inputs into detailsContainer under
 * per-instance generated IDs. The selected beneficiary and the field descriptions are shared
 * through the AppSession singleton. Each save clones the original beneficiary, copies one
 * section's inputs into the clone and sends both to the update endpoint. Embargo and high-risk
 * checks can then disable the bank inputs and the account save button.
 */
package app.contract.termination;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.Coordinates;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.referenceTable.CountryEmbargo;
import com.selvivan.henner.core.models.referenceTable.CountryFortRisque;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.uimodeldescription.BankDetailFieldDescription;
import com.selvivan.henner.core.models.user.BankAccountDetails;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.CountTransmissionMode;
import com.selvivan.henner.core.models.user.PostalAndMobileDetails;
import com.selvivan.henner.core.network.request.AskBankDetailFieldListRequest;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BankDetailFieldListResponse;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.network.response.MemberInformationsResponse;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;
import com.selvivan.henner.core.views.widgets.LoaderButton;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.callback.ActivityApiCallback;
import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.core.settings.AppState;
import app.core.settings.CircleTransform;
import app.core.settings.DimenUtils;
import app.core.settings.FileUtils;
import app.core.settings.FormFieldRules;
import app.core.settings.ImageScale;
import app.core.settings.ImageUtils;
import app.core.settings.IntentChooser;
import app.core.settings.UserPrefs;
import app.obradex.session.SessionMapper;
import app.lookup.KeyValueLookup;
import app.resources.ColorRes;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.StringIds;
import app.resources.TextStyles;
import app.resources.ViewIds;
import app.util.StringChecks;

/**
 * Inherits several pieces from the base fragment: the permission request (checkStoragePermissions
 * with the onPermissionGranted and onPermissionDenied hooks), the crop step handleCropResult, and
 * sendFragmentUpdate.
 */
public class BankDetailsFragment extends BaseRefundFragment {

    /**
     * Generated IDs for the bank inputs that addBankFieldRow builds at runtime. readFieldValue and
     * clearDetailsAndDisable find those inputs again by the same ID. generateViewId yields IDs
     * that do not clash with resource IDs. Because these are instance fields, each new fragment
     * instance gets a fresh set.
     */
    private final int ibanViewId = ViewCompat.generateViewId();
    private final int bicViewId = ViewCompat.generateViewId();
    private final int accountNumberViewId = ViewCompat.generateViewId();
    private final int accountHolderViewId = ViewCompat.generateViewId();
    private final int variable1ViewId = ViewCompat.generateViewId();
    private final int variable2ViewId = ViewCompat.generateViewId();
    private final int variable3ViewId = ViewCompat.generateViewId();
    private final int domiciliationViewId = ViewCompat.generateViewId();
    private final int phoneViewId = ViewCompat.generateViewId();
    private final int passportIdViewId = ViewCompat.generateViewId();
    private final int secondaryRoutingCodeViewId = ViewCompat.generateViewId();
    private final int secondaryRoutingValueViewId = ViewCompat.generateViewId();
    private final int accountTypeViewId = ViewCompat.generateViewId();
    private final int agencyNameViewId = ViewCompat.generateViewId();
    // agency fields
    private final int agencyCodeViewId = ViewCompat.generateViewId();
    private final int agencyAddressLine1ViewId = ViewCompat.generateViewId();
    private final int agencyAddressLine2ViewId = ViewCompat.generateViewId();
    private final int agencyAddressLine3ViewId = ViewCompat.generateViewId();
    private final int agencyPostalCodeViewId = ViewCompat.generateViewId();
    private final int agencyCityViewId = ViewCompat.generateViewId();
    private final int agencyCountryViewId = ViewCompat.generateViewId();
    /**
     * Bound by refreshViews, so it is null until the first details load completes.
     * copyContactDetails and validateContactFields read it.
     */
    protected CustomEditText emailField;
    private final int bankAddressLine1ViewId = ViewCompat.generateViewId();
    private final int bankAddressLine2ViewId = ViewCompat.generateViewId();
    private final int bankAddressLine3ViewId = ViewCompat.generateViewId();
    private final int bankPostalCodeViewId = ViewCompat.generateViewId();
    private final int bankCityViewId = ViewCompat.generateViewId();
    private final int bankCountryViewId = ViewCompat.generateViewId();
    // fields
    protected boolean editMode = false;
    /**
     * Read from the "editPhotoOnlyMode" argument. When true, the photo stays editable and the
     * contact save click is wired even with editMode false.
     */
    private boolean editPhotoOnlyMode = false;
    // disabled list
    private ArrayList<CustomEditText> disabledFieldList = new ArrayList<>(20);

    /**
     * Inflated layout. Every view lookup in refreshViews and in the section toggle handlers goes
     * through it.
     */
    private View rootView;
    private ImageView photoView;
    private CustomEditText firstNameField;
    private CustomEditText lastNameField;
    private CustomEditText phoneField;
    private CustomEditText mobileField;
    private CustomEditText faxField;
    private CustomEditText nationalityField;
    private CustomFontTextView titleLabel;
    private CustomEditText postalStreetField;
    private CustomEditText postalCityField;
    private CustomEditText postalZipField;
    /**
     * Shows the postal address country label. fillPostalFields fills it, copyPostalDetails maps
     * its label back to a country code, and validateContactFields requires it to be non-empty.
     */
    private CustomBetterSpinner bankSpinner;
    /**
     * Bank country selector. copyBankAccountDetails maps its label to the bank country code, and
     * in edit mode picking an item runs onBankSelected.
     */
    private CustomBetterSpinner bankCodeSpinner;
    /**
     * Account currency selector. In edit mode it lists the reference table's currencies, and
     * copyBankAccountDetails maps its label back to a currency code.
     */
    private CustomBetterSpinner countrySpinner;
    /**
     * Shown in place of countrySpinner, with the same currency label, when the bank country
     * matches an embargo or high-risk entry.
     */
    private CustomBetterSpinner countryRestrictionSpinner;
    private ImageView helpIcon;
    /**
     * Set to true by applyCountryRestrictions once the embargo check is enabled, and not set back
     * to false afterwards. The combined first pass there acts on a match only when an earlier call
     * has already set this flag.
     */
    private boolean embargoApplies = false;
    /**
     * Same pattern as embargoApplies, but for the high-risk check: set to true once that check is
     * enabled and read by the combined first pass on later calls.
     */
    private boolean fortRisqueApplies = false;
    private CustomFontTextView embargoLabel;
    private CustomFontTextView fortRisqueLabel;
    /**
     * Snapshots taken in onCreateView. applyCountryRestrictions only tests whether they are empty;
     * the loops themselves iterate the session lists.
     */
    private List<CountryEmbargo> embargoCountries;
    private List<CountryFortRisque> fortRisqueCountries;
    // layout containers
    private LinearLayout detailsContainer;
    private LinearLayout contactRow;
    private LinearLayout accountRow;
    // save buttons
    private LoaderButton contactSaveButton;
    /**
     * Wired in fillPostalFields to onAgencySaveClick, which saves the postal address section.
     */
    private LoaderButton agencySaveButton;
    /**
     * Wired in fillBankFields. applyCountryRestrictions disables it for a restricted bank country
     * and enables it again at the start of the next check.
     */
    private LoaderButton accountSaveButton;
    // photo
    private String photoUri;
    // model
    private Beneficiary originalBeneficiary;
    /**
     * Rebuilt from a fresh clone of originalBeneficiary by every copy method, so it carries only
     * the section being saved. submitBeneficiaryUpdate sends it together with the original.
     */
    private Beneficiary editedBeneficiary;
    // section toggle
    private ToggleButton contactToggle;
    /**
     * The toggles and labels are looked up in refreshViews. contactToggle comes from the
     * agencyToggleButton ID and agencyToggle from the accountToggleButton ID. Each label click
     * flips its own toggle.
     */
    private CustomFontTextView contactToggleLabel;
    private ToggleButton agencyToggle;
    private CustomFontTextView agencyToggleLabel;
    private ToggleButton addressToggle;
    private CustomFontTextView addressToggleLabel;

    /**
     * Positive-button handler of the tooltip dialog. That dialog is built non-cancelable, so this
     * button is the only way to close it.
     */
    private static void cancelFieldDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Positive-button handler of the photo help dialog, which is also non-cancelable.
     */
    private static void cancelPhotoHelpDialog(DialogInterface dialog, int id) {
        dialog.cancel();
    }

    /**
     * Hides the soft keyboard when the background is touched. Returning false leaves the event
     * unconsumed. getActivity() is used without a null check, so this relies on the fragment being
     * attached.
     */
    private boolean onRootTouch(View v, MotionEvent event) {
        final InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView()
                .getWindowToken(), 0);
        return false;
    }

    /**
     * Decides whether a field's label gets the required marker. Example: required=false and
     * requiredIfNoBic=true, with the codeBic description at present=false, gives true. With
     * codeBic at present=true or present=null it gives false, and with no codeBic entry at all it
     * gives true. A null required flag gives false even when requiredIfNoBic is true, because the
     * second test also needs required to be non-null.
     */
    private boolean isFieldRequired(BankDetailFieldDescription fieldDescription, LinkedHashMap<String, BankDetailFieldDescription> agencyFields) {
        Boolean isRequired = fieldDescription.getRequired();
        Boolean isRequiredIfNoBIC = fieldDescription.getRequiredIfNoBic();

        if (isRequired != null && isRequired) {
            return true;
        }

        if (isRequired != null && isRequiredIfNoBIC != null && isRequiredIfNoBIC) {
            // The BIC entry is looked up in the map passed in. fillBankFields always passes its
            // main bank-field map, whichever section the row belongs to.
            BankDetailFieldDescription BICDescription = agencyFields.get("codeBic");

            // Here a null present flag counts as present. addBankFieldRow is stricter: it builds a
            // row only when present is TRUE.
            return !(BICDescription != null && (BICDescription.getPresent() == null || BICDescription.getPresent()));
        }

        return false;
    }

    /**
     * Shows or hides the contact section. setChecked on the toggle reaches this only when the
     * checked state actually changes.
     */
    private void onContactToggled(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        rootView.findViewById(ViewIds.contactSection).setVisibility(visibility);
    }

    /**
     * Lets the text label work like the toggle itself.
     */
    private void onContactLabelClick(View v) {
        contactToggle.setChecked(!contactToggle.isChecked());
    }

    /**
     * Injects views from outside. refreshViews overwrites both fields with the layout views, so
     * injected values last only until the next refresh.
     */
    public void setContactToggle(ToggleButton toggle, CustomFontTextView toggleLabel) {
        this.contactToggleLabel = toggleLabel;
        this.contactToggle = toggle;
    }

    /**
     * Shows or hides the agency section through agencyToggle, which refreshViews binds to the
     * accountToggleButton view.
     */
    private void onAgencyToggled(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        rootView.findViewById(ViewIds.agencySection).setVisibility(visibility);
    }

    private void onAgencyLabelClick(View v) {
        agencyToggle.setChecked(!agencyToggle.isChecked());
    }

    /**
     * Like setContactToggle, these values are replaced by the layout views on the next
     * refreshViews.
     */
    public void setAgencyToggle(ToggleButton toggle, CustomFontTextView toggleLabel) {
        this.agencyToggleLabel = toggleLabel;
        this.agencyToggle = toggle;
    }

    /**
     * Also overwritten by refreshViews with the layout's normal and restricted currency selectors.
     */
    public void setCountrySpinners(CustomBetterSpinner countrySpinner, CustomBetterSpinner countryRestrictionSpinner) {
        this.countrySpinner = countrySpinner;
        this.countryRestrictionSpinner = countryRestrictionSpinner;
    }

    /**
     * Shows or hides the address section. refreshViews registers this listener on every refresh.
     */
    private void onAddressToggled(CompoundButton buttonView, boolean isChecked) {
        int visibility = isChecked ? View.VISIBLE : View.GONE;
        rootView.findViewById(ViewIds.addressSection).setVisibility(visibility);

    }

    private void onAddressLabelClick(View v) {
        addressToggle.setChecked(!addressToggle.isChecked());
    }

    /**
     * Validates and saves the contact section. It is registered only when the photo is editable,
     * meaning editMode or editPhotoOnlyMode.
     */
    private void onContactSaveClick(View view) {
        if (validateContactForm()) {
            submitBeneficiaryUpdate(contactSaveButton);
        }
    }

    /**
     * The agency save button runs the postal-address copy and validation, so it saves the postal
     * section.
     */
    private void onAgencySaveClick(View view) {
        if (validatePostalForm()) {
            submitBeneficiaryUpdate(agencySaveButton);
        }
    }

    /**
     * Copies the bank inputs into editedBeneficiary. validateAgencyForm returns true in every
     * case, so the update is always submitted and the required markers are not enforced at this
     * step.
     */
    private void onAccountSaveClick(View view) {
        if (validateAgencyForm()) {
            submitBeneficiaryUpdate(accountSaveButton);
        }
    }

    /**
     * Asks for camera and storage access through the base fragment. onPermissionGranted then opens
     * the photo chooser.
     */
    private void onPhotoClick(View view) {
        checkStoragePermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * Reloads the bank form for a newly chosen bank country. A null item or an empty code leaves
     * everything as it is. Otherwise the generated inputs are removed and the session's bank
     * details are cleared, keeping only the new country code. loadBankFields then fetches the
     * matching descriptions and rebuilds the form, so values typed for the previous country are
     * dropped.
     */
    private void onBankSelected(ArrayAdapter<GenericKeyValueItem> adapter, AdapterView<?> parent, View view, int position, long id) {
        String bankCode;
        GenericKeyValueItem item = adapter.getItem(position);
        if (item != null) {
            bankCode = item.getCode();
        } else {
            bankCode = null;
        }

        if (bankCode != null && !bankCode.isEmpty()) {
            clearDetailsContainer();
            // Assumes the selected beneficiary and its bank details are non-null. Clearing before
            // setting the code leaves the new country code as the only stored bank value.
            AppSession.getInstance().getSelectedBeneficiary().getBankAccountDetails().clear();
            AppSession.getInstance().getSelectedBeneficiary().getBankAccountDetails().setBankCountryCode(bankCode);
            loadBankFields(bankCode);
        }
    }

    /**
     * Not cancelable, so only the OK button closes it.
     */
    private void showPhotoHelpDialog(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(StringIds.photoHelpMessage);
        builder.setPositiveButton(this.getString(StringIds.ok), (__, ___) -> cancelPhotoHelpDialog(__, ___));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Shows the tooltip text of one field description. It is reached from the info icon that
     * addBankFieldRow puts next to the input.
     */
    private void showFieldDescriptionDialog(BankDetailFieldDescription fieldDescription, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setMessage(fieldDescription.getTooltip());
        builder.setPositiveButton(this.getString(StringIds.ok), (dialog1, id) -> cancelFieldDialog(dialog1, id));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * After this, readFieldValue finds no generated input and falls back to the stored model
     * values.
     */
    private void clearDetailsContainer() {
        detailsContainer.removeAllViews();
    }

    /**
     * Copies the contact inputs into a fresh clone, then validates only if the postal-and-mobile
     * details differ from the original by equals. Unchanged details return true, and the save
     * proceeds without checks. A CloneNotSupportedException is only logged; the comparison then
     * runs on the previous or partly built editedBeneficiary.
     */
    private boolean validateContactForm() {
        // update object
        try {
            copyContactDetails();
        } catch (CloneNotSupportedException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        // check not null before nullPointer
        if (editedBeneficiary.getPostalAndMobileDetails() != null
                && !editedBeneficiary.getPostalAndMobileDetails().equals(originalBeneficiary.getPostalAndMobileDetails())) {
            // validateContactFields also checks the address fields and the country selector. A
            // contact-only change therefore still fails while the address is incomplete.
            return validateContactFields();
        } else {
            return true;
        }
    }

    /**
     * Only copies the bank inputs; no field is checked here.
     */
    private boolean validateAgencyForm() {
        // update object
        try {
            copyBankAccountDetails();
        } catch (CloneNotSupportedException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }

        return true;
    }

    /**
     * Same flow as validateContactForm, but it copies the postal inputs. Both methods end in the
     * same validateContactFields.
     */
    private boolean validatePostalForm() {
        // update object
        try {
            copyPostalDetails();
        } catch (CloneNotSupportedException e) {
            Log.e(getClass().getSimpleName(), e.getLocalizedMessage(), e);
        }
        // check not null before nullPointer
        if (editedBeneficiary.getPostalAndMobileDetails() != null
                && !editedBeneficiary.getPostalAndMobileDetails().equals(originalBeneficiary.getPostalAndMobileDetails())) {
            return validateContactFields();
        } else {
            return true;
        }
    }

    // validate fields
    protected boolean validateContactFields() {
        // Every check runs, with no early return, so each invalid field shows its error at once.
        // The result is false if any check failed.
        boolean ok = true;
        String email = emailField.getText().toString();
        // Optional fields: empty passes, and a non-empty value must match the platform pattern.
        // Example: "a@b" fails because Patterns.EMAIL_ADDRESS needs a dot in the domain. These
        // optional checks only set an error; they never clear an earlier one themselves.
        if (!email.isEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailField.setError(getString(StringIds.invalidEmail));
            ok = false;
        }
        String phone = phoneField.getText().toString();
        // applyPhoneInputRules limits phone inputs to a numeric keyboard and 10 characters before
        // this pattern check runs.
        if (!phone.isEmpty() && !Patterns.PHONE.matcher(phone).matches()) {
            phoneField.setError(getString(StringIds.invalidPhone));
            ok = false;
        }
        String mobile = mobileField.getText().toString();
        if (!mobile.isEmpty() && !Patterns.PHONE.matcher(mobile).matches()) {
            mobileField.setError(getString(StringIds.invalidPhone));
            ok = false;
        }
        String fax = faxField.getText().toString();
        if (!fax.isEmpty() && !Patterns.PHONE.matcher(fax).matches()) {
            faxField.setError(getString(StringIds.invalidPhone));
            ok = false;
        }

        // Required postal fields: empty sets the required error; otherwise any earlier error is
        // cleared.
        if (postalStreetField.getText().toString().isEmpty()) {
            postalStreetField.setError(getString(StringIds.requiredField));
            ok = false;
        } else {
            postalStreetField.setError(null);
        }

        if (postalCityField.getText().toString().isEmpty()) {
            postalCityField.setError(getString(StringIds.requiredField));
            ok = false;
        } else {
            postalCityField.setError(null);
        }

        if (postalZipField.getText().toString().isEmpty()) {
            postalZipField.setError(getString(StringIds.requiredField));
            ok = false;
        } else {
            postalZipField.setError(null);
        }

        // The country selector is required too. Its text is the shown label, not a code.
        if (bankSpinner.getText().toString().isEmpty()) {
            bankSpinner.setError(getString(StringIds.requiredField));
            ok = false;
        } else {
            bankSpinner.setError(null);
        }

        return ok;
    }

    // build copies of objects
    private void copyContactDetails() throws CloneNotSupportedException {
        // Each copy method starts from a new clone of the original, so only this section's inputs
        // reach editedBeneficiary. Unsaved edits in other sections are not sent.
        editedBeneficiary = (Beneficiary) originalBeneficiary.clone();
        // With no stored details a new empty object is used; otherwise the stored details are
        // cloned before the four contact values are written.
        PostalAndMobileDetails postalAndMobileDetails = (editedBeneficiary.getPostalAndMobileDetails() == null) ? new PostalAndMobileDetails()
                : (PostalAndMobileDetails) editedBeneficiary.getPostalAndMobileDetails().clone();
        // update contact details
        postalAndMobileDetails.setEmail(emailField.getText().toString());
        postalAndMobileDetails.setPhone(phoneField.getText().toString());
        postalAndMobileDetails.setMobilePhone(mobileField.getText().toString());
        postalAndMobileDetails.setFax(faxField.getText().toString());
        editedBeneficiary.setPostalAndMobileDetails(postalAndMobileDetails);
    }

    private void copyPostalDetails() throws CloneNotSupportedException {
        editedBeneficiary = (Beneficiary) originalBeneficiary.clone();
        // Maps the shown country label back to a code. A label not found in the session's country
        // list, or an item with a null code, stores an empty string.
        GenericKeyValueItem countryItem = AppSession.getInstance().findCountryItemByLabel(bankSpinner.getText().toString());
        String countryCode = "";
        if (countryItem != null && countryItem.getCode() != null) {
            countryCode = countryItem.getCode();
        }
        PostalAndMobileDetails postalAndMobileDetails = (editedBeneficiary.getPostalAndMobileDetails() == null) ? new PostalAndMobileDetails()
                : (PostalAndMobileDetails) editedBeneficiary.getPostalAndMobileDetails().clone();
        // update postal details
        postalAndMobileDetails.setCountryCode(countryCode);
        postalAndMobileDetails.setAddressLine1(postalStreetField.getText().toString());
        postalAndMobileDetails.setCity(postalCityField.getText().toString());
        postalAndMobileDetails.setPostalCode(postalZipField.getText().toString());
        editedBeneficiary.setPostalAndMobileDetails(postalAndMobileDetails);
    }

    private void copyBankAccountDetails() throws CloneNotSupportedException {
        // Builds the bank section of editedBeneficiary from the two selectors and every generated
        // input.
        editedBeneficiary = (Beneficiary) originalBeneficiary.clone();
        AppSession appSession = AppSession.getInstance();
        ReferenceTable referenceTable = appSession.getReferenceTable();
        String bankCode = bankCodeSpinner.getText().toString();
        String countryCode = countrySpinner.getText().toString();

        // A blank label, an unknown label or an item with a null code all leave bankCountryCode
        // empty. The lookup by label is repeated for each test.
        String bankCountryCode = "";
        // get country code for bank
        if (StringChecks.isNotBlank(bankCode)
                && appSession.findCountryItemByLabel(bankCode) != null
                && appSession.findCountryItemByLabel(bankCode).getCode() != null) {
            bankCountryCode = appSession.findCountryItemByLabel(bankCode).getCode();
        }

        // Same label-to-code mapping for the currency, but it uses the reference table's currency
        // list instead of the country list.
        String countryAccountCode = "";
        // get account currency code
        if (StringChecks.isNotBlank(countryCode)
                && ReferenceTable.findByLabel(referenceTable.getDevises(), countryCode) != null
                && ReferenceTable.findByLabel(referenceTable.getDevises(), countryCode).getCode() != null) {
            countryAccountCode = ReferenceTable.findByLabel(referenceTable.getDevises(), countryCode).getCode();
        }

        // Inputs not built for this country are absent from detailsContainer. For those,
        // readFieldValue returns the cloned value unchanged.
        BankAccountDetails bankDetails = (editedBeneficiary.getBankAccountDetails() == null) ? new BankAccountDetails()
                : (BankAccountDetails) editedBeneficiary.getBankAccountDetails().clone();
        bankDetails.setCurrencyCode(countryAccountCode);
        bankDetails.setBankCountryCode(bankCountryCode);
        bankDetails.setIban(readFieldValue(ibanViewId, bankDetails.getIban()));
        bankDetails.setBic(readFieldValue(bicViewId, bankDetails.getBic()));
        bankDetails.setAccountNumber(readFieldValue(accountNumberViewId, bankDetails.getAccountNumber()));
        bankDetails.setAccountHolder(readFieldValue(accountHolderViewId, bankDetails.getAccountHolder()));
        bankDetails.setVariable1(readFieldValue(variable1ViewId, bankDetails.getVariable1()));
        bankDetails.setVariable2(readFieldValue(variable2ViewId, bankDetails.getVariable2()));
        bankDetails.setVariable3(readFieldValue(variable3ViewId, bankDetails.getVariable3()));
        bankDetails.setDomiciliation(readFieldValue(domiciliationViewId, bankDetails.getDomiciliation()));
        bankDetails.setTelephone(readFieldValue(phoneViewId, bankDetails.getTelephone()));
        bankDetails.setPassportId(readFieldValue(passportIdViewId, bankDetails.getPassportId()));
        bankDetails.setSecondaryRoutingCode(readFieldValue(secondaryRoutingCodeViewId, bankDetails.getSecondaryRoutingCode()));
        bankDetails.setSecondaryRoutingValue(readFieldValue(secondaryRoutingValueViewId, bankDetails.getSecondaryRoutingValue()));
        bankDetails.setAccountType(readFieldValue(accountTypeViewId, bankDetails.getAccountType()));
        bankDetails.setAgencyName(readFieldValue(agencyNameViewId, bankDetails.getAgencyName()));
        // bank address details
        bankDetails.setBankAddressLine1(readFieldValue(bankAddressLine1ViewId, bankDetails.getBankAddressLine1()));
        bankDetails.setBankAddressLine2(readFieldValue(bankAddressLine2ViewId, bankDetails.getBankAddressLine2()));
        bankDetails.setBankAddressLine3(readFieldValue(bankAddressLine3ViewId, bankDetails.getBankAddressLine3()));
        bankDetails.setBankPostalCode(readFieldValue(bankPostalCodeViewId, bankDetails.getBankPostalCode()));
        bankDetails.setBankCity(readFieldValue(bankCityViewId, bankDetails.getBankCity()));
        // The bank country field is read from its own generated input, separately from the
        // bankCountryCode taken above from bankCodeSpinner.
        bankDetails.setBankCountry(readFieldValue(bankCountryViewId, bankDetails.getBankCountry()));

        // agency details
        bankDetails.setAgencyCode(readFieldValue(agencyCodeViewId, bankDetails.getAgencyCode()));
        // agency address details
        bankDetails.setAgencyAddressLine1(readFieldValue(agencyAddressLine1ViewId, bankDetails.getAgencyAddressLine1()));
        bankDetails.setAgencyAddressLine2(readFieldValue(agencyAddressLine2ViewId, bankDetails.getAgencyAddressLine2()));
        bankDetails.setAgencyAddressLine3(readFieldValue(agencyAddressLine3ViewId, bankDetails.getAgencyAddressLine3()));
        bankDetails.setAgencyPostalCode(readFieldValue(agencyPostalCodeViewId, bankDetails.getAgencyPostalCode()));
        bankDetails.setAgencyCity(readFieldValue(agencyCityViewId, bankDetails.getAgencyCity()));
        bankDetails.setAgencyCountry(readFieldValue(agencyCountryViewId, bankDetails.getAgencyCountry()));
        editedBeneficiary.setBankAccountDetails(bankDetails);
    }

    /**
     * Switches the currency display and the bank form between normal and restricted for the given
     * bank country code. It first resets to the normal state, then runs three passes. Each match
     * in any pass swaps in countryRestrictionSpinner, shows a message, and disables the generated
     * inputs and the save button.
     */
    private void applyCountryRestrictions(String bankCode) {
        // This reset covers the selectors, labels and save button; inputs disabled by an earlier
        // check are not touched.
        countrySpinner.setVisibility(View.VISIBLE);
        countryRestrictionSpinner.setVisibility(View.GONE);
        embargoLabel.setVisibility(View.GONE);
        if (fortRisqueLabel != null) {
            fortRisqueLabel.setVisibility(View.GONE);
        }
        if (!accountSaveButton.isEnabled()) {
            accountSaveButton.setEnabled(true);
            accountSaveButton.setBackgroundColor(getResources().getColor(ColorRes.buttonEnabled));
        }
        // The first pass needs both checks enabled. It pairs every embargo entry with every
        // high-risk entry, so an empty session list means no iterations: 2 embargo codes and 0
        // high-risk codes give 0. A match acts only through embargoApplies and fortRisqueApplies,
        // which earlier calls set.
        if (AppSession.getInstance().getAuthorizations().isEmbargoCheckEnabled() && AppSession.getInstance().getAuthorizations().isHighRiskCheckEnabled() && (!embargoCountries.isEmpty() || !fortRisqueCountries.isEmpty())) {
            for (CountryEmbargo countryEmbargo : AppSession.getInstance().getCountryEmbargoes()) {
                for (CountryFortRisque countryFortRisque : AppSession.getInstance().getCountryRisks()) {
                    if (Objects.equals(bankCode, countryEmbargo.getCode()) || Objects.equals(bankCode, countryFortRisque.getCode())) {
                        // Currency code from the loaded field descriptions. A null or empty code
                        // clears the restricted selector.
                        String bankDetailsFieldCode = AppSession.getInstance().getBankDetailFields().getDeviseCode();

                        countrySpinner.setVisibility(View.GONE);
                        countryRestrictionSpinner.setVisibility(View.VISIBLE);
                        if (bankDetailsFieldCode != null && !bankDetailsFieldCode.isEmpty()) {
                            countryRestrictionSpinner.setText(deviseLabel(bankDetailsFieldCode));
                        } else {
                            countryRestrictionSpinner.setText(null);
                        }

                        if (embargoApplies) {
                            embargoLabel.setText(AppSession.getInstance().getReferenceTable().getMessagePaysSousEmbargo());

                            if (fortRisqueLabel != null) {
                                fortRisqueLabel.setVisibility(View.GONE);
                            }

                            embargoLabel.setVisibility(View.VISIBLE);

                            clearDetailsAndDisable();

                            // This local countrySpinner shadows the field. It is the generated
                            // agency-country input, disabled along with the collected inputs.
                            CustomBetterSpinner countrySpinner = detailsContainer.findViewById(agencyCountryViewId);

                            disableFields(disabledFieldList, countrySpinner);
                        }

                        // When both flags are set, this block runs after the embargo one, and its
                        // high-risk message replaces the embargo message.
                        if (fortRisqueApplies) {
                            if (embargoLabel != null) {
                                embargoLabel.setVisibility(View.GONE);
                            }

                            if (fortRisqueLabel != null) {
                                fortRisqueLabel.setText(AppSession.getInstance().getReferenceTable().getMessagePaysFortRisque());
                                fortRisqueLabel.setVisibility(View.VISIBLE);
                            } else {
                                embargoLabel.setVisibility(View.VISIBLE);
                                embargoLabel.setText(AppSession.getInstance().getReferenceTable().getMessagePaysFortRisque());
                            }

                            clearDetailsAndDisable();

                            CustomBetterSpinner countrySpinner = detailsContainer.findViewById(agencyCountryViewId);

                            disableFields(disabledFieldList, countrySpinner);
                        }
                    }
                }
            }
        }

        // check for embargo
        if (AppSession.getInstance().getAuthorizations().isEmbargoCheckEnabled()) {
            // Marks the embargo check as applying for later calls even when nothing matches. It
            // then compares the code alone against the embargo list.
            embargoApplies = true;
            for (CountryEmbargo countryEmbargo : AppSession.getInstance().getCountryEmbargoes()) {
                if (Objects.equals(bankCode, countryEmbargo.getCode())) {

                    String bankDetailsFieldCode = AppSession.getInstance().getBankDetailFields().getDeviseCode();

                    countrySpinner.setVisibility(View.GONE);
                    countryRestrictionSpinner.setVisibility(View.VISIBLE);
                    if (bankDetailsFieldCode != null && !bankDetailsFieldCode.isEmpty()) {
                        countryRestrictionSpinner.setText(deviseLabel(bankDetailsFieldCode));
                    } else {
                        countryRestrictionSpinner.setText(null);
                    }

                    embargoLabel.setText(AppSession.getInstance().getReferenceTable().getMessagePaysSousEmbargo());

                    if (fortRisqueLabel != null) {
                        fortRisqueLabel.setVisibility(View.GONE);
                    }

                    embargoLabel.setVisibility(View.VISIBLE);

                    clearDetailsAndDisable();

                    CustomBetterSpinner countrySpinner = detailsContainer.findViewById(agencyCountryViewId);

                    disableFields(disabledFieldList, countrySpinner);
                }
            }
        }

        // check for fortRisque
        if (AppSession.getInstance().getAuthorizations().isHighRiskCheckEnabled()) {
            // Runs after the embargo pass, so a code on both lists ends with the high-risk
            // message. embargoLabel is hidden, and the message goes to fortRisqueLabel, or into
            // embargoLabel when that label is absent.
            fortRisqueApplies = true;
            for (CountryFortRisque countryFortRisque : AppSession.getInstance().getCountryRisks()) {

                if (Objects.equals(bankCode, countryFortRisque.getCode())) {
                    String bankDetailsFieldCode = AppSession.getInstance().getBankDetailFields().getDeviseCode();

                    countrySpinner.setVisibility(View.GONE);
                    countryRestrictionSpinner.setVisibility(View.VISIBLE);
                    if (bankDetailsFieldCode != null && !bankDetailsFieldCode.isEmpty()) {
                        countryRestrictionSpinner.setText(deviseLabel(bankDetailsFieldCode));
                    } else {
                        countryRestrictionSpinner.setText(null);
                    }

                    if (embargoLabel != null) {
                        embargoLabel.setVisibility(View.GONE);
                    }

                    if (fortRisqueLabel != null) {
                        fortRisqueLabel.setText(AppSession.getInstance().getReferenceTable().getMessagePaysFortRisque());
                        fortRisqueLabel.setVisibility(View.VISIBLE);
                    } else {
                        embargoLabel.setVisibility(View.VISIBLE);
                        embargoLabel.setText(AppSession.getInstance().getReferenceTable().getMessagePaysFortRisque());
                    }

                    clearDetailsAndDisable();

                    CustomBetterSpinner countrySpinner = detailsContainer.findViewById(agencyCountryViewId);

                    disableFields(disabledFieldList, countrySpinner);
                }

            }

        }
    }

    /** The label of the currency with this code, or null when the reference table has none. */
    private static String deviseLabel(String code) {
        GenericKeyValueItem devise = AppSession.getInstance().getReferenceTable().findDeviseByCode(code);
        return devise != null ? devise.getLabel() : null;
    }

    // collects the generated bank fields to disable and disables the account save button
    private void clearDetailsAndDisable() {
        // Appends 21 generated inputs on each call. Inputs not built for this bank country come
        // back null, and disableFields skips them. The list is not cleared, so repeated matches
        // add the same views again and they are disabled again. The routing code and value,
        // account type, telephone and both country inputs are not collected. The caller disables
        // the agency country separately.
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(ibanViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(bicViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(accountNumberViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(accountHolderViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(domiciliationViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(bankPostalCodeViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(bankCityViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(variable1ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(variable2ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(variable3ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyAddressLine1ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyAddressLine2ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyAddressLine3ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(bankAddressLine1ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(bankAddressLine2ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(bankAddressLine3ViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(passportIdViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyCityViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyPostalCodeViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyCodeViewId));
        disabledFieldList.add((CustomEditText) detailsContainer.findViewById(agencyNameViewId));

        // With the button disabled, onAccountSaveClick cannot run until the next
        // applyCountryRestrictions enables it again.
        accountSaveButton.setEnabled(false);
        accountSaveButton.setBackgroundColor(getResources().getColor(ColorRes.disabledButton));
    }

    /**
     * Greys out every non-null input in the list. If a restricted selector is given, it is
     * disabled too and gets the disabled-spinner drawable through FormFieldRules.
     */
    public void disableFields(ArrayList<CustomEditText> disabledFieldList, CustomBetterSpinner countrySpinnerRestricted) {
        for (CustomEditText field : disabledFieldList) {
            if (field != null) {
                field.setEnabled(false);
                field.setBackgroundColor(getResources().getColor(ColorRes.disabledField));
            }
        }

        if (countrySpinnerRestricted != null) {
            countrySpinnerRestricted.setEnabled(false);
            countrySpinnerRestricted.setBackgroundColor(getResources().getColor(ColorRes.disabledField));
            FormFieldRules.applyDisabledSpinner(DrawableIds.disabledSpinnerBackground, countrySpinnerRestricted);
        }
    }

    /**
     * Gives each phone input a numeric keyboard and at most 10 characters. setFilters replaces any
     * filters set before. refreshViews calls this after fillContactFields has set the values.
     */
    protected void applyPhoneInputRules(EditText... fields) {
        for (EditText field : fields) {
            field.setInputType(InputType.TYPE_CLASS_NUMBER);
            field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }
    }

    /**
     * Reads one generated input, falling back to the stored value. A text input returns its
     * current text when either value is non-empty: clearing a stored "X1" saves "", while an empty
     * input over a null stored value keeps null. A selector returns the code of the item whose
     * label equals its shown text. No match, or no view with this ID, returns the fallback.
     */
    private String readFieldValue(int viewId, String fallback) {
        View v = detailsContainer.findViewById(viewId);
        if (v != null) {
            if (v instanceof CustomEditText) {
                CustomEditText c = (CustomEditText) v;
                String currentValue = c.getText().toString();
                if ((fallback != null && !fallback.equals("")) || (currentValue != null && !currentValue.equals(""))) {
                    return c.getText().toString();
                } else {
                    return fallback;
                }
            } else if (v instanceof CustomBetterSpinner) {
                CustomBetterSpinner spinner = (CustomBetterSpinner) v;
                Adapter adapter = spinner.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // Adapters built in addBankFieldRow only hold items with non-empty labels,
                    // since empty options are skipped there.
                    if (((GenericKeyValueItem) adapter.getItem(i)).getLabel().equals(spinner.getText().toString())) {
                        return ((GenericKeyValueItem) adapter.getItem(i)).getCode();
                    }
                }
            }
        }
        return fallback;

    }

    /**
     * Sets the help icon to open the photo help dialog. fillBankFields calls this twice in edit
     * mode, and the second call simply replaces the listener.
     */
    private void toggleAgencyFields() {
        helpIcon.setOnClickListener(this::showPhotoHelpDialog);
    }

    // builds a label and an input (text field or spinner) for one bank detail field
    private void addBankFieldRow(LinkedHashMap<String, BankDetailFieldDescription> agencyFields, BankDetailFieldDescription fieldDescription,
            String value, int viewId, Context context) {
        // Builds nothing unless present is TRUE; a null flag skips the field. The label goes above
        // the input through addLabelRow. With a tooltip, the input shares a horizontal row with an
        // info icon, weighted 9 to 1 so the input takes nine tenths of the width.
        if (fieldDescription != null && fieldDescription.getPresent() != null && fieldDescription.getPresent()) {
            ViewGroup.MarginLayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin is converted from dp, while the bottom margin of 10 is passed as raw
            // pixels.
            rowParams.setMargins(0, DimenUtils.dpToPx(context, 10.0F), 0, 10);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams fieldParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            fieldParams.weight = 9.0F;
            LinearLayout.LayoutParams helpParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            helpParams.leftMargin = DimenUtils.dpToPx(context, 5.0F);
            helpParams.topMargin = DimenUtils.dpToPx(context, 8.0F);
            helpParams.weight = 1.0F;
            ImageView helpView = new ImageView(getContext());
            helpView.setImageResource(DrawableIds.infoIcon);
            helpView.setOnClickListener(v -> showFieldDescriptionDialog(fieldDescription, v));
            // Example: a required field labelled "IBAN" is shown as "IBAN" followed by the
            // required marker string, and the same text becomes the input's hint.
            String label = isFieldRequired(fieldDescription, agencyFields)
                    ? fieldDescription.getLabel() + context.getResources().getString(StringIds.requiredFieldMarker)
                    : fieldDescription.getLabel();
            addLabelRow(label, getContext(), 16, 10, true, TextStyles.fieldLabel);
            // The type match ignores case, so "TEXT" also builds a text input. Any type other than
            // text or select leaves only the label added above.
            if (fieldDescription.getType() != null && fieldDescription.getType().equalsIgnoreCase("text")) {
                CustomEditText field = new CustomEditText(getContext());
                field.setId(viewId);
                field.setInputType(InputType.TYPE_CLASS_TEXT);
                field.setHint(label);
                // value is null when the model field is unset, so it is checked before use.
                if (value != null && !value.isEmpty()) {
                    field.setText(value);
                }
                if (fieldDescription.getMaxLength() != null) {
                    // byteValue keeps only the low 8 bits of the maximum length, so lengths up to
                    // 127 pass through unchanged.
                    field.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fieldDescription.getMaxLength().byteValue())});
                }
                // A numeric field replaces the text input type set above.
                if (fieldDescription.getNumeric() != null && fieldDescription.getNumeric()) {
                    field.setInputType(InputType.TYPE_CLASS_NUMBER);
                }
                // In edit mode, editable styling needs the prescription authorization and an
                // attached activity.
                if (editMode && AppSession.getInstance().hasPrescriptionAuthorization() && getActivity() != null) {
                    FormFieldRules.applyEditableFields(DrawableIds.editableFieldBackground, field);
                }
                // Without a tooltip, the input is added directly and gets editable styling
                // whatever the mode.
                if (fieldDescription.getTooltip() != null && !fieldDescription.getTooltip().isEmpty()) {
                    row.addView(field, fieldParams);
                    row.addView(helpView, helpParams);
                    detailsContainer.addView(row, rowParams);
                } else {
                    FormFieldRules.applyEditableFields(DrawableIds.editableFieldBackground, field);
                    detailsContainer.addView(field, rowParams);
                }
            } else if (fieldDescription.getType() != null && fieldDescription.getType().equalsIgnoreCase("select")) {
                // Only options with both a non-empty key (code) and a non-empty value (label)
                // become items. The map's order sets the item order.
                List<GenericKeyValueItem> items = new ArrayList<>();
                LinkedHashMap<String, String> options = fieldDescription.getOptions();
                if (options != null) {
                    for (Map.Entry<String, String> option : options.entrySet()) {
                        if (StringChecks.isNotEmpty(option.getKey()) && StringChecks.isNotEmpty(option.getValue())) {
                            GenericKeyValueItem item = new GenericKeyValueItem();
                            item.setCode(option.getKey());
                            item.setLabel(option.getValue());
                            items.add(item);
                        }
                    }
                }
                ArrayAdapter<GenericKeyValueItem> adapter = new ArrayAdapter<>(context, LayoutIds.spinnerItem, items);
                CustomBetterSpinner spinner = new CustomBetterSpinner(getContext());
                spinner.setId(viewId);
                // Preselects the item whose code matches the stored value. An unknown or empty
                // value leaves the selector blank, showing its hint.
                GenericKeyValueItem selectedItem = (value != null) ? KeyValueLookup.findByCode(items, value) : null;
                if (value != null && !value.isEmpty() && selectedItem != null) {
                    spinner.setText(selectedItem.getLabel());
                }
                spinner.setAdapter(adapter);
                spinner.setHint(fieldDescription.getLabel());
                int background = DrawableIds.editableFieldBackground;
                spinner.setBackgroundResource(background);
                // Not focusable, so touching it does not open the keyboard for typing.
                spinner.setFocusable(false);
                spinner.setFocusableInTouchMode(false);
                spinner.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                // Selectable only in edit mode with the prescription authorization and an attached
                // activity; otherwise it just shows the value.
                spinner.setEnabled(editMode && AppSession.getInstance().hasPrescriptionAuthorization() && getActivity() != null);
                if (fieldDescription.getTooltip() != null && !fieldDescription.getTooltip().isEmpty()) {
                    row.addView(spinner, fieldParams);
                    row.addView(helpView, helpParams);
                    detailsContainer.addView(row, rowParams);
                } else {
                    FormFieldRules.applyEditableSpinners(background, spinner);
                    detailsContainer.addView(spinner, rowParams);
                }
            }
        }
    }

    /**
     * Adds a label line to detailsContainer. A styled label is a CustomFontTextView whose text
     * style is read as an integer resource. An unstyled label is a bold TextView, and its styleRes
     * argument (callers pass -1) is never read. Text size is in sp and the top margin in dp.
     */
    private void addLabelRow(String text, Context context, int textSize, int topMarginDp, boolean styled, int styleRes) {
        TextView labelView;
        if (styled) {
            CustomFontTextView styledLabel = new CustomFontTextView(context);
            labelView = styledLabel;
            styledLabel.setTextStyle(context.getResources().getInteger(styleRes));
        } else {
            labelView = new TextView(context);
            labelView.setTypeface(labelView.getTypeface(), Typeface.BOLD);
        }
        labelView.setText(text);
        labelView.setTextColor(ContextCompat.getColor(context, ColorRes.labelText));
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, DimenUtils.dpToPx(context, topMarginDp), 0, 0);
        detailsContainer.addView(labelView, params);
    }

    // data interface
    private void loadBeneficiaryDetails() {
        // Needs an attached context. The host activity is cast to the base activity class to show
        // the progress indicator, so the fragment must be hosted by one.
        if (getContext() != null) {
            ((BaseHennerActivity) getContext()).showProgress(true);
        } else {
            return;
        }
        HennerNetApi.getInstance(getContext()).getBeneficiaryDetails(new Callback<BeneficiaryDetailsResponse>() {
            @Override
            public void onError(int code, String errorMessage) {
                // On failure, only the progress is hidden and the message shown. refreshViews is
                // not called, so the views stay unfilled and their listeners unset.
                if (getContext() != null) {
                    ((BaseHennerActivity) getContext()).showProgress(false);
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResult(BeneficiaryDetailsResponse result, String message) {
                // Stores the fetched bank, postal and transmission details on the session's
                // selected beneficiary before anything reads them. A null result keeps the session
                // as it was.
                if (getContext() != null) {
                    if (result != null) {
                        AppSession.getInstance().updateSelectedBeneficiaryDetails(result.getBankAccountDetails(), result.getPostalAndMobileDetails(), result.getCountTransmissionMode());
                    }
                    ((BaseHennerActivity) getContext()).showProgress(false);
                } else {
                    return;
                }

                // With a stored bank country code, the field descriptions are fetched first, and
                // loadBankFields then calls refreshViews. Without one, the descriptions are
                // cleared so fillBankFields builds no bank inputs, and the views are refreshed at
                // once.
                String bankCode = AppSession.getInstance().getSelectedBeneficiary().getBankAccountDetails().getBankCountryCode();
                if (bankCode != null && !bankCode.isEmpty()) {
                    loadBankFields(bankCode);
                } else {
                    AppSession.getInstance().setBankDetailFields(null);
                    refreshViews();
                }
            }
        });


    }

    /**
     * Sends editedBeneficiary, as built by the last validate method, together with
     * originalBeneficiary. The save handlers always validate first, so editedBeneficiary reflects
     * the section being saved.
     */
    private void submitBeneficiaryUpdate(LoaderButton saveButton) {
        if (getContext() == null || getActivity() == null) {
            return;
        }

        // Logs the click before the request is built and the button switches to its loading state.
        AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.Click.getLabel(), "Enregistrer modification du profil");
        // request
        UpdateBeneficiaryDetailsRequest updateRequest = new UpdateBeneficiaryDetailsRequest(originalBeneficiary, editedBeneficiary);
        saveButton.setLoading(true);
        // case photo
        if (StringChecks.isNotEmpty(photoUri)) {
            if (getContext() != null) {
                Toast.makeText(getContext(), getString(StringIds.photoSavedMessage), Toast.LENGTH_LONG).show();
            }
            saveButton.setLoading(false);
            trackPhotoSaved();
            sendFragmentUpdate(4, 0);
            getActivity().onBackPressed();
        }
        // The button's context: in the photo case the screen has already been left (getContext() is null).
        HennerNetApi.getInstance(saveButton.getContext()).updateBeneficiaryDetails(updateRequest, new Callback<String>() {
            @Override
            public void onError(int code, String errorMessage) {
                // A failure resets the button and shows the message only while the fragment is
                // attached.
                if (getContext() != null) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateFail.getLabel(), "Modification du profil échouée");
                    Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    saveButton.setLoading(false);
                }
            }

            @Override
            public void onResult(String message, String b) {
                // On success, the toast shows the second callback argument. Member information is
                // then fetched again and mapped into the session before the screen closes. The
                // button's loading state ends after that second reply.
                if (getContext() != null && getActivity() != null) {
                    AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateSuccess.getLabel(), "Modification du profil enregistrée");
                    Toast.makeText(getActivity(), b, Toast.LENGTH_LONG).show();
                    if (StringChecks.isNotEmpty(photoUri)) {
                        trackPhotoSaved();
                    }
                    sendFragmentUpdate(4, 0);
                    // send update success and redirect with updated member informations
                    HennerNetApi.getInstance(getActivity())
                            .getMemberInformations(new ActivityApiCallback(getActivity()) {
                                @Override
                                public void onError(int code, String errorMessage) {
                                    // Even when the refresh fails, the screen is left, since the
                                    // update itself succeeded.
                                    if (getActivity() != null) {
                                        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                                        getActivity().onBackPressed();
                                        saveButton.setLoading(false);
                                    }
                                }

                                @Override
                                public void onResult(MemberInformationsResponse result, String message) {
                                    // update global session
                                    SessionMapper.applyMemberInformations(AppSession.getInstance(), result);
                                    // Leaves the screen only while attached, but the loading state
                                    // is reset either way.
                                    if (getActivity() != null) {
                                        getActivity().onBackPressed();
                                    }
                                    saveButton.setLoading(false);
                                }
                            });
                }
            }
        });
    }

    /**
     * Stores the new photo's URI as the picture path that refreshViews passes to
     * ImageUtils.loadProfilePhoto, and logs the event. Nothing happens once the fragment is
     * detached.
     */
    private void trackPhotoSaved() {
        if (getContext() != null) {
            UserPrefs.setPicturePath(photoUri);
            AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.Add.getLabel(), "Photo de profil enregistrée");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout and starts loading. Views are bound, filled and given listeners
        // in refreshViews after the network replies.
        rootView = inflater.inflate(LayoutIds.fragmentUserProfile, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Both flags stay false when the fragment has no arguments.
            editMode = args.getBoolean("editMode", false);
            editPhotoOnlyMode = args.getBoolean("editPhotoOnlyMode", false);
        }
        // Any touch on the background hides the keyboard.
        rootView.setOnTouchListener((v, event) -> onRootTouch(v, event));

        // Snapshots that applyCountryRestrictions uses to skip its first pass when both lists are
        // empty.
        embargoCountries = AppSession.getInstance().getCountryEmbargoes();
        fortRisqueCountries = AppSession.getInstance().getCountryRisks();

        // views are refreshed once the details are loaded
        loadBeneficiaryDetails();
        return rootView;
    }

    /**
     * Binds every view from the layout, fills the sections and registers listeners. It runs again
     * after each bank field load, so repeat calls are expected. Views are looked up afresh, and
     * each set listener replaces the previous one instead of adding another.
     */
    protected void refreshViews() {
        // session beneficiary
        Beneficiary sessionBeneficiary = AppSession.getInstance().getSelectedBeneficiary();
        if (sessionBeneficiary != null) {
            // originalBeneficiary is the session object itself, and the transmission-mode flag is
            // written onto its postal details here. A null session beneficiary keeps the previous
            // original.
            originalBeneficiary = sessionBeneficiary;
            CountTransmissionMode mode = sessionBeneficiary.getCountTransmissionMode();
            if (originalBeneficiary.getPostalAndMobileDetails() != null) {
                // Example: a null mode and an inactive mode both set the flag to false.
                originalBeneficiary.getPostalAndMobileDetails().setTransmissionModeActive(mode != null && mode.isActive());
            }
        }
        // profile section views
        photoView = rootView.findViewById(ViewIds.bankDetailsPhotoView);
        firstNameField = rootView.findViewById(ViewIds.userProfileFirstNameField);
        lastNameField = rootView.findViewById(ViewIds.userProfileLastNameField);
        emailField = rootView.findViewById(ViewIds.userProfileEmailField);
        phoneField = rootView.findViewById(ViewIds.userProfilePhoneField);
        mobileField = rootView.findViewById(ViewIds.userProfileMobileField);
        faxField = rootView.findViewById(ViewIds.userProfileFaxField);
        nationalityField = rootView.findViewById(ViewIds.userProfileNationalityField);
        titleLabel = rootView.findViewById(ViewIds.userProfileTitleLabel);
        // address section views
        postalStreetField = rootView.findViewById(ViewIds.address_line_one);
        postalCityField = rootView.findViewById(ViewIds.address_city);
        postalZipField = rootView.findViewById(ViewIds.address_zip);
        // bank section views
        bankSpinner = rootView.findViewById(ViewIds.select_bank_spinner);
        bankCodeSpinner = rootView.findViewById(ViewIds.bank_spinner);
        countrySpinner = rootView.findViewById(ViewIds.countrySpinner);
        countryRestrictionSpinner = rootView.findViewById(ViewIds.countryRestricted_spinner);

        //other section
        helpIcon = rootView.findViewById(ViewIds.bankDetailsPhotoHelpView);
        embargoLabel = rootView.findViewById(ViewIds.countrySanctions);
        fortRisqueLabel = rootView.findViewById(ViewIds.fortRisqueLabel);
        detailsContainer = rootView.findViewById(ViewIds.bankDetailsContainer);
        // top container
        contactRow = rootView.findViewById(ViewIds.contactRow);
        accountRow = rootView.findViewById(ViewIds.accountRow);
        contactSaveButton = rootView.findViewById(ViewIds.submitContactDetailsButton);

        addressToggle = rootView.findViewById(ViewIds.addressToggleButton);
        addressToggleLabel = rootView.findViewById(ViewIds.address);

        agencySaveButton = rootView.findViewById(ViewIds.submitAgencyDetailsButton);
        contactToggle = rootView.findViewById(ViewIds.agencyToggleButton);
        contactToggleLabel = rootView.findViewById(ViewIds.contact_informations);

        accountSaveButton = rootView.findViewById(ViewIds.submitAccountDetailsButton);
        agencyToggle = rootView.findViewById(ViewIds.accountToggleButton);
        agencyToggleLabel = rootView.findViewById(ViewIds.agenceDetails);

        RelativeLayout photoContainer = rootView.findViewById(ViewIds.photoContainer);
        ImageView photoEditIconView = rootView.findViewById(ViewIds.bankDetailsPhotoEditIconView);
        ImageView photoOverlayView = rootView.findViewById(ViewIds.bankDetailsPhotoOverlayView);

        // Fills the sections only when a beneficiary is known. fillBankFields reads the session
        // beneficiary directly rather than originalBeneficiary.
        if (originalBeneficiary != null) {
            // load profile photo
            ImageUtils.loadProfilePhoto(getContext(), photoView, sessionBeneficiary, UserPrefs.getPicturePath());
            // init views content
            fillContactFields();
            fillPostalFields();
            fillBankFields();
        }

        // photo edit
        boolean photoReadOnly = !editMode && !editPhotoOnlyMode;
        // Example: editMode false with editPhotoOnlyMode true shows the edit icon and overlay and
        // wires the photo and contact save clicks. With both false, they are hidden and the clicks
        // stay unwired.
        photoEditIconView.setVisibility(photoReadOnly ? View.GONE : View.VISIBLE);
        photoOverlayView.setVisibility(photoReadOnly ? View.GONE : View.VISIBLE);
        // register listeners
        if (!photoReadOnly) {
            photoContainer.setOnClickListener(this::onPhotoClick);
            contactSaveButton.setOnClickListener(this::onContactSaveClick);
        }
        // Applied on every refresh, after the contact values are set.
        applyPhoneInputRules(phoneField, mobileField, faxField);

        // The address toggle and its label are wired on every refresh, in any mode.
        addressToggle.setOnCheckedChangeListener(this::onAddressToggled);
        addressToggleLabel.setOnClickListener(this::onAddressLabelClick);
    }

    @Override
    protected void onPermissionGranted() {
        // Called by the base fragment once the requested permissions are granted.
        launchCameraChooser();
    }

    private void launchCameraChooser() {
        // The camera intent writes its image straight to the beneficiary's profile photo file.
        // That file is shared through FileProvider under the activity's authority prefix plus
        // ".provider", which must match a provider declared in the manifest.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri outputFileUri = FileProvider
                .getUriForFile(getContext(),
                        ((BaseHennerActivity) getContext()).getProviderAuthorityPrefix() + ".provider",
                        FileUtils.getProfilePhotoFile(getContext(), AppSession.getInstance().getSelectedBeneficiaryId()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
        // The picker intent from IntentChooser is the main target, and the camera intent is
        // offered alongside it through EXTRA_INITIAL_INTENTS. The result returns to
        // onActivityResult with request code 1.
        Intent chooseIntent = Intent.createChooser(IntentChooser.createPickerIntent(AppState.getInstance()),
                getString(StringIds.photoChooserTitle));
        chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{intent});
        startActivityForResult(chooseIntent, 1);
    }

    @Override
    protected void onPermissionDenied() {
        // Only informs the user; the photo and fields are left unchanged.
        if (getContext() != null) {
            Toast.makeText(getContext(), StringIds.permissionDenied, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen label logged depends on editMode.
        if (getContext() != null) {
            AnalyticsTracker.logScreen(getActivity(), (((editMode) ? ScreenLabel.EditAccount : ScreenLabel.DisplayAccount).getLabel()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. The request code, the target file and the
        // returned intent go to handleCropResult, which gives back the cropped image URI.
        if (resultCode == Activity.RESULT_OK) {
            // init photo file destination
            File resultFile = FileUtils.getProfilePhotoFile(getContext(), AppSession.getInstance().getSelectedBeneficiaryId());
            Uri croppedUri = handleCropResult(requestCode, resultFile, "userProfileFragment", data, ImageScale.UserProfileScale);
            // photoUri is set only when both the file and the cropped URI exist. A non-empty
            // photoUri later sends submitBeneficiaryUpdate down its photo path.
            if (resultFile != null && croppedUri != null) {
                photoUri = croppedUri.toString();
                // The same file path is reused for each beneficiary, so Picasso's cached image for
                // it is invalidated first. Otherwise the previous photo could be shown from the
                // cache.
                Picasso.get().invalidate(resultFile);
                Picasso.get()
                        .load(croppedUri)
                        .transform(new CircleTransform())
                        .into(photoView);
            }
        }
    }

    /**
     * accountRow is bound in refreshViews, so this works only after the first refresh.
     */
    protected void hideAccountRow() {
        accountRow.setVisibility(View.GONE);

    }

    // model logic
    private void fillContactFields() {
        // Fills the contact inputs from originalBeneficiary. Names and nationality are always set;
        // phone, mobile, fax and email only when the details exist.
        AppSession appSession = AppSession.getInstance();
        Beneficiary beneficiary = originalBeneficiary;
        Coordinates coordinates = beneficiary.getPostalAndMobileDetails();

        firstNameField.setText(beneficiary.getFirstName());
        lastNameField.setText(beneficiary.getLastName());
        if (coordinates != null) {
            phoneField.setText(coordinates.getPhone());
            mobileField.setText(coordinates.getMobilePhone());
            faxField.setText(coordinates.getFax());

            emailField.setText(coordinates.getEmail());
        }
        // A missing nationality label shows as an empty field.
        nationalityField.setText((beneficiary.getOriginCountryLabel() == null) ? "" : beneficiary.getOriginCountryLabel());
        // rules write
        if (editMode && appSession.hasMessagingAuthorization()) {
            // Phone, mobile and fax become editable in edit mode with the messaging authorization.
            // The email field needs the appointment authorization instead.
            FormFieldRules.applyEditableFields(DrawableIds.editableFieldBackground, phoneField, mobileField, faxField);
        }
        if (editMode && appSession.hasAppointmentAuthorization()) {
            FormFieldRules.applyEditableFields(DrawableIds.editableFieldBackground, emailField);
        }
    }

    /**
     * Fills the postal inputs, and in edit mode makes them editable and gives the country selector
     * the session's countries.
     */
    protected void fillPostalFields() {
        AppSession appSession = AppSession.getInstance();
        Beneficiary beneficiary = originalBeneficiary;
        PostalAndMobileDetails postalDetails = beneficiary.getPostalAndMobileDetails();

        if (postalDetails != null) {
            postalStreetField.setText(postalDetails.getAddressLine1());
            postalCityField.setText(postalDetails.getCity());
            postalZipField.setText(postalDetails.getPostalCode());
            String countryCode = postalDetails.getCountryCode();
            String countryName = postalDetails.getCountryName();

            // Country text order: the stored name, else the label found for the stored code, else
            // nothing. Example: with the name empty and a known code, that country's label is
            // shown. With the name empty and an unknown code, null is set and the selector shows
            // its hint.
            GenericKeyValueItem countryItem = appSession.findCountryItem(countryCode);
            if (StringChecks.isEmpty(countryName)) {
                if (StringChecks.isNotEmpty(countryCode)) {
                    bankSpinner.setText(countryItem != null ? countryItem.getLabel() : null);
                } else {
                    bankSpinner.setText(null);
                }
            } else {
                bankSpinner.setText(countryName);
            }

        }
        // Editing the address needs the messaging authorization, the same one as the phone fields.
        // The adapter holds a copy of the session's country list.
        if (editMode && appSession.hasMessagingAuthorization() && getActivity() != null) {
            // apply write rules
            FormFieldRules.applyEditableFields(DrawableIds.editableFieldBackground, postalStreetField, postalCityField, postalZipField);
            FormFieldRules.applyEditableSpinners(DrawableIds.editableFieldBackground, bankSpinner);
            ArrayAdapter<GenericKeyValueItem> adapter = new ArrayAdapter<>
                    (getActivity(), LayoutIds.spinnerItem, new ArrayList<GenericKeyValueItem>(appSession.getCountries()));
            bankSpinner.setAdapter(adapter);
        }

        // The listener is set before setChecked, so the change reaches it. setChecked(false) fires
        // it only when the toggle was checked before, for example on a later refresh.
        contactToggle.setOnCheckedChangeListener(this::onContactToggled);
        agencySaveButton.setOnClickListener(this::onAgencySaveClick);

        contactToggle.setChecked(false);
        contactToggleLabel.setOnClickListener(this::onContactLabelClick);
    }

    /**
     * Builds the bank section from the session beneficiary and the loaded field descriptions. The
     * inputs are built only when both exist and a context is attached. The edit wiring and toggle
     * setup below run whether or not that holds.
     */
    protected void fillBankFields() {
        AppSession appSession = AppSession.getInstance();
        Beneficiary beneficiary = appSession.getSelectedBeneficiary();
        BankAccountDetails bankDetails = beneficiary.getBankAccountDetails();
        BankDetailFieldListResponse bankDetailsFields = appSession.getBankDetailFields();


        if (bankDetails != null && bankDetailsFields != null && getContext() != null) {
            String bankCode = bankDetails.getBankCountryCode();
            String bankCountryName = bankDetails.getBankCountryName();
            // A missing or empty stored name is replaced by the label found from the bank country
            // code. When there is no code, the spinner is cleared with null.
            if (bankCountryName == null || bankCountryName.isEmpty()) {
                if (bankCode != null && !bankCode.isEmpty()) {
                    bankCountryName = appSession.findCountryItem(bankCode) != null ? appSession.findCountryItem(bankCode).getLabel() : "";
                } else {
                    bankCountryName = null;
                }
            }
            bankCodeSpinner.setText(bankCountryName);

            // The normal and restricted currency selectors both show the label for the
            // descriptions' currency code. applyCountryRestrictions decides which one is visible.
            String countryCode = bankDetailsFields.getDeviseCode();
            countrySpinner.setText((countryCode != null && !countryCode.isEmpty()) ? deviseLabel(countryCode) : null);
            countryRestrictionSpinner.setText((countryCode != null && !countryCode.isEmpty()) ? deviseLabel(countryCode) : null);

            toggleAgencyFields();

            // The currency selector starts disabled.
            countrySpinner.setEnabled(false);

            // fields
            LinkedHashMap<String, BankDetailFieldDescription> agencyFields = bankDetailsFields.getBankFields();
            // Rows are added in the map's insertion order, so the server's order sets the order on
            // screen. Unknown keys are ignored.
            if (agencyFields != null) {
                for (Map.Entry<String, BankDetailFieldDescription> entry : agencyFields.entrySet()) {
                    if (entry.getKey().equals("iban")) {
                        // Every row in all three sections passes this main map to addBankFieldRow,
                        // so the required-if-no-BIC rule always looks for codeBic here.
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getIban(), ibanViewId, getContext());
                    } else if (entry.getKey().equals("codeBic")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getBic(), bicViewId, getContext());
                    } else if (entry.getKey().equals("numeroCompte")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAccountNumber(), accountNumberViewId, getContext());
                    } else if (entry.getKey().equals("titulaireCompte")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAccountHolder(), accountHolderViewId, getContext());
                    } else if (entry.getKey().equals("variable1")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getVariable1(), variable1ViewId, getContext());
                    } else if (entry.getKey().equals("variable2")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getVariable2(), variable2ViewId, getContext());
                    } else if (entry.getKey().equals("variable3")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getVariable3(), variable3ViewId, getContext());
                    } else if (entry.getKey().equals("domiciliationBancaire")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getDomiciliation(), domiciliationViewId, getContext());
                    } else if (entry.getKey().equals("telephone")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getTelephone(), phoneViewId, getContext());
                    } else if (entry.getKey().equals("idPasseport")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getPassportId(), passportIdViewId, getContext());
                    } else if (entry.getKey().equals("codeRoutageSecondaire")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getSecondaryRoutingCode(), secondaryRoutingCodeViewId, getContext());
                    } else if (entry.getKey().equals("valeurCodeRoutageSecondaire")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getSecondaryRoutingValue(), secondaryRoutingValueViewId, getContext());
                    } else if (entry.getKey().equals("typeCompte")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAccountType(), accountTypeViewId, getContext());
                    } else if (entry.getKey().equals("nomAgenceBancaire")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyName(), agencyNameViewId, getContext());
                    }
                }
            }

            // bank address section
            LinkedHashMap<String, BankDetailFieldDescription> bankAddress = bankDetailsFields.getBankAddressFields();
            // Bank address rows follow the main rows, under an optional bold title at 21sp with a
            // 25dp top margin.
            if (bankAddress != null) {
                if (bankDetailsFields.getBankAddressTitle() != null && !bankDetailsFields.getBankAddressTitle().isEmpty()) {
                    addLabelRow(bankDetailsFields.getBankAddressTitle(), getContext(), 21, 25, false, -1);
                }
                for (Map.Entry<String, BankDetailFieldDescription> entry : bankAddress.entrySet()) {
                    if (entry.getKey().equals("banque_adresseLigne1")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getBankAddressLine1(), bankAddressLine1ViewId, getContext());
                    } else if (entry.getKey().equals("banque_adresseLigne2")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getBankAddressLine2(), bankAddressLine2ViewId, getContext());
                    } else if (entry.getKey().equals("banque_adresseLigne3")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getBankAddressLine3(), bankAddressLine3ViewId, getContext());
                    } else if (entry.getKey().equals("banque_codePostal")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getBankPostalCode(), bankPostalCodeViewId, getContext());
                    } else if (entry.getKey().equals("banque_ville")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getBankCity(), bankCityViewId, getContext());
                    } else if (entry.getKey().equals("banque_pays")) {
                        // The bank country row gets the resolved bank country name, not a stored
                        // address value.
                        addBankFieldRow(agencyFields, entry.getValue(), bankCountryName, bankCountryViewId, getContext());
                    }
                }
            }

            LinkedHashMap<String, BankDetailFieldDescription> agencyDetails = bankDetailsFields.getAgencyFields();
            // Agency rows come last, under their own optional title.
            if (agencyDetails != null) {
                if (bankDetailsFields.getAgencyTitle() != null && !bankDetailsFields.getAgencyTitle().isEmpty()) {
                    addLabelRow(bankDetailsFields.getAgencyTitle(), getContext(), 21, 25, false, -1);
                }
                for (Map.Entry<String, BankDetailFieldDescription> entry : agencyDetails.entrySet()) {
                    if (entry.getKey().equals("codeAgenceBancaire")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyCode(), agencyCodeViewId, getContext());
                    } else if (entry.getKey().equals("agence_adresseLigne1")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyAddressLine1(), agencyAddressLine1ViewId, getContext());
                    } else if (entry.getKey().equals("agence_adresseLigne2")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyAddressLine2(), agencyAddressLine2ViewId, getContext());
                    } else if (entry.getKey().equals("agence_adresseLigne3")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyAddressLine3(), agencyAddressLine3ViewId, getContext());
                    } else if (entry.getKey().equals("agence_codePostal")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyPostalCode(), agencyPostalCodeViewId, getContext());
                    } else if (entry.getKey().equals("agence_ville")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyCity(), agencyCityViewId, getContext());
                    } else if (entry.getKey().equals("agence_pays")) {
                        addBankFieldRow(agencyFields, entry.getValue(), bankDetails.getAgencyCountry(), agencyCountryViewId, getContext());
                    }
                }
            }

        }

        // Editing the bank section needs the prescription authorization and an attached activity.
        // The currency selector gets the reference table's currencies. The bank country selector
        // gets a copy of the session countries, or an empty list when there are none.
        if (editMode && appSession.hasPrescriptionAuthorization() && getActivity() != null) {
            // apply write rules
            FormFieldRules.applyEditableSpinners(DrawableIds.editableFieldBackground, bankCodeSpinner, countrySpinner);
            int viewLayout = LayoutIds.spinnerItem;
            ArrayAdapter<GenericKeyValueItem> adapter = new
                    ArrayAdapter<>(getActivity(), viewLayout, appSession.getReferenceTable().getDevises());
            countrySpinner.setAdapter(adapter);

            // account section
            List<GenericKeyValueItem> countries = (appSession.getCountries() != null) ? new ArrayList<>(appSession.getCountries()) : new ArrayList<>();
            ArrayAdapter<GenericKeyValueItem> adapterBank = new
                    ArrayAdapter<>(getActivity(), viewLayout, countries);
            bankCodeSpinner.setAdapter(adapterBank);
            toggleAgencyFields();

            // Picking a bank country reloads the form through onBankSelected.
            bankCodeSpinner.setOnItemClickListener((parent, view, position, id) -> onBankSelected(adapterBank, parent, view, position, id));

            Beneficiary selectedBeneficiary = AppSession.getInstance().getSelectedBeneficiary();
            if (selectedBeneficiary != null) {
                BankAccountDetails accountDetails = selectedBeneficiary.getBankAccountDetails();
                if (accountDetails != null) {
                    String bankCodeSession = accountDetails.getBankCountryCode();
                    // With no stored bank country, the selector shows a hint and the currency
                    // selector is set from the stored currency code.
                    if (bankCodeSession == null || bankCodeSession.isEmpty()) {
                        // bank information missing hint
                        bankCodeSpinner.setHint(getString(StringIds.bankMissingHint));

                        String countryAccountCode = appSession.getSelectedBeneficiary().getBankAccountDetails().getCurrencyCode();
                        countrySpinner.setText(deviseLabel(countryAccountCode));
                    }
                }
            }
        }
        // The agency section starts collapsed on each build; loadBankFields restores its earlier
        // state after a reload.
        agencyToggle.setOnCheckedChangeListener(this::onAgencyToggled);
        agencyToggle.setChecked(false);
        agencyToggleLabel.setOnClickListener(this::onAgencyLabelClick);
        accountSaveButton.setOnClickListener(this::onAccountSaveClick);
    }

    /**
     * Fetches the field descriptions for a bank country and rebuilds the views. The session's
     * descriptions are cleared first. Until a reply with a result arrives, including after a
     * failure or a null result, fillBankFields finds none and builds no bank inputs.
     */
    private void loadBankFields(String bankCode) {
        if (getContext() != null) {
            AppSession.getInstance().setBankDetailFields(null);
            ((BaseHennerActivity) getContext()).showProgress(true);
            AskBankDetailFieldListRequest bankFieldsRequest = new AskBankDetailFieldListRequest();
            bankFieldsRequest.setBankCountryCode(bankCode);
            HennerNetApi.getInstance(getContext()).getBankDetailFieldList(bankFieldsRequest, new Callback<BankDetailFieldListResponse>() {
                @Override
                public void onError(int code, String errorMessage) {
                    if (getContext() != null) {
                        ((BaseHennerActivity) getContext()).showProgress(false);
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onResult(BankDetailFieldListResponse result, String message) {
                    if (getContext() != null) {
                        if (result != null) {
                            AppSession.getInstance().setBankDetailFields(result);
                        }
                        // refreshViews collapses the agency section, so its state is read before
                        // the refresh and restored after it.
                        boolean isToggled = false;
                        if (agencyToggle != null) {
                            isToggled = agencyToggle.isChecked();
                        }
                        refreshViews();

                        Beneficiary userBeneficiary = AppSession.getInstance().getSelectedBeneficiary();
                        BankAccountDetails accountDetails = userBeneficiary.getBankAccountDetails();
                        // The restriction checks run on the stored bank country code only after
                        // refreshViews has built the inputs, because they find and disable those
                        // inputs by their generated IDs.
                        if (AppSession.getInstance().getAuthorizations().isEmbargoCheckEnabled() || AppSession.getInstance().getAuthorizations().isHighRiskCheckEnabled()) {
                            applyCountryRestrictions(accountDetails.getBankCountryCode());
                        }
                        agencyToggle.setChecked(isToggled);
                        ((BaseHennerActivity) getContext()).showProgress(false);
                    }
                }
            });
        }
    }

    /**
     * Public setters let views be supplied from outside. refreshViews looks up and overwrites each
     * of these fields, so supplied views last only until the next refresh.
     */
    public void setPostalStreetField(CustomEditText postalStreetField) {
        this.postalStreetField = postalStreetField;
    }

    public void setBankCodeSpinner(CustomBetterSpinner bankCodeSpinner) {
        this.bankCodeSpinner = bankCodeSpinner;
    }

    public void setPostalZipField(CustomEditText postalZipField) {
        this.postalZipField = postalZipField;
    }

    public void setBankSpinner(CustomBetterSpinner bankSpinner) {
        this.bankSpinner = bankSpinner;
    }

    public void setHelpIcon(ImageView helpIcon) {
        this.helpIcon = helpIcon;
    }

    public void setDetailsContainer(LinearLayout detailsContainer) {
        this.detailsContainer = detailsContainer;
    }

    public void setAgencySaveButton(LoaderButton agencySaveButton) {
        this.agencySaveButton = agencySaveButton;
    }

    public void setAccountSaveButton(LoaderButton accountSaveButton) {
        this.accountSaveButton = accountSaveButton;
    }

    public void setFortRisqueLabel(CustomFontTextView fortRisqueLabel) {
        this.fortRisqueLabel = fortRisqueLabel;
    }

    public void setEmbargoLabel(CustomFontTextView embargoLabel) {
        this.embargoLabel = embargoLabel;
    }

    /**
     * These accessors return whatever is currently bound. All are null before the first
     * refreshViews, except rootView, which onCreateView sets.
     */
    public CustomEditText getPostalStreetField() {
        return postalStreetField;
    }

    public void setPostalCityField(CustomEditText postalCityField) {
        this.postalCityField = postalCityField;
    }

    public CustomEditText getPostalZipField() {
        return postalZipField;
    }

    public CustomBetterSpinner getBankSpinner() {
        return bankSpinner;
    }

    public CustomEditText getEmailField() {
        return emailField;
    }

    public CustomEditText getNationalityField() {
        return nationalityField;
    }

    public CustomFontTextView getTitleLabel() {
        return titleLabel;
    }

    public View getRootView() {
        return rootView;
    }
}
