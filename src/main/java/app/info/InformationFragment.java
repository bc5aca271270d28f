/*
 * Hosts the information menu: a RecyclerView driven by a controller whose tap callbacks lead to
 * the glossary, FAQ, presentation, terms, cookie policy and phone actions. Each navigation handler
 * logs an analytics click, and some also log a screen view, before asking the hosting activity to
 * show the target screen. When the view is created, contacts are built from the selected
 * beneficiary's contracts and pushed into the controller before a model build. A phone tap stores
 * the number and goes through the inherited permission check, whose granted callback starts the
 * call.
 */
package app.info;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.api.BeApiClient;
import app.attachment.BaseRefundFragment;
import app.core.settings.IntentChooser;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import com.selvivan.henner.core.activities.BaseAppActivity;
import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.fragments.info.epoxy.UsefulInformationEpoxyController;
import com.selvivan.henner.core.models.AppSession;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformationFragment extends BaseRefundFragment {

    private String phoneNumber;

    /**
     * Created with the fragment, not the view, so it outlives view recreation; each callback is a
     * method reference that returns null to fit the callback type.
     */
    protected UsefulInformationEpoxyController epoxyController = new UsefulInformationEpoxyController(this::onGlossaryTapped, this::onFaqTapped, this::onPresentationTapped, this::onMemberCguTapped, this::onPublicCguTapped, this::onCookiePolicyTapped, this::onPhoneTapped);

    public InformationFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_information, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(ViewIds.information_recycler_view);
        recyclerView.setAdapter(epoxyController.getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Contacts are set before requestModelBuild so the built models include them.
        epoxyController.setContactsList(buildContacts());
        epoxyController.requestModelBuild();
    }

    @Override
    public void onDestroyView() {
        // The controller outlives the view, so its adapter lets go of the old list.
        ((RecyclerView) requireView().findViewById(ViewIds.information_recycler_view)).setAdapter(null);
        super.onDestroyView();
    }

    protected void openGlossary() {
        // Taps can arrive after detach; a null context skips both the logging and the navigation.
        if (getContext() != null) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.Infos.getLabel(), ActionType.Click.getLabel(), ScreenLabel.Glossary.getLabel());
            ((MainActivity2) getContext()).showGlossary();
        }
    }

    protected void openFaq() {
        if (getContext() != null) {
            AnalyticsTracker.logEvent(getContext(), ScreenType.Infos.getLabel(), ActionType.Click.getLabel(), ScreenLabel.FAQ.getLabel());
            ((MainActivity2) getContext()).showFaq();
        }
    }

    protected void openPresentation() {
        Context context = getContext();
        if (context != null) {
            AnalyticsTracker.logEvent(context, ScreenType.Infos.getLabel(), ActionType.Click.getLabel(), ScreenLabel.HennerPresentation.getLabel());
            ((MainActivity2) context).showGlossaryFragment();
        }
    }

    /**
     * The member and public terms handlers differ only in their labels and in which BeApiClient
     * URL they pass to showFragmentCgu.
     */
    protected void openMemberCgu() {
        Context context = getContext();
        if (context != null) {
            AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Liens - CG adhérent");
            BaseAppActivity ctx = ((BaseAppActivity) context);
            AnalyticsTracker.logScreen(ctx, ScreenLabel.CGUMember.getLabel());
            ctx.showFragmentCgu(BeApiClient.getInstance(context).getMemberCguUrl());
        }
    }

    protected void openCookiePolicy() {
        Context context = getContext();
        if (context != null) {
            AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Politique de gestion des cookies");
            AnalyticsTracker.logScreen(((BaseAppActivity) context), ScreenLabel.CookiePolicy.getLabel());
            ((MainActivity2) getActivity()).showCookiePersonalization();
        }
    }

    protected void openPublicCgu() {
        Context context = getContext();
        if (context != null) {
            AnalyticsTracker.logEvent(context, ScreenType.Authent.getLabel(), ActionType.Click.getLabel(), "Liens - CG publique");
            BaseAppActivity ctx = ((BaseAppActivity) context);
            AnalyticsTracker.logScreen(ctx, ScreenLabel.CGUPublic.getLabel());
            ctx.showFragmentCgu(BeApiClient.getInstance(context).getPublicCguUrl());
        }
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        try {
            // Formats phoneNumber, set earlier by callNumber, into the call string and starts the
            // call intent; any exception is logged and shown as a toast instead of crashing.
            startActivity(IntentChooser.createCallIntent(getString(ResourceIds2.call_phone_format, phoneNumber)));
        } catch (Exception e) {
            Log.e("informationFragment", e.getMessage(), e);
            Toast.makeText(getContext(), ResourceIds2.call_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A denied permission is ignored silently: no call is placed and no message is shown.
     */
    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getContext() != null) {
            // The title is set again on every resume, so it is correct whenever this screen comes
            // back into view.
            AnalyticsTracker.logScreen((BaseAppActivity) getContext(), ScreenLabel.Dashboard.getLabel());
            ((MainActivity2) getContext()).setToolbarText(getString(ResourceIds2.information_title));
        }
    }

    public void callNumber(String phoneNumber) {
        // Stored because the call is placed later, from onPermissionGranted, not here.
        this.phoneNumber = phoneNumber;
        checkStoragePermissions(Manifest.permission.CALL_PHONE);
    }

    private List<Map.Entry<String, String>> buildContacts() {
        // Only indexes 0 and 1 of the returned array are read; each non-null name adds an entry
        // whose key is the formatted label and whose value is the name itself, giving zero, one or
        // two entries.
        String[] aliases = collectFirstContractNames(AppSession.getInstance().getSelectedBeneficiary().getContracts());
        List<Map.Entry<String, String>> list = new ArrayList<>();
        if (aliases[0] != null) {
            list.add(new AbstractMap.SimpleEntry<>(getString(ResourceIds2.first_contact_label, aliases[0]), aliases[0]));
        }
        if (aliases[1] != null) {
            list.add(new AbstractMap.SimpleEntry<>(getString(ResourceIds2.second_contact_label, aliases[1]), aliases[1]));
        }
        return list;
    }

    /**
     * These wrappers adapt each open method to the controller's callback type and always return
     * null.
     */
    private Object onGlossaryTapped() {
        openGlossary();
        return null;
    }

    private Object onFaqTapped() {
        openFaq();
        return null;
    }

    private Object onPresentationTapped() {
        openPresentation();
        return null;
    }

    private Object onMemberCguTapped() {
        openMemberCgu();
        return null;
    }

    private Object onPublicCguTapped() {
        openPublicCgu();
        return null;
    }

    private Object onCookiePolicyTapped() {
        openCookiePolicy();
        return null;
    }

    private Object onPhoneTapped(String phone) {
        callNumber(phone);
        return null;
    }
}
