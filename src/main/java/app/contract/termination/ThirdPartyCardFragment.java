/*
 * Shows a single switch bound to the user preference for the third-party card shortcut. The stored
 * value is read when the view is created, and each toggle writes it back, logs an oui/non
 * analytics event and restyles the switch. On resume the screen is logged, and the toolbar title
 * is set when the host is a BaseHennerActivity.
 */
package app.contract.termination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenType;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.core.settings.UserPrefs;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class ThirdPartyCardFragment extends BaseRefundFragment {
    
    /**
     * Assigned in onCreateView before setupSwitch, which looks up the switch through it.
     */
    protected View rootView;


    public ThirdPartyCardFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(LayoutIds.fragment_third_party_card, container, false);
        this.setupSwitch();
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        this.trackScreen();
        if (this.getActivity() instanceof BaseHennerActivity) {
            ((BaseHennerActivity) this.getActivity()).setToolbarText(getString(ResourceIds2.third_party_card_title));
        }
    }


    protected void trackScreen() {
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.TPCardSettings.getLabel());
    }

    protected void setupSwitch() {
        final CustomSwitch cs = this.rootView.findViewById(ViewIds.third_party_card_switch);
        // UserPrefs is initialised before the read on the next line.
        UserPrefs.init(this.getContext(),null);
        // The stored state is applied before the listener is attached, so the initial value
        // triggers no preference write and no analytics event.
        cs.setChecked(UserPrefs.isShortcutTpCardEnabled());
        cs.setOnCheckedChangeListener((buttonView, isChecked) -> onCardSwitchChanged(cs, buttonView, isChecked));
    }


    private void onCardSwitchChanged(CustomSwitch cs, CompoundButton buttonView, boolean isChecked) {
        AnalyticsTracker.logEvent(getContext(), ScreenType.ParamCartes.getLabel(),  ActionType.Click.getLabel(),"Carte de tiers payant - " +  (isChecked ?  "oui" : "non"));
        UserPrefs.setShortcutTpCardEnabled(isChecked);
        // The style is applied after the preference is saved, matching the new checked state.
        cs.applyCheckedStyle(isChecked);
    }
}
