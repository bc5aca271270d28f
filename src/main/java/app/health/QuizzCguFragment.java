/*
 * Shows the terms of the health quizzes in the layout inherited from ToggleActionFragment and
 * records that the user accepts them. onViewCreated fills the inherited title, subtitle, price,
 * date and icon views. onActionClicked stores the consent, logs it and asks the host activity to
 * show the quiz list.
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
import app.resources.R;

/**
 * Terms of the health quizzes, shown before the quiz list until the user accepts them. Accepting
 * stores the quiz consent and opens the list.
 */
public class QuizzCguFragment extends ToggleActionFragment {

    @Override
    public void onActionClicked(View view) {
        // Taps that arrive after the fragment has detached do nothing.
        if (getContext() != null) {
            // The consent is saved before navigating, so it holds even when the host is not a
            // BaseHennerActivity and no list opens.
            UserPrefs.setQuizzAuthorized(true);
            AnalyticsTracker.logEvent(getContext(), ScreenType.CGUCompt.getLabel(), ActionType.Activate.getLabel(),
                    "Quizz");
            if (getContext() instanceof BaseHennerActivity) {
                ((BaseHennerActivity) getContext()).showQuizzFragment();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.QuizzReportCGU.getLabel());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title, price and date come from ResourceIds2, and only the subtitle comes from R.
        getTitleView().setText(getString(ResourceIds2.quizz_title));
        getSubtitleView().setText(getString(R.string.quizz_cgu_subtitle));
        getPriceView().setText(getString(ResourceIds2.health_cgu_price));
        getDateView().setText(getString(ResourceIds2.health_cgu_date));
        getIconView().setImageDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), ResourceIds.ic_health_cgu));
    }
}
