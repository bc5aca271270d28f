/*
 * Provides a settings screen with switches for health card, news and quiz consent. onCreateView
 * only inflates the layout, and setUpViews needs that rootView, so it must run afterwards.
 * setUpViews copies the stored UserPrefs flags into the switches and registers this fragment as
 * their shared listener. onCheckedChanged tells the switches apart by view id, saves the matching
 * preference, logs a labelled analytics event and restyles the switch.
 */
package app.contract.termination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.views.widgets.CustomSwitch;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.core.settings.UserPrefs;
import app.health.BaseHealthFragment;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class HealthSettingsFragment extends BaseHealthFragment implements CompoundButton.OnCheckedChangeListener {

  /**
   * Assigned in onCreateView and read by setUpViews.
   */
  private View rootView;

  @Override
  public void setUpViews() {
    CustomSwitch cardHealthSwitch = rootView.findViewById(ViewIds.switch_health_card);
    UserPrefs.init(getContext(), null);
    // The switch states are restored before any listener is attached, so restoring them neither
    // saves nor logs anything.
    cardHealthSwitch.setChecked(UserPrefs.isHealthAuthorized());

    CustomSwitch newsHealthSwitch = rootView.findViewById(ViewIds.switch_health_news);
    CustomSwitch quizzHealthSwitch = rootView.findViewById(ViewIds.switch_health_quizz);

    // News and quizz switches are only offered for one specific policy
    if (getContext().getString(ResourceIds2.health_content_policy_number).equals(AppSession.getInstance().getLanguageCode())) {
      newsHealthSwitch.setChecked(UserPrefs.isNewsAuthorized());
      quizzHealthSwitch.setChecked(UserPrefs.isQuizzAuthorized());

      newsHealthSwitch.setOnCheckedChangeListener(this);
      quizzHealthSwitch.setOnCheckedChangeListener(this);
    } else {
      View newsHealthLabel = rootView.findViewById(ViewIds.textView13);
      View quizzHealthLabel = rootView.findViewById(ViewIds.textView14);

      newsHealthSwitch.setVisibility(View.GONE);
      quizzHealthSwitch.setVisibility(View.GONE);

      newsHealthLabel.setVisibility(View.GONE);
      quizzHealthLabel.setVisibility(View.GONE);
    }

    // The health card switch is always wired, whichever branch ran.
    cardHealthSwitch.setOnCheckedChangeListener(this);
  }

  @Override
  public void onCheckedChanged(CompoundButton switchBtn, boolean isChecked) {

    int switchResId = switchBtn.getId();
    // The cast holds because this fragment is only registered on CustomSwitch views.
    CustomSwitch customSwitch = (CustomSwitch) switchBtn;
    // For an unknown id the label stays empty, no preference is saved, and only "oui" or "non" is
    // logged.
    String text = "";
    if (switchResId == ViewIds.switch_health_card) {
      text = "Carnet de santé - ";
      UserPrefs.setHealthAuthorized(isChecked);
    } else if (switchResId == ViewIds.switch_health_news) {
      text = "Actualités - ";
      UserPrefs.setNewsAuthorized(isChecked);
    } else if (switchResId == ViewIds.switch_health_quizz) {
      text = "Quizz - ";
      UserPrefs.setQuizzAuthorized(isChecked);
    }
    AnalyticsTracker.logEvent(getActivity(), ScreenType.HealthSettings.getLabel(), ActionType.Click.getLabel(),
                              text + (isChecked ? "oui" : "non"));
    customSwitch.applyCheckedStyle(isChecked);
  }

  @Override
  public void onResume() {
    super.onResume();
    AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthSettings.getLabel());
    if (getActivity() instanceof BaseHennerActivity) {
      ((BaseHennerActivity) getActivity()).setToolbarText(getString(ResourceIds2.health_settings_title));
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutIds.fragment_health_settings, container, false);
    return rootView;
  }
}
