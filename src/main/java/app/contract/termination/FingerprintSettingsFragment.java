/*
 * Provides a settings screen with one switch that turns fingerprint sign-in on or off.
 * setupFingerprintSwitch initialises UserPrefs, shows the stored AuthPrefs flag and sends changes
 * to onFingerprintToggled. onFingerprintToggled saves the flag, restyles the switch, logs the
 * choice, and then updates the stored credentials and the pending-proposal flag.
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
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.attachment.BaseRefundFragment;
import app.core.settings.AuthPrefs;
import app.core.settings.UserPrefs;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class FingerprintSettingsFragment extends BaseRefundFragment {
  protected View rootView;

  private void onFingerprintToggled(CustomSwitch fingerprintSwitch, CompoundButton switchBtn, boolean isChecked) {
    // The new state is saved before any dialog appears, so it holds even if the screen is left
    // right away.
    AuthPrefs.setFingerprintEnabled(isChecked);
    fingerprintSwitch.applyCheckedStyle(isChecked);
    AnalyticsTracker.logEvent(getContext(), ScreenType.Fingerprint.getLabel(), ActionType.Click.getLabel(),
                              "choix - " + (isChecked ? "activé" : "désactivé"));
    // Enabling shows a non-cancelable notice whose OK button only dismisses it, and it marks the
    // fingerprint proposal as no longer pending.
    if (isChecked) {
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
      builder.setMessage(getString(ResourceIds2.fingerprint_activation_message));
      builder.setPositiveButton(getString(ResourceIds2.ok), null);
      builder.setCancelable(false);
      builder.show();
      AuthPrefs.setFingerprintProposalPending(false);
    } else {
      // Disabling drops the stored fingerprint credentials and marks the proposal as pending
      // again.
      AuthPrefs.setFingerprintCredentials(null);
      AuthPrefs.setFingerprintProposalPending(true);
    }
  }

  protected void setupFingerprintSwitch() {
    CustomSwitch fingerprintSwitch = rootView.findViewById(ViewIds.switch_fingerprint);
    // UserPrefs is initialised before the flag is read. The checked state is set before the
    // listener is attached, so restoring it does not count as a toggle.
    UserPrefs.init(getContext(), null);
    fingerprintSwitch.setChecked(AuthPrefs.isFingerprintEnabled());
    fingerprintSwitch.setOnCheckedChangeListener((switchBtn, isChecked) -> onFingerprintToggled(fingerprintSwitch, switchBtn, isChecked));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_fingerprint_settings, container, false);
    setupFingerprintSwitch();
    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), ScreenLabel.FingerprintSettings.getLabel());
    // The toolbar title is only set when the host is a BaseHennerActivity.
    if (getActivity() instanceof BaseHennerActivity) {
      ((BaseHennerActivity) getActivity()).setToolbarText(getString(ResourceIds2.fingerprint_settings_title));
    }
  }
}
