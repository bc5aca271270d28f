/*
 * Turns a FormRoot into Android views: one SectionView per section, one widget per row, all added
 * to the given container in definition order. Each row's view and its validation type are recorded
 * under the row key in two maps. FormValidator.validateMandatoryFields takes those maps, through
 * the getters, to check the form. The constructor runs the dependency injection first, because the
 * section loop and addSectionRows read the injected userSession and userProfile. Spinners restore
 * an earlier choice from the AppSession profile's views for the same key, and refreshAttachments
 * later rewrites the attachment count label inside a LinearLayout row.
 */
package app.forms;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.BaseActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.Language;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.forms.FormRoot;
import com.selvivan.henner.core.models.forms.FormRow;
import com.selvivan.henner.core.models.forms.FormSection;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.LoaderButton;


import app.kodein.android.AppCompatActivityKodeinAware;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.injection.InjectionHelper;

import app.filter.FilterState;

import formwidgets.SectionView;
import formwidgets.SelectSpinner;

import session.UserSession;

import javax.inject.Inject;

import app.core.settings.JsonLoader;
import app.core.settings.ResourceHelper;
import app.resources.ColorRes;
import app.resources.Dimens;
import app.resources.ResPlurals;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.util.StringUtils;

/**
 * Builds a form view hierarchy from FormRoot definition.
 */
public class FormBuilder {
    /**
     * Log tag passed to ResourceHelper.getStringByNameOrLog when a section title resource name
     * cannot be resolved.
     */
    private static final String TAG = "e";

    private final Context context;
    /**
     * Reassigned for every section during the build, so each info click listener writes its own
     * section's text back here before showSectionInfo reads it.
     */
    private String infoText;
    private final String formId;
    /**
     * Row key to built view. A duplicate key replaces the earlier entry, so only the last view
     * with that key is validated.
     */
    private final Map<String, View> fieldViews = new HashMap<>();
    /**
     * Holds each row's validation type (for example "phone", "zipCode" or "email"), not what the
     * user entered. FormValidator matches these strings to pick a format check.
     */
    private final Map<String, String> fieldValues = new HashMap<>();
    private final int labelColor;
    private final int hintColor;
    /**
     * Set by the last "button" row built. It stays null when the form has no such row.
     */
    private LoaderButton submitButton;
    /**
     * Root type read before the section loop can rewrite the root to 31 or 32, so a type-4 form
     * still reads 4 here, and the gridView check in createRowView depends on that.
     */
    private final int formType;
    /**
     * Filled by the inject call at the start of the constructor, and read when a section's info is
     * "form_new_message".
     */
    @Inject
    private UserSession userSession;
    /**
     * Filled by the constructor's inject call and read in addSectionRows to relax the
     * attachmentDescription rule.
     */
    @Inject
    private FilterState userProfile;

    public FormBuilder(final Context context, final FormRoot root, final LinearLayout container, final String formId, final String prompt, final int variant) {
        // The context must be an AppCompatActivityKodeinAware, or this cast throws. Injection has
        // to come before the loop below because that loop reads the injected fields.
        InjectionHelper.inject(((AppCompatActivityKodeinAware) context).getInjector().kodein().getValue()).inject(this);
        this.context = context;
        this.formId = formId;
        this.infoText = "";
        // The views registered by an earlier form (and their screen) are let go.
        FormViews.viewsByKey.clear();

        final List<FormSection> sections = root.getSections();

        labelColor = ContextCompat.getColor(context, ColorRes.labelColor);
        hintColor = ContextCompat.getColor(context, ColorRes.hintColor);
        formType = root.getType();

        for (final FormSection section : sections) {
            final SectionView sectionView = new SectionView(context);

            sectionView.setPadding(context.getResources().getDimension(Dimens.sectionPadding));

            // A null title gives an empty string. Otherwise the title is looked up as a resource
            // name, and a failed lookup is logged under TAG.
            final String titleRes = (section.getTitle() == null) ? "" : ResourceHelper.getStringByNameOrLog(context, section.getTitle(), TAG);

            // Only the first section can match. That section sets the root type to 31 or 32, so
            // later sections fail this test and take their own titles.
            if (root.getType() == 4) {
                final int type;
                // A teletransmission state code of "O" selects the option title and type 32. Any
                // other code, null included, selects the alternate title and type 31.
                if ("O".equals(AppSession.getInstance().getSelectedBeneficiary().getTeletransmissionStateCode())) {
                    sectionView.setTitle(this.context.getString(ResourceIds2.sectionTitleOption));
                    type = 32;
                } else {
                    sectionView.setTitle(this.context.getString(ResourceIds2.sectionTitleAlternate));
                    type = 31;
                }
                root.setType(type);
            } else {
                sectionView.setTitle(titleRes);
            }

            // The info field is a resource name. A null or "" name yields "" without a lookup, and
            // the icon is then hidden below.
            infoText = section.getInfo() == null || "".equals(section.getInfo()) ? "" : ResourceHelper.getStringByName(context, section.getInfo());

            if (StringUtils.isEmpty(infoText)) {
                sectionView.getInfo().setVisibility(View.GONE);
            } else if ("form_new_message".equals(section.getInfo()) && !userSession.isMessagingEnabled()) {
                sectionView.getInfo().setVisibility(View.GONE);
            } else {
                // Copies this section's text because the loop overwrites infoText for each later
                // section.
                final String sectionInfo = infoText;
                sectionView.getInfo().setOnClickListener(view -> {
                    infoText = sectionInfo;
                    showSectionInfo(view);
                });
            }

            // The prompt reaches each row as rowId, and only gridView rows pass it on.
            addSectionRows(prompt, section, sectionView);

            container.addView(sectionView);
        }

    }

