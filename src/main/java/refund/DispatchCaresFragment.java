/*
 * Lists dispatched cares in a RecyclerView whose adapter is told whether to show amounts, a flag
 * read from the isAmountNeeded argument. onCreateView inflates the layout, wires the list through
 * the inherited setupLinearRecyclerView and, when hosted by MainActivity2, sets the toolbar title.
 * Each resume logs the screen to analytics.
 */
package refund;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.activities.MainActivity2;

import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

import app.adapters.DispatchedCaresAdapter;

public class DispatchCaresFragment extends BaseRefundFragment {

    /**
     * Builds a new adapter each time the view is created and passes it only the context and the
     * amount flag.
     */
    private void setupRecyclerView(View rootView, boolean isAmountNeeded) {
        RecyclerView recyclerView = rootView.findViewById(ViewIds.dispatchedCaresList);
        setupLinearRecyclerView(recyclerView, new DispatchedCaresAdapter(getContext(), isAmountNeeded));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dispatchCaresFragment, container, false);
        // Amounts are shown by default: with no arguments, or arguments without the key, the flag
        // is true, whereas the chart fragment defaults the same key to false.
        boolean isAmountNeeded = getArguments() != null ? getArguments().getBoolean("isAmountNeeded", true) : true;
        setupRecyclerView(view, isAmountNeeded);

        if (getContext() instanceof MainActivity2) {
            MainActivity2 mainActivity2 = (MainActivity2) getContext();
            mainActivity2.setToolbarText(getString(ResourceIds2.dispatchCaresTitle));
        }
        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.DispatchCares.getLabel());
    }
}
