/*
 * Shows a demand form built from a JSON description and sends it to the server. onCreateView reads
 * the title ids, form file, selected contract and previous message id from the arguments, then
 * loadForm builds a FormBuilder into the container and binds the submit button. A click validates
 * mandatory fields and builds a BasicForm. submitDemand then picks the network call and a callback
 * that clears the button's loading state, logs analytics, shows a toast and may pop the form.
 * formView is set in loadForm and read in onResume and onStop, so loadForm must run first.
 */
package app.model.demands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.forms.BasicForm;
import com.selvivan.henner.core.models.forms.FormRoot;
import com.selvivan.henner.core.models.messaging.Attachment;
import com.selvivan.henner.core.network.response.MyDemandsResponse;

import app.util.StringChecks;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.Callback;
import app.api.HennerNetApi;
import app.attachment.BaseRefundFragment;
import app.core.settings.FileUtils;
import app.core.settings.JsonAssetReader;
import app.forms.FormBuilder;
import app.forms.FormValidator;
import app.resources.LayoutIds;
import app.resources.PluralIds;
import app.resources.StringIds;
import app.resources.ViewIds;

public class DemandFormFragment extends BaseRefundFragment {
    /**
     * Reset to the category title on each submit, extended with the form title for event forms in
     * sendForm, and read by trackDemandEvent when a callback fires.
     */
    private String analyticsLabel;
    private String categoryTitle;
    /**
     * Holds the form title string id from the arguments, not a DemandType ordinal, so it is
     * compared with DemandType title ids.
     */
    private int demandTypeId;
    protected FormBuilder formView;
    protected String formTitle;
    private View rootView;

    /**
     * Hides the keyboard using the decor view's window token and returns false, so the touch is
     * not consumed and normal handling continues.
     */
    private boolean hideKeyboard(View view, MotionEvent event) {
        ((InputMethodManager) getActivity().getSystemService("input_method"))
                .hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        return false;
    }

    private void submitForm(FormRoot formRoot, long messageId, String beneficiaryLabel, View view) {
        // Validation is given the form root's index; the form is sent only if every mandatory
        // field passes, otherwise a short toast is shown while a context exists.
        boolean isValid = FormValidator.validateMandatoryFields(formView.getFieldViews(), formView.getFieldValues(), formRoot.getIndex());

        if (isValid) {
            // Every callback branch in submitDemand sets loading back to false.
            formView.getSubmitButton().setLoading(true);
            // An index other than -1 marks an event form, which sendForm routes to
            // sendDemandeMessage; -1 routes to sendMessage, unless the form title is the TP card
            // edition one.
            boolean newIndex = formRoot.getIndex() != -1;
            submitDemand(newIndex, BasicForm.build(getContext(), formView.getFieldViews(), formRoot, messageId, beneficiaryLabel));
        } else if (getContext() != null) {
            Toast.makeText(getContext(), getString(StringIds.form_missing_fields), Toast.LENGTH_SHORT).show();
        }
    }