    /**
     * Builds a dropdown whose item 0 is a placeholder carrying the row label, with "*" added when
     * the row is mandatory. For example, a mandatory label "Civility" gives "Civility*".
     * FormValidator treats position 0 as no choice made.
     */
    private SelectSpinner createAndroidSpinner(final FormRow formRow) {
        final List<GenericKeyValueItem> options = loadOptionsFor(formRow.getKey());

        String code = formRow.getLabel(context);
        final String actionCode = formRow.isMandatory() ? "*" : "";
        code += actionCode;
        final GenericKeyValueItem ethnie = new GenericKeyValueItem();
        ethnie.setCode(code);
        ethnie.setLabel(code);
        options.add(0, ethnie);
        final SelectSpinner spinner = FormViews.createDropdown(context, formRow, options);
        spinner.setBackgroundResource(ResourceIds.spinnerBackground);
        spinner.setMandatory(formRow.isMandatory());

        // Restores the position chosen in the profile's view with the same key. That stored view
        // must be a SelectSpinner, or the cast fails.
        if (AppSession.getInstance().getProfile() != null && AppSession.getInstance().getProfile().getFieldViews().get(formRow.getKey()) != null) {
            spinner.setSelection(
                    ((SelectSpinner) AppSession.getInstance().getProfile().getFieldViews().get(formRow.getKey())).getSelectedItemPosition());
        }

        return spinner;
    }

    private void addSectionRows(final String rowId, final FormSection section, final SectionView sectionView) {
        final List<FormRow> rows = section.getRows();

        for (final FormRow formRow : rows) {

            // Mutates the row itself, so the relaxed rule stays on this FormRow for any later
            // build. The rule is active in every flavour other than the default one.
            if (formRow.getKey().equals("attachmentDescription") && (userProfile.isHennerPlus() || userProfile.isMyHenner()
                    || userProfile.isMyUhcg() || userProfile.isHennerXn() || userProfile.isHollard())) {
                formRow.setMandatory(false);
            }
            sectionView.addView(createRowView(formRow, rowId));
        }
    }

    /**
     * Options come from loadOptionValues, which always puts "" first. A size of 2 therefore means
     * exactly one real choice, for example ["", "Contract A"]. That choice is filled in and
     * checked against the contract rules, which may show a toast and clear it again.
     */
    private CustomBetterSpinner createSpinner(final FormRow formRow) {
        final List<String> options = loadOptionValues(formRow.getKey());
        // Passes the fragment currently in the fragment container, so the context must be a
        // BaseActivity.
        final CustomBetterSpinner spinner = FormViews.createSpinnerField(context, formRow, options, formType, formId,
                ((BaseActivity) context).getSupportFragmentManager().findFragmentById(ViewIds.fragmentContainer));

        if (options.size() == 2) {
            spinner.setText(options.get(1));
            final String txtDisclaimer = FormViews.getRowLabel(formType, context);
            FormValidator.showContractRestriction(context, options.get(1), spinner, txtDisclaimer);
        }

        spinner.setMandatory(formRow.isMandatory());

        // Runs after the single-option preset, so text restored from the profile wins over it.
        if (AppSession.getInstance().getProfile() != null && AppSession.getInstance().getProfile().getFieldViews().get(formRow.getKey()) != null) {
            spinner.setText(((CustomBetterSpinner) AppSession.getInstance().getProfile().getFieldViews().get(formRow.getKey())).getText().toString());
        }

        // Hidden rows are still registered in fieldViews and are still validated.
        if (formRow.isHidden()) {
            spinner.setVisibility(View.GONE);
        }

        return spinner;
    }

