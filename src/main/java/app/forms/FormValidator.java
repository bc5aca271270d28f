/*
 * Checks the views built by FormBuilder and enforces a contract restriction on spinner choices.
 * validateMandatoryFields pairs each registered view with the validation type stored under the
 * same key and hands both to validateField. validateField returns true for any field that is not
 * mandatory. A mandatory field must produce non-empty text and pass its format check. The class
 * holds no state and cannot be instantiated.
 */
package app.forms;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;
import com.selvivan.henner.core.models.contract.Contract;
import com.selvivan.henner.core.models.user.Beneficiary;
import com.selvivan.henner.core.models.user.Gender;
import com.selvivan.henner.core.views.widgets.CustomBetterSpinner;
import com.selvivan.henner.core.views.widgets.CustomEditText;
import com.selvivan.henner.core.views.widgets.CustomGridView;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import java.util.Map;

import formwidgets.SelectSpinner;

public final class FormValidator {

    private FormValidator() {
        // To prevent from instantiation
    }

    /**
     * Uses & rather than && so every field is checked even after one fails. For a LinearLayout
     * row, the child second from last is checked, which skips the count label that
     * updateAttachmentCount adds last.
     */
    public static boolean validateMandatoryFields(final Map<String, View> formFields, final Map<String, String> formValues, final int formType) {
        boolean valid = true;

        for (final Map.Entry<String, View> entry : formFields.entrySet()) {
            valid = valid & validateField(
                    entry.getValue() instanceof LinearLayout ? ((LinearLayout) entry.getValue()).getChildAt(
                            ((LinearLayout) entry.getValue()).getChildCount() - 2) : entry.getValue(), formValues.get(entry.getKey()), formType);
        }

        return valid;
    }

    /**
     * Each widget branch sets txt, valid and mandatory, and the last line combines them. The
     * fieldId argument is the row's validation type.
     */
    static boolean validateField(final View field, final String fieldId, final int formType) {
        boolean mandatory;
        boolean valid;
        String txt = null;
        if (field instanceof SelectSpinner) {
            final SelectSpinner spinner = (SelectSpinner) field;
            mandatory = spinner.isMandatory();
            if (mandatory) {
                // Position 0 is the placeholder item, so txt stays null and a mandatory spinner
                // fails.
                if (spinner.getSelectedItemPosition() != 0) {
                    txt = ((GenericKeyValueItem) spinner.getSelectedItem()).getCode();
                }
            } else {
                txt = "empty";
            }
            valid = true;
        } else if (field instanceof CustomBetterSpinner) {
            final CustomBetterSpinner spinner = (CustomBetterSpinner) field;
            mandatory = spinner.isMandatory();
            if (mandatory) {
                // The empty first option leaves the text "", which fails the final isEmpty test.
                txt = spinner.getText().toString();
            } else {
                txt = "empty";
            }
            valid = true;
        } else if (field instanceof CustomEditText) {
            final CustomEditText editText = (CustomEditText) field;
            mandatory = editText.isMandatory();
            if (mandatory) {
                txt = editText.getText().toString();
                if ("phone".equals(fieldId)) {
                    // Requires exactly 10 characters, a PHONE pattern match and a leading "0". For
                    // example, "0612345678" passes and "612345678" fails on length.
                    valid = txt.length() == 10 && Patterns.PHONE.matcher(txt).matches() && txt.startsWith("0");
                } else if ("zipCode".equals(fieldId)) {
                    // Only the length is checked here, so any 5 characters pass.
                    valid = txt.length() == 5;
                } else if ("email".equals(fieldId)) {

                    if (TextUtils.isEmpty(txt) || !Patterns.EMAIL_ADDRESS.matcher(txt)
                            .matches())
                        valid = false;
                    else
                        valid = true;
                } else
                    valid = true;
            } else {
                valid = true;
                txt = "empty";
            }
        } else if (field instanceof CustomGridView) {
            final CustomGridView gridView = (CustomGridView) field;
            mandatory = gridView.isMandatory();
            // When the session already has attachments, the grid counts as filled. With none, it
            // passes only if the view is selected.
            if (mandatory && AppSession.getInstance().getAttachments().isEmpty()) {
                if (field.isSelected())
                    txt = "1";
            } else {
                txt = "empty";
            }
            valid = true;
        } else if (field instanceof CustomSwitch) {
            final CustomSwitch switchView = (CustomSwitch) field;
            mandatory = switchView.isMandatory();
            // Always non-empty text, so a switch passes whether it is checked or not.
            txt = "cantBeUnchecked";
            valid = true;
        } else {
            Log.w(FormValidator.class.getSimpleName() + " checkMandatoryFields", "field type not managed");
            txt = "empty";
            valid = true;
            // Marked mandatory, but txt is "empty", so unmanaged views still pass after the
            // warning is logged.
            mandatory = true;
        }

        return !mandatory || txt != null && !txt.isEmpty() && valid;
    }


    /**
     * Shows toast when contract applied to the beneficiary associated cannot have more beneficiaries
     *
     * @param context       context
     * @param key           should contain the selected beneficiary
     * @param field         field on which the message will be displayed
     * @param txtDisclaimer Disclaimer to show
     */
    static void showContractRestriction(final Context context, final String key, final CustomBetterSpinner field, final String txtDisclaimer) {

        boolean isBeneficiaryContract = false;
        Contract benefContract = null;

        // Picks the first contract whose number occurs anywhere within key. If none matches,
        // nothing happens.
        for (final Contract contract : AppSession.getInstance().getSelectedBeneficiary().getContracts()) {
            if (key.contains(contract.getNumber())) {
                benefContract = contract;
                break;
            }
        }

        if (benefContract != null) {
            // Looks up, inside that contract, the beneficiary with the selected beneficiary's
            // identifier.
            final Beneficiary beneficiaire = benefContract.getBeneficiary(
                    AppSession.getInstance().getSelectedBeneficiary().getIdentifier());

            // The choice is kept only when that relationship is Gender.AF and, in addition,
            // authorizations are enabled or the contract is not complementary.
            isBeneficiaryContract = Gender.AF.equals(beneficiaire.getRelationship());
            final boolean isComplementary = benefContract.isComplementary();

            isBeneficiaryContract = isBeneficiaryContract && (AppSession.getInstance()
                    .getAuthorizations().isEnabled() || !isComplementary);
            // A rejected choice shows the disclaimer and clears the field, but only when both the
            // context and the disclaimer are non-null.
            if (context != null && !isBeneficiaryContract && txtDisclaimer != null) {
                Toast.makeText(context, txtDisclaimer, Toast.LENGTH_LONG).show();
                field.setText("");
            }
        }
    }

}
