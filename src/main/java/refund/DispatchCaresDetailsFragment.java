/*
 * Shows a list of refunds taken from the fragment arguments and sets the toolbar to a title built
 * from the first refund's title. The refund list and a category number from the arguments go to
 * the inherited setRefunds, and the list view is looked up in the inflated layout first. The
 * screen is logged to analytics on each resume.
 */
package refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.selvivan.henner.core.activities.MainActivity2;
import com.selvivan.henner.core.models.refund.Refund;

import java.util.ArrayList;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class DispatchCaresDetailsFragment extends BaseRefundFragment{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dispatchCaresDetailsFragment, container, false);
        // Stays empty when the arguments or the refunds are missing, so the toolbar title is still
        // formatted, just with an empty insert.
        String title = "";

        listView = view.findViewById(ViewIds.refundsList);
        Bundle args = getArguments();

        if (args != null) {
            ArrayList<Refund> refundList = args.getParcelableArrayList("dispatchedCaresDetailsRefundList");
            // Falls back to -1 when the arguments have no category key.
            int dispatchedCaresType = args.getInt("dispatchedCaresDetailsRefundCategory", -1);

            // Refunds are set only when the list exists and is non-empty, which also guarantees
            // that get(0) below has an element.
            if (refundList != null && !refundList.isEmpty()) {
                setRefunds(refundList, false, dispatchedCaresType);
                title = refundList.get(0).getTitle();
            }
        }

        // Only a MainActivity2 host gets the title; with any other context this fragment leaves
        // the toolbar text alone.
        if (getContext() instanceof MainActivity2) {
            MainActivity2 mainActivity2 = (MainActivity2) getContext();
            mainActivity2.setToolbarText(getString(ResourceIds2.dispatchCaresDetailsTitle, title));
        }

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.DispatchCaresDetails.getLabel());
    }
}