    /**
     * Maps the row type string to a widget. An unknown type gets a plain View, which FormValidator
     * logs as unmanaged and counts as valid. Every row, labels and dividers included, ends up in
     * both maps.
     */
    private View createRowView(final FormRow formRow, final String rowId) {
        final View view;

        switch (formRow.getType()) {
            case "datePicker":
                view = FormViews.createDateField(context, formRow);
                break;
            case "editText":
                view = FormViews.createEditText(context, formRow);
                break;
            case "textView":
                view = FormViews.createStyledLabel(context, null, labelColor, formRow.isMandatory(), formRow);
                break;
            case "hintTextView":
                view = FormViews.createLabel(context, null, hintColor, formRow.isMandatory(), formRow);
                break;

            case "switch":
                view = FormViews.createSwitch(context, formRow);
                break;

            case "button":
                view = FormViews.createButton(context, formRow);
                // Assumes createButton returns a LoaderButton.
                submitButton = (LoaderButton) view;
                break;

            case "buttonRedirection":
                view = FormViews.createSmallButton(context, formRow);

                view.setOnClickListener(view1 -> onRedirectionClick(formRow, view1));
                break;
            case "spinner":
                view = createSpinner(formRow);
                break;

            case "androidSpinner":
                view = createAndroidSpinner(formRow);
                break;

            case "gridView":
                // Uses the original root type, because the constructor may already have changed
                // the root itself to 31 or 32. The grid is disabled when the selected
                // beneficiary's teletransmission code is "O".
                if (formType == 4) {
                    formRow.setEnabled(!"O".equals(AppSession.getInstance().getSelectedBeneficiary()
                            .getTeletransmissionStateCode()));
                }
                view = FormViews.createGridLayout(context, formRow, rowId);

                break;

            case "separatorView":
                view = FormViews.createDivider(context);
                break;

            default:
                view = new View(context);
                break;
        }

        // Registers the row in both maps under the same key, so FormValidator can pair each view
        // with its validation type.
        fieldViews.put(formRow.getKey(), view);
        fieldValues.put(formRow.getKey(), formRow.getValidationType());

        return view;
    }

    /**
     * Does nothing, so the confirm button only closes the dialog.
     */
    private static void onDialogDismiss(final DialogInterface dialog, final int id) {
    }

