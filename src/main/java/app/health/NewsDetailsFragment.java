/*
 * Shows a news item in the shared web-page fragment; on each resume, when hosted by MainActivity2,
 * it logs the screen and sets the toolbar title, and other hosts get neither.
 */
package app.health;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.WebPageFragment;
import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.MainActivity2;

public class NewsDetailsFragment extends WebPageFragment {

    @Override
    public void onResume() {
        super.onResume();
        if(getContext() instanceof MainActivity2){
            AnalyticsTracker.logScreen((MainActivity2)getContext(), ScreenLabel.NewsDetails.getLabel());
            ((MainActivity2)getContext()).setToolbarText(getString(ResourceIds2.news_details_title));
        }
    }
}
