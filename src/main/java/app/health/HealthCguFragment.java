/*
 * Terms-of-use acceptance screen for the health space. onViewCreated fills the title, subtitle,
 * price, date and icon views inherited from ToggleActionFragment with health-specific resources.
 * Tapping the action stores the user's consent in UserPrefs, logs an analytics event, then asks
 * the host activity to open either profile editing or the health book. onResume logs a screen view
 * each time the fragment becomes visible.
 */
package app.health;

import android.os.Bundle;
import android.view.View;

import com.selvivan.henner.core.activities.BaseHennerActivity;

import app.analytics2.ActionType;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.analytics2.ScreenType;
import app.attachment.ToggleActionFragment;
import app.core.settings.UserPrefs;
import app.resources.ResourceIds;
import app.resources.ResourceIds2;

public class HealthCguFragment extends ToggleActionFragment {

    /**
     * Routing happens only when the host is a BaseHennerActivity; in any other host, acceptance is
     * stored but no screen opens.
     */
    private void openHomeScreen() {
        if (getContext() instanceof BaseHennerActivity) {

            // A first visit with no stored health profile ids opens profile creation; any stored
            // id, or a later visit, opens the health book.
            if (UserPrefs.isHealthFirstAccess() && UserPrefs.getHealthIds().isEmpty()) {
                ((BaseHennerActivity) getContext()).showHealthProfileEdit(true);
            } else {
                ((BaseHennerActivity) getContext()).showHealthBook(false);
            }
        }
    }

    @Override
    public void onActionClicked(View view) {
        // A detached fragment ignores the click entirely, so consent is neither stored nor logged.
        if (getContext() != null) {
            UserPrefs.setHealthAuthorized(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.CGUCompt.getLabel(), ActionType.Activate.getLabel(),
                    "Espace Santé");
            openHomeScreen();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.HealthReportCGU.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(getString(ResourceIds2.health_cgu_title));
        getSubtitleView().setText(getString(ResourceIds2.health_cgu_subtitle));
        getPriceView().setText(getString(ResourceIds2.health_cgu_price));
        getDateView().setText(getString(ResourceIds2.health_cgu_date));
        getIconView().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), ResourceIds.ic_health_cgu));
    }
}