    /**
     * Shows whatever infoText holds when it is called, so the click listener sets that field
     * first. The dialog cannot be cancelled, so only the confirm button closes it.
     */
    private void showSectionInfo(final View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(infoText);

        builder.setPositiveButton(view.getContext().getString(ResourceIds2.confirm), (dialog, id) -> onDialogDismiss(dialog, id));
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Each language is tested by comparing the session language code with that language's
     * localized name string, and the first match wins.
     */
    private List<GenericKeyValueItem> civilityOptions() {
        List<GenericKeyValueItem> options = new ArrayList<>();
        // Picks the file whose language name equals getLanguageCode(). No match leaves an empty
        // list, so the spinner shows only its label item.
        if (context.getString(Language.French.getNameRes()).equals(
                AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/civility_type_fr.json");
        else if (context.getString(Language.English.getNameRes())
                .equals(AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/civility_type_en.json");
        else if (context.getString(Language.Portuguese.getNameRes()).equals(
                AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/civility_type_pt.json");
        else if (context.getString(Language.Spanish.getNameRes())
                .equals(AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/civility_type_es.json");
        else if (context.getString(Language.German.getNameRes())
                .equals(AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/civility_type_de.json");

        return options;
    }

    /**
     * Uses the same language matching as civilityOptions. An unmatched code returns an empty list.
     */
    private List<GenericKeyValueItem> familyLinkOptions() {
        List<GenericKeyValueItem> options = new ArrayList<>();
        if (context.getString(Language.French.getNameRes()).equals(
                AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/family_link_type_fr.json");
        else if (context.getString(Language.English.getNameRes())
                .equals(AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/family_link_type_en.json");
        else if (context.getString(Language.Portuguese.getNameRes()).equals(
                AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/family_link_type_pt.json");
        else if (context.getString(Language.Spanish.getNameRes())
                .equals(AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/family_link_type_es.json");
        else if (context.getString(Language.German.getNameRes())
                .equals(AppSession.getInstance().getLanguageCode()))
            options = JsonLoader.loadList(GenericKeyValueItem.class, "forms/family_link_type_de.json");

        return options;
    }

    /**
     * Keeps the first two children, removes the rest, then appends a new count label. For example,
     * 5 children lose 3 from index 2, and the new label makes 3. Repeated calls therefore do not
     * stack labels. The label ends up last, and FormValidator checks the child before it.
     */
    private void updateAttachmentCount(final LinearLayout view, final List<Attachment> attachments) {
        final int childCount = view.getChildCount();
        if (childCount > 2) {
            view.removeViews(2, childCount - 2);
        }

        view.addView(FormViews.createStyledLabel(context,
                context.getResources().getQuantityString(ResPlurals.attachmentCount, attachments.size(), attachments.size()), labelColor, false, null));
    }

    /**
     * Updates only the first LinearLayout met in the HashMap's iteration order, and that order is
     * unspecified.
     */
    public void refreshAttachments() {
        final List<Attachment> attachments = AppSession.getInstance().getAttachments();

        for (final Map.Entry<String, View> entry : fieldViews.entrySet()) {

            if (entry.getValue() instanceof LinearLayout) {
                updateAttachmentCount((LinearLayout) entry.getValue(), attachments);
                break;
            }
        }
    }

    /**
     * Only "civility" and "familyLink" load entries. Any other key returns an empty list, leaving
     * the spinner with just its placeholder item.
     */
    List<GenericKeyValueItem> loadOptionsFor(final String optionType) {
        List<GenericKeyValueItem> options = new ArrayList<>();

        switch (optionType) {

            case "civility": {
                options = civilityOptions();
                break;
            }
            case "familyLink": {

                options = familyLinkOptions();
                break;
            }
        }

        return options;
    }

    /**
     * Index 0 is always "", which gives single-choice spinners a size of 2 and lets a mandatory
     * spinner fail validation while nothing is picked. An unknown id returns just [""].
     */
    List<String> loadOptionValues(final String spinnerId) {

        final AppSession session = AppSession.getInstance();

        final List<String> optionList = new ArrayList<>();
        optionList.add("");
        switch (spinnerId) {
            case "beneficiaire": {

                // Labels follow the beneficiary map's own iteration order.
                for (final Map.Entry<String, Beneficiary> entry : session.getBeneficiaryMap()
                        .entrySet()) {
                    optionList.add(entry.getValue().formatName(true));
                }
                break;
            }
            case "codeRaisonAdmission": {

                for (final GenericKeyValueItem entry : session.getReferenceTable().getPecHospitaliereRaisonsAdmission()) {
                    optionList.add(entry.getLabel());
                }
                break;
            }
            case "typeDevis": {
                for (final Object item : JsonLoader.loadList(GenericKeyValueItem.class,
                        "forms/devis_type.json")) {
                    final GenericKeyValueItem entry = (GenericKeyValueItem) item;
                    optionList.add(entry.getLabel());
                }
                break;
            }
            case "contrat": {
                // Lists the contracts of the beneficiary currently selected in the session.
                for (final Contract entry : session.getSelectedBeneficiary()
                        .getContracts()) {
                    optionList.add(entry.getLabel(context));
                }
                break;
            }
        }

        return optionList;
    }

    /**
     * The context must be a MainActivity2. The row key is passed to it as the new title.
     */
    private void onRedirectionClick(final FormRow formRow, final View view) {
        ((MainActivity2) context).onTitleChanged(formRow.getKey());
    }

    /**
     * Returns the live map of row key to validation type, not a copy.
     */
    public Map<String, String> getFieldValues() {
        return fieldValues;
    }

    /**
     * Returns null when no "button" row was built.
     */
    public LoaderButton getSubmitButton() {
        return submitButton;
    }

    /**
     * Returns the live map, so later refreshAttachments calls change views that callers already
     * hold.
     */
    public Map<String, View> getFieldViews() {
        return fieldViews;
    }
}
