/*
 * Shows and saves how the session's selected beneficiary receives statements: by email or by post
 * ("CR" code), with editable email and postal address forms. onCreateView inflates the layout and
 * calls bindViews, which starts an asynchronous chain: getBeneficiaryDetails fills the forms and
 * updates the session, then loadTransmissionModes stores the available codes, then bindPreferences
 * sets the two mutually exclusive switches and reveals the scroll view. Rx text observers held in
 * one CompositeDisposable enable each save button while its fields are valid. A save click copies
 * the field values into the beneficiary, sends them when authorized, and then always ends in
 * saveTransmissionMode.
 */
package app.contract.termination;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.Toast;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.referenceTable.ReferenceTable;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.DecompteTransmissionMode;
import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.network.request.UpdateBeneficiaryDetailsRequest;
import com.selvivan.henner.core.network.response.BeneficiaryDetailsResponse;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomButton;
import com.selvivan.henner.core.views.widgets.CustomEditText;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.core.settings.FormFieldRules;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import app.util.StringUtils;

public class ManageAlertFragment extends BaseRefundFragment implements View.OnClickListener {
    private Switch emailSwitch;
    private Switch letterSwitch;
    private View emailHint;
    /**
     * Holds the email and address form subscriptions; created in onCreateView before bindViews
     * adds to it, and cleared and disposed in onDestroyView.
     */
    private CompositeDisposable disposables;
    private LinearLayout emailLayout;
    private CustomEditText emailField;
    private LinearLayout letterLayout;
    /**
     * The session's selected beneficiary, captured once in bindViews; onClick writes form values
     * straight into its postal and mobile details before sending it.
     */
    private Beneficiary beneficiary;
    private LinearLayout emailContainer;
    private LinearLayout letterContainer;
    private CustomButton emailSaveButton;
    private CustomButton addressSaveButton;
    private ScrollView scrollView;
    /**
     * Non-"CR" transmission code from the loaded list, or null until loadTransmissionModes
     * succeeds or when the list has no such code; sent when the email switch is on.
     */
    private String emailPreference;
    /**
     * Set to "CR" only when the loaded list contains that code; null hides the postal section in
     * bindPreferences.
     */
    private String letterPreference;
    private CustomEditText cityField;
    private CustomEditText zipField;
    private CustomEditText addressField;
    /**
     * Bound to the country spinner; its text is a country label from the reference table, not a
     * city.
     */
    private CustomBetterSpinner citySpinner;

    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragmentManageAlert, container, false);
        // Must exist before bindViews, because the observe methods add their subscriptions to it.
        disposables = new CompositeDisposable();
        bindViews();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unsubscribe rx observers (email / adress fields)
        if (disposables != null){
            // clear disposes the current subscriptions; dispose also makes the composite refuse
            // later additions, so a recreated view relies on onCreateView building a new one.
            disposables.clear();
            disposables.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.AlertSettings.getLabel());
    }

    @Override
    public void onClick(View view) {
        int clickedId = view.getId();

        if (clickedId == ViewIds.emailSaveButton) {
            // isEmailEmpty only checks that the views were bound, not the text; the button's
            // enabled state already reflects a valid address.
            if ((beneficiary != null) && !isEmailEmpty()) {
                beneficiary.getPostalAndMobileDetails().setEmail(emailField.getText().toString());
                hideKeyboard(this.emailField);
                updateEmailProfile(beneficiary);
            }
        } else if (clickedId == ViewIds.addressSaveButton) {
            // The address save also needs the email views, so both forms must have been bound.
            if ((beneficiary != null) && !isAddressEmpty() && !isEmailEmpty()) {
                // Si le bÃ©nÃ©ficiaire ou les infos demandÃ© ici sont null ou vide, on ne peux pas permettre au patient d'enregistrer ces donnÃ©es
                beneficiary.getPostalAndMobileDetails().setAddress(addressField.getText().toString());
                beneficiary.getPostalAndMobileDetails().setCity(cityField.getText().toString());
                beneficiary.getPostalAndMobileDetails().setZipCode(zipField.getText().toString());

                // The spinner label is stored as is, and the code is resolved through the
                // reference table; an unknown label or an entry without a code sends "" as the
                // country code.
                beneficiary.getPostalAndMobileDetails().setCountryLabel(citySpinner.getText().toString());
                ReferenceTable referenceTable = AppSession.getInstance().getReferenceTable();
                GenericKeyValueItem country = referenceTable.findPaysByLabel(citySpinner.getText().toString());
                String countryCode = (country != null && country.getCode() != null) ? referenceTable.findPaysByLabel(citySpinner.getText().toString()).getCode() : "";
                beneficiary.getPostalAndMobileDetails().setCountryCode(countryCode);
                updateAddressProfile(beneficiary);
            }
        }
    }

    // permet de cacher le clavier virtuel
    protected void hideKeyboard(EditText editText) {
        // getContext is null once the fragment is detached, so the keyboard is left alone then.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }


    //region Observe data of filed forms
    private void observeAddressForm() {
        // combineLatest emits only after each of the four sources has emitted once; since
        // afterTextChangeEvents emits the current text on subscription, the button state is
        // computed at once and then on every change to any field. An error ends the subscription
        // after logging.
        disposables.add(Observable.combineLatest(
                textOf(addressField),
                textOf(cityField),
                textOf(zipField),
                textOf(citySpinner),
                (address, city, zip, country) -> areAddressFieldsFilled(address, city, zip, country)
                ).subscribe(
                filled -> this.setAddressSaveEnabled(filled),
                error -> logAddressError(error)
        ));
    }

    private void observeEmailForm() {
        // Skipped when the email views are missing, leaving the email button in its layout default
        // state.
        if(!isEmailEmpty()) {
            disposables.add(
                    textOf(emailField)
                            .map(textHolder -> this.isEmailFilled(textHolder))
                            .subscribe(
                                    filled -> this.setEmailSaveEnabled(filled),
                                    error -> logEmailError(error)
                            ));
        }
    }
    //endregion

    //region validation methods to check observed data

    private Boolean isEmailFilled(TextViewAfterTextChangeEvent textHolder) throws Exception {
        // Reads the text from the view itself rather than the event, so it always sees the current
        // content.
        String email = textHolder.view().getText().toString();
        return textHolder.view().getText() != null && !email.isEmpty() && isValidEmail(email);
    }

    private static Boolean areAddressFieldsFilled(TextViewAfterTextChangeEvent address, TextViewAfterTextChangeEvent city, TextViewAfterTextChangeEvent zip, TextViewAfterTextChangeEvent country) throws Exception {
        return !address.view().getText().toString().isEmpty()
                && !city.view().getText().toString().isEmpty()
                && !zip.view().getText().toString().isEmpty()
                && !country.view().getText().toString().isEmpty();
    }

    private boolean isValidEmail(String email) {
        if ((email == null) || (email.isEmpty())) {
            return false;
        }
        Pattern emailAddressPattern = Pattern.compile("^(\\S+)@(\\S+\\.\\S+)$");
        Matcher parser = emailAddressPattern.matcher(email);
        return parser.matches();
    }
    //endregion

    //region listener on emailSwitch and letterSwitch

    private void onEmailChecked(CompoundButton compoundButton, boolean checked) {
        // Setting the other switch fires its listener, which sets this one to the state it already
        // has; setChecked notifies only on a change, so the exchange stops after one round.
        letterSwitch.setChecked(!checked);
        showEmailSection(checked);
        showLetterSection(!checked);
    }

    private void onLetterChecked(CompoundButton compoundButton, boolean checked) {
        emailSwitch.setChecked(!checked);
        showEmailSection(!checked);
        showLetterSection(checked);
    }
    //endregion

    //region Traitements callbacks
    //region Bouton d'enregistrement 'adresse / bouton d'enregistrement email'
    private void updateAddressProfile(final Beneficiary beneficiary) {
        if (getContext() instanceof BaseActivity) {
            // The address is sent only when hasEmailContract holds; otherwise only the
            // transmission mode is saved and the typed address stays local to the beneficiary
            // object.
            final boolean hasEmailAccess = hasEmailContract();
            if (hasEmailAccess) {
                ((BaseActivity) getContext()).showProgress(true);
                UpdateBeneficiaryDetailsRequest beneficiaryDetailsRequest = new UpdateBeneficiaryDetailsRequest(beneficiary);
                // Built with confirmation turned off before sending.
                beneficiaryDetailsRequest.setRequestConfirmation(false);
                HennerNetApi.getInstance(getContext()).updateBeneficiaryDetails(beneficiaryDetailsRequest, new Callback<String>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getContext() != null) {
                            AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateFail.getLabel(), "Modification du profil échouée");
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                            ((BaseActivity) getContext()).showProgress(false);
                        }
                    }

                    @Override
                    public void onResult(String result, String infoMessage) {
                        if ((getContext() != null) && (getActivity() != null)) {
                            AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateSuccess.getLabel(), "Modification du profil enregistrée");

                            ((BaseActivity) getContext()).showProgress(false);

                            // Si le message d'info de l'api n'est pas vide on l'affiche au patient
                            if (!infoMessage.isEmpty()){
                                Toast.makeText(getActivity(), infoMessage, Toast.LENGTH_LONG).show();
                            }

                            // ENREGISTRE LA MODIFICATIOn DU TYPE D'ENVOIE DE DÃ‰COMPTES
                            saveTransmissionMode(emailSwitch.isChecked() ? emailPreference : "CR");
                        }
                    }

                });
            } else {
                // On enregistre seulement le type d'envoie de dÃ©comptes
                saveTransmissionMode(emailSwitch.isChecked() ? emailPreference : "CR");
            }
        }
    }

    private void updateEmailProfile(final Beneficiary beneficiary) {
        if (getContext() instanceof BaseActivity) {

            // Gated by appointment authorization, unlike the address save, which uses
            // hasEmailContract.
            if(hasEmailAccess()) {
                ((BaseActivity) getContext()).showProgress(true);

                HennerNetApi.getInstance(getContext()).updateBeneficiaryEmail(new UpdateBeneficiaryDetailsRequest(beneficiary), new Callback<String>() {
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        if (getContext() != null) {
                            AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateFail.getLabel(), "Modification du profil échouée");
                            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                            ((BaseActivity) getContext()).showProgress(false);
                        }
                    }

                    // ENREGISTRE LA MODIFICATIOn DU TYPE D'ENVOIE DE DÃ‰COMPTES
                    @Override
                    public void onResult(String result, String infoMessage) {
                        if ((getContext() != null) && (getActivity() != null)) {
                            AnalyticsTracker.logEvent(getContext(), ScreenType.Account.getLabel(), ActionType.ValidateSuccess.getLabel(), "Modification du profil enregistrée");

                            ((BaseActivity) getContext()).showProgress(false);

                            // Si le message d'info de l'api n'est pas vide on l'affiche au patient
                            if (!infoMessage.isEmpty()){
                                Toast.makeText(getActivity(), infoMessage, Toast.LENGTH_LONG).show();
                            }

                            // ENREGISTRE LA MODIFICATIOn DU TYPE D'ENVOIE DE DÃ‰COMPTES
                            saveTransmissionMode(emailSwitch.isChecked() ? emailPreference : "CR");
                        }
                    }
                });
            } else {
                // On enregistre seulement le type d'envoie de dÃ©comptes
                saveTransmissionMode(emailSwitch.isChecked() ? emailPreference : "CR");
            }
        }
    }

    private void saveTransmissionMode(String code) {
        // Each caller reaches this last, so its callbacks are the ones that hide the progress
        // indicator for the whole save.
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showProgress(true);
            // The analytics label follows the switch state at save time, matching the code the
            // caller chose.
            AnalyticsTracker.logEvent(getContext(), ScreenType.Alert.getLabel(), ActionType.Click.getLabel(), "activer - " + (emailSwitch.isChecked() ? "email" : "courrier"));
            DecompteTransmissionMode decompteTransmissionMode = new DecompteTransmissionMode();
            decompteTransmissionMode.setCode(code);
            HennerNetApi.getInstance(getContext()).updateModeTransmissionDecomptes(decompteTransmissionMode, new Callback<String>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (getContext() != null) {
                        ((BaseActivity) getContext()).showProgress(false);
                        // Falls back to the generic error text when the server gives an empty
                        // message.
                        Toast.makeText(getContext(), errorMessage.isEmpty() ? getString(ResourceIds2.errorGeneric) : errorMessage, Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onResult(String result, String infoMessage) {
                    if (getContext() != null) {
                        ((BaseActivity) getContext()).showProgress(false);
                        Toast.makeText(getContext(), infoMessage, Toast.LENGTH_LONG).show();
                    }
                }

            });
        }
    }
    //endregion

    private void hideLetterSection() {
        // Hides the whole postal container and the shared email hint, as well as the inner postal
        // layout.
        letterContainer.setVisibility(View.GONE);
        emailHint.setVisibility(View.GONE);
        showLetterSection(false);
    }

    private void hideEmailSection() {
        // Hides the email form layout itself, the shared hint, and the email container.
        emailLayout.setVisibility(View.GONE);
        emailHint.setVisibility(View.GONE);
        showEmailSection(false);
    }

    private boolean hasEmailAccess() {
        // Email access here means the session's appointment authorization.
        return AppSession.getInstance().hasAppointmentAuthorization();
    }
    private void bindViews() {
        emailSwitch = rootView.findViewById(ViewIds.switchEmail);
        letterSwitch = rootView.findViewById(ViewIds.switchLetter);
        scrollView = rootView.findViewById(ViewIds.alertScrollView);
        letterContainer = rootView.findViewById(ViewIds.letterContainer);
        emailLayout = rootView.findViewById(ViewIds.emailLayout);
        emailHint = rootView.findViewById(ViewIds.emailHint);
        emailContainer = rootView.findViewById(ViewIds.emailContainer);
        letterLayout = rootView.findViewById(ViewIds.letterLayout);

        citySpinner = rootView.findViewById(ViewIds.countrySpinner);
        emailField = rootView.findViewById(ViewIds.emailField);
        addressField = rootView.findViewById(ViewIds.addressField);
        cityField = rootView.findViewById(ViewIds.cityField);
        zipField = rootView.findViewById(ViewIds.zipField);
        emailSaveButton = rootView.findViewById(ViewIds.emailSaveButton);
        addressSaveButton = rootView.findViewById(ViewIds.addressSaveButton);

        // Reset so that only a successful loadTransmissionModes can set them; bindPreferences
        // treats null as "option unavailable".
        emailPreference = null;
        letterPreference = null;
        beneficiary = AppSession.getInstance().getSelectedBeneficiary();

        // Load beneficiary details
        loadBeneficiaryDetails();

        // Collect datas to update patients informations
        observeEmailForm();
        observeAddressForm();

        // add city (pays) list
        ArrayAdapter citySpinnerAdapter = new ArrayAdapter<>(getActivity(), LayoutIds.spinnerItem, AppSession.getInstance().getReferenceTable().getPays());
        citySpinner.setAdapter(citySpinnerAdapter);

        // add onclick listeners on save buttons
        emailSaveButton.setOnClickListener(this);
        addressSaveButton.setOnClickListener(this);
    }

    public void loadBeneficiaryDetails() {
        if (this.getContext() instanceof BaseActivity) {
            ((BaseActivity) this.getContext()).showProgress(true);
            HennerNetApi.getInstance(this.getContext()).getBeneficiaryDetails(new Callback<BeneficiaryDetailsResponse>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (getContext() != null) {
                        ((BaseActivity) getContext()).showProgress(false);
                        Toast.makeText(getContext(), getString(ResourceIds2.errorGeneric), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onResult(BeneficiaryDetailsResponse beneficiaryDetailsResponse, String infoMessage) {
                    if (getContext() != null) {
                        // A null response only hides progress; the switches are then never bound
                        // and the scroll view is not made visible by this fragment.
                        if(beneficiaryDetailsResponse == null) {
                            ((BaseActivity) getContext()).showProgress(false);
                        } else {
                            // cette vÃ©rification est nÃ©cessaire dans le cas oÃ¹ les champs ne seraient pas initialiser
                            if (
                                    (beneficiaryDetailsResponse.getBeneficiary() != null) &&
                                    (emailField != null) && (citySpinner != null) && (addressField != null) && (zipField != null) && (cityField != null)
                            ) {
                                // Missing server values become "" so no field shows the text
                                // "null".
                                emailField.setText(textOrEmpty(beneficiaryDetailsResponse.getBeneficiary().getEmail()));
                                addressField.setText(textOrEmpty(beneficiaryDetailsResponse.getBeneficiary().getAddress()));
                                cityField.setText(textOrEmpty(beneficiaryDetailsResponse.getBeneficiary().getCity()));
                                zipField.setText(textOrEmpty(beneficiaryDetailsResponse.getBeneficiary().getZipCode()));

                                String countryLabel = beneficiaryDetailsResponse.getBeneficiary().getCountryLabel();
                                String countryCode = beneficiaryDetailsResponse.getBeneficiary().getCountryCode();

                                ReferenceTable referenceTable = AppSession.getInstance().getReferenceTable();
                                FormFieldRules.colorSpinner(ColorRes.spinnerText, citySpinner);
                                // With no country code the label is looked up and normalized
                                // through the table; with a code the label comes from the code. An
                                // empty label and no code leave the spinner text null.
                                if (StringUtils.isEmpty(countryCode)) {
                                    citySpinner.setText(StringUtils.isNotEmpty(countryLabel) ? (referenceTable != null ? referenceTable.findPaysByLabel(countryLabel).getLabel() : null) : null);
                                } else {
                                    // the list and the save read labels
                                    citySpinner.setText(referenceTable.findPaysMatching(countryCode).getLabel());

                                }
                            }

                            // Update patients information
                            AppSession.getInstance().updateSelectedBeneficiaryDetails(beneficiaryDetailsResponse.getBankAccountDetails(), beneficiaryDetailsResponse.getPostalAndMobileDetails(), beneficiaryDetailsResponse.getCountTransmissionMode());
                            // The session is updated with the response's transmission mode before
                            // this call, whose result leads to bindPreferences reading the
                            // beneficiary's mode; progress shown here stays on until that second
                            // call finishes.
                            loadTransmissionModes();
                        }
                    }
                }

            });
        }
    }

    /*
     * Called once load beneficiary details
     */
    private void loadTransmissionModes() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showProgress(true);
            HennerNetApi.getInstance(getContext()).getModesTransmissionDecomptes(new Callback<List<GenericKeyValueItem>>() {
                @Override
                public void onError(int errorCode, String errorMessage) {
                    if (getContext() != null) {
                        ((BaseActivity) getContext()).showProgress(false);
                        Toast.makeText(getContext(), getString(ResourceIds2.errorGeneric), Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onResult(List<GenericKeyValueItem> decompteTransmissionItems, String infoMessage) {
                    if (getContext() != null) {
                        ((BaseActivity) getContext()).showProgress(false);

                        // Each "CR" item sets letterPreference and any other code sets
                        // emailPreference, so with several non-"CR" codes the last one wins; for
                        // items [X, CR] the result is email X, letter CR.
                        for (GenericKeyValueItem decompteTransmissionItem : decompteTransmissionItems) {
                            if ("CR".equals(decompteTransmissionItem.getCode())) {
                                letterPreference = decompteTransmissionItem.getCode();
                            } else {
                                emailPreference = decompteTransmissionItem.getCode();
                            }
                        }

                        // Now display the section after all data is loaded
                        bindPreferences();
                    }
                }

            });
        }
    }

    private void bindPreferences() {
        // Correctement mettre l'icÃ´ne actif selon ce qui a reÃ§u
        boolean isPostalPreferred = "CR".equals(beneficiary.getCountTransmissionMode().getCode());
        // Set before the listeners are attached below, so this initial state does not trigger the
        // exchange between switches.
        emailSwitch.setChecked(!isPostalPreferred);
        letterSwitch.setChecked(isPostalPreferred);

        showEmailSection(!isPostalPreferred);
        showLetterSection(isPostalPreferred);

        // With no option available the switches stay fixed and get no listeners.
        if (emailPreference == null && letterPreference == null) {
            letterSwitch.setClickable(false);
            emailSwitch.setClickable(false);
        } else {
            emailSwitch.setOnCheckedChangeListener((button, checked) -> ManageAlertFragment.this.onEmailChecked(button, checked));
            letterSwitch.setOnCheckedChangeListener((button, checked) -> ManageAlertFragment.this.onLetterChecked(button, checked));
        }

        // A missing option hides its whole section after the switch state was applied.
        if (emailPreference == null) {
            hideEmailSection();
        }

        if (letterPreference == null) {
            hideLetterSection();
        }

        // Without appointment authorization the email field gets the disabled style.
        if (!hasEmailAccess()) {
            hideCityField();
        }

        // inhibition du changement d'adresse
        if (!hasEmailContract()) {
            this.setupCityAdapter();
        }

        // Shown only here, once both loads have finished.
        scrollView.setVisibility(View.VISIBLE);
    }

    private void hideCityField() {
        // Styles only the email field.
        FormFieldRules.styleFields(ResourceIds.fieldDisabled, emailField);
    }

    // Applies the same field style to the country spinner and the address fields
    private void setupCityAdapter() {
        int style = ResourceIds.fieldDisabled;
        // One style value is applied to the spinner and all three address fields.
        FormFieldRules.styleSpinner(style, citySpinner);
        FormFieldRules.styleFields(style, addressField, cityField, zipField);
    }

    //region MÃ©thodes pour cacher et afficher sections 'courrier / email'

    // True when the selected beneficiary is AF on one of its contracts and has messaging authorization
    private boolean hasEmailContract() {
        // Obtenir le bÃ©nÃ©ficiaire
        Beneficiary beneficiary = AppSession.getInstance().getSelectedBeneficiary();
        // Scans every contract and every beneficiary in it; |= keeps isAF true once any entry with
        // the same identifier has the AF relationship.
        boolean isAF = false;
        // On parcourt les contracts du bÃ©nÃ©ficiaire
        Iterator contractIterator = beneficiary.getContracts().iterator();

        while(contractIterator.hasNext()) {
            Contract c = (Contract)contractIterator.next();
            // On lance l'itÃ©rateur sur la liste des bÃ©nÃ©ficiaires dans le contract
            Iterator beneficiaryIterator = c.getBeneficiaries().iterator();

            while(beneficiaryIterator.hasNext()) {
                Beneficiary b = (Beneficiary)beneficiaryIterator.next();
                isAF |= beneficiary.getIdentifier().equals(b.getIdentifier()) && Gender.AF.equals(b.getRelationship());
            }
        }

        // Example: AF on one contract but no messaging authorization gives false, as does
        // authorization with no AF entry.
        return isAF && AppSession.getInstance().hasMessagingAuthorization();
    }

    private void showLetterSection(boolean display) {
        // Controls the inner postal layout only; hideLetterSection also hides the outer container.
        letterLayout.setVisibility(display ? View.VISIBLE : View.GONE);
    }

    private void showEmailSection(boolean display) {
        // Controls the email container; hideEmailSection also hides the email layout.
        emailContainer.setVisibility(display ? View.VISIBLE : View.GONE);
    }
    //endregion

    //region Address management methods
    // Getting rx text utility method
    private InitialValueObservable<TextViewAfterTextChangeEvent> textOf(EditText editText) {
        // Emits the current text on subscription and then after each edit.
        return RxTextView.afterTextChangeEvents(editText);
    }


    // Check if address views are missing
    private boolean isAddressEmpty() {
        // True when any address view is unbound; the field contents are not checked here.
        return (addressField == null) || (cityField == null) || (zipField == null) || (citySpinner == null);
    }

    // Check if email views are missing
    private boolean isEmailEmpty() {
        // True when the email field or its button is unbound; the field contents are not checked
        // here.
        return (emailField == null) || (emailSaveButton == null);
    }

    // Text of a server value, empty when the value is missing
    private static String textOrEmpty(Object value) {
        // String.valueOf turns any non-null value into its text form.
        return value == null ? "" : String.valueOf(value);
    }


    private void setAddressSaveEnabled(Boolean validated) throws Exception {
        // Driven by observeAddressForm, so the button follows the four fields being non-empty.
        addressSaveButton.setEnabled(validated);
    }

    private static void logAddressError(Throwable throwable) throws Exception {
        Log.e("manageAlertFragment", "Error because: " + throwable.getLocalizedMessage());
    }
    //endregion

    //region Email management methods
    private void setEmailSaveEnabled(Boolean validated) throws Exception {
        // Driven by observeEmailForm, so the button follows isEmailFilled.
        emailSaveButton.setEnabled(validated);
    }

    private static void logEmailError(Throwable throwable) throws Exception {
        Log.e("manageAlertFragment", "Error because: " + throwable.getLocalizedMessage());
    }
    //endregion
}
