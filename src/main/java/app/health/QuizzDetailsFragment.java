package app.health;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.WebPageFragment;
import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.MainActivity2;

/**
 * Shows one quiz: the page at the "url" argument, in a web view.
 */
public class QuizzDetailsFragment extends WebPageFragment {

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() instanceof MainActivity2) {
            AnalyticsTracker.logScreen((MainActivity2) getContext(), ScreenLabel.QuizzDetails.getLabel());
            ((MainActivity2) getContext()).setToolbarText(getString(ResourceIds2.quizz_title));
        }
    }
}