    private void trackDemandEvent(int typeId, ActionType actionType) {
        // Types 32 and 31 log under the teletransmission screen with one of two fixed labels. Any
        // other type, including -1, logs under the my-demands screen only when analyticsLabel is
        // neither null nor empty.
        if (typeId == 32 || typeId == 31) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.Teletransmission.getLabel(), actionType.getLabel(),
                    typeId == 32 ? "Désactivation" : "Activation");
        } else if (analyticsLabel != null && !analyticsLabel.equals("")) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), actionType.getLabel(),
                    analyticsLabel);
        }
    }

    private void closeFormIfTop() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Pops the stack only when the top back-stack entry is named formTestFragment, so a form
        // added under another name stays open after sending.
        if ("formTestFragment".equals(fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName())) {
            getActivity().onBackPressed();
        }
    }

    private void sendForm(boolean isEventForm, BasicForm form, Callback<MyDemandsResponse> callback) {
        // The TP card edition form is matched by its localized title and calls askTpCardEdition
        // without the built form; this check is made before isEventForm.
        if (StringChecks.isNotEmpty(formTitle) && formTitle.equals(getString(StringIds.form_title_tp_card_edition))) {
            HennerNetApi.getInstance(getContext()).askTpCardEdition(callback);
        } else if (isEventForm) {
            // For example, a category title and a form title give "category - form", so the event
            // names both.
            analyticsLabel = analyticsLabel + " - " + formTitle;
            HennerNetApi.getInstance(getContext()).sendDemandeMessage(form, callback);
        } else {
            HennerNetApi.getInstance(getContext()).sendMessage(form, callback);
        }
    }

    private void submitDemand(boolean isEventForm, final BasicForm form) {
        // Resetting here stops the suffix added in sendForm from piling up across repeated
        // submits.
        analyticsLabel = categoryTitle;

        Callback<MyDemandsResponse> callback = new Callback<MyDemandsResponse>() {
            @Override
            public void onError(int code, String message) {
                formView.getSubmitButton().setLoading(false);
                // Analytics and the toast run only when the context is MainActivity2; otherwise
                // only the button state is reset.
                if (getContext() instanceof MainActivity2) {
                    String typeString = form.getMeta().getType();
                    // A null or empty type becomes -1, which trackDemandEvent sends to its second
                    // branch; any other value must parse as an integer.
                    int type = StringChecks.isNotEmpty(typeString) ? Integer.parseInt(typeString) : -1;
                    trackDemandEvent(type, ActionType.ValidateFail);
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResult(MyDemandsResponse response, String message) {
                formView.getSubmitButton().setLoading(false);
                if (getContext() instanceof MainActivity2) {
                    String typeString = form.getMeta().getType();
                    int type = typeString == null ? -1 : Integer.parseInt(typeString);
                    trackDemandEvent(type, ActionType.ValidateSuccess);
                    // With a response, the toast text comes from the demands_sent plural chosen by
                    // the count, which is also inserted, e.g. a count of 2 gives the plural form
                    // with 2; without one the server message is shown.
                    String responseMsg = response != null
                            ? getResources().getQuantityString(PluralIds.demands_sent, response.getCount(), response.getCount())
                            : message;
                    Toast.makeText(getContext(), responseMsg, Toast.LENGTH_LONG).show();
                    ((MainActivity2) getContext()).sendFragmentUpdateBroadcast();
                    closeFormIfTop();
                }
            }
        };

        // Matches only when the form was opened with ADD_BENEFICIARY's title id. This path posts
        // the form's raw request to addNewBeneficiary, and its String callback shows the toast and
        // closes the form but logs no analytics and sends no broadcast.
        if (demandTypeId == DemandType.ADD_BENEFICIARY.getTitleResId()) {
            Callback<String> stringCallback = new Callback<String>() {
                @Override
                public void onError(int code, String message) {
                    formView.getSubmitButton().setLoading(false);
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }

                @Override
                public void onResult(String request, String message) {
                    formView.getSubmitButton().setLoading(false);
                    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                    closeFormIfTop();
                }
            };
            HennerNetApi.getInstance(getContext()).addNewBeneficiary(
                    form.getRequest(), stringCallback
            );
        } else {
            sendForm(isEventForm, form, callback);
        }
    }

    @Override
    protected void onPermissionGranted() {
        AnalyticsTracker.logEvent(getContext(), ScreenType.MyDemands.getLabel(), ActionType.Click.getLabel(), "Carte TP");
        // Looks for the attachment named like FileUtils' temporary file; if several match, the
        // loop keeps the last one, and only that one is removed before the TP card is opened.
        if (!AppSession.getInstance().getAttachments().isEmpty()) {
            Attachment attachment = null;
            for (Attachment candidate : AppSession.getInstance().getAttachments()) {
                if (candidate.getName().equals(FileUtils.getTempFileName(getContext(), true))) {
                    attachment = candidate;
                }
            }

            if (attachment != null) {
                AppSession.getInstance().getAttachments().remove(attachment);
            }
        }

        ((BaseHennerActivity) getContext()).openTpCard(true);
    }

    /**
     * Clears the container on each call, so loading a form again replaces the previous fields
     * instead of adding to them.
     */
    protected LinearLayout getFormContainer() {
        LinearLayout layout = rootView.findViewById(ViewIds.form_container);
        layout.removeAllViews();
        return layout;
    }

    protected void loadForm(String formFile, String selectedContract, long messageId, int demandTypeId) {
        LinearLayout container = getFormContainer();
        FormRoot formRoot = loadFormRoot(formFile);
        formView = new FormBuilder(getContext(), formRoot, container, selectedContract, formTitle, demandTypeId);
        bindSubmitButton(formRoot, selectedContract, messageId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold resIdCategoryTitle, resIdFormTitle, jsonUri,
        // labelSelectedContract and identifiantMessagePrecedent.
        rootView = inflater.inflate(LayoutIds.fragment_demand_form, container, false);
        Bundle arguments = getArguments();
        categoryTitle = getString(arguments.getInt("resIdCategoryTitle"));
        demandTypeId = arguments.getInt("resIdFormTitle");
        formTitle = getString(demandTypeId);

        loadForm(
                arguments.getString("jsonUri"),
                arguments.getString("labelSelectedContract"),
                arguments.getLong("identifiantMessagePrecedent"),
                demandTypeId
        );

        DemandFormFragment self = this;
        // A touch on the root view outside the fields hides the keyboard but is not consumed.
        rootView.setOnTouchListener((v, event) -> self.hideKeyboard(v, event));
        return rootView;
    }

    @Override
    public void onPause() {
        // Hides the keyboard from the focused view, if any, before the fragment pauses.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService("input_method");
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.DemandForm.getLabel());
        // Refreshes the form's attachments so changes made while the fragment was paused appear.
        formView.refreshAttachments();
        ((MainActivity2) requireActivity()).setToolbarText(getString(StringIds.demand_form_title));
    }

    @Override
    public void onStop() {
        // Stores formView in AppSession through setProfile each time the fragment stops.
        AppSession.getInstance().setProfile(formView);
        super.onStop();
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
    }

    protected FormRoot loadFormRoot(String formFile) {
        // Prefixes forms/ to the file name before JsonAssetReader parses it into a FormRoot, e.g.
        // form_message.json becomes forms/form_message.json.
        return JsonAssetReader.read(FormRoot.class, "forms/" + formFile);
    }

    protected void bindSubmitButton(FormRoot formRoot, String selectedContract, long messageId) {
        DemandFormFragment self = this;
        // The listener captures formRoot, messageId and the contract label; the contract label is
        // passed to submitForm as its beneficiaryLabel.
        formView.getSubmitButton().setOnClickListener(v -> self.submitForm(formRoot, messageId, selectedContract, v));
    }
}
