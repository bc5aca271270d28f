/*
 * Shows a FAQ answer page through the inherited web page screen; on each resume under
 * MainActivity2 it sets the detail title and logs the screen view.
 */
package app.info;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.WebPageFragment;
import app.resources.ResourceIds2;

import com.selvivan.henner.core.activities.MainActivity2;

public class FaqDetailsFragment extends WebPageFragment {
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof MainActivity2) {
            ((MainActivity2) getActivity()).setToolbarText(getString(ResourceIds2.faq_details_title));
            AnalyticsTracker.logScreen(getActivity(), ScreenLabel.FAQDetails.getLabel());
        }
    }
}
