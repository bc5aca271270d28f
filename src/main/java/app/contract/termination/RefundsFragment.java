/*
 * Lists the contribution requests passed in the arguments, grouped under year headers.
 * onCreateView stores the bill list, and setupBillList wraps a BillAdapter in a HeaderAdapter. For
 * each year it computes the position where that year's section starts.
 */
package app.contract.termination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.contract.Bill;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.format.ISODateTimeFormat;

import app.adapters.BillAdapter;
import app.adapters.HeaderAdapter;
import app.analytics2.AnalyticsTracker;
import app.analytics2.ScreenLabel;
import app.attachment.BaseRefundFragment;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;

public class RefundsFragment extends BaseRefundFragment {

    private List<Bill> bills;

    private void setupBillList(View rootView) {
        RecyclerView billListView = rootView.findViewById(ViewIds.lv_bills);
        billListView.setHasFixedSize(true);
        billListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        BillAdapter billAdapter = new BillAdapter(getActivity(), bills);
        HeaderAdapter headerAdapter = new HeaderAdapter(getActivity(), LayoutIds.item_section_header,
                                                        ViewIds.section_header_title, billAdapter);

        // The TreeMap keeps the year strings in ascending order and counts the bills in each year.
        Map<String, Integer> sectionMap = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        for (Bill bill : bills) {
            String year = bill.getDate().toString(ISODateTimeFormat.year());
            Integer count = sectionMap.get(year);
            if (count == null) {
                sectionMap.put(year, 1);
            } else {
                sectionMap.put(year, count + 1);
            }
        }

        // Years are visited oldest first while the array is filled from its end, and each year's
        // count is subtracted from the total to get that year's start position. Example: 2022 with
        // 2 bills and 2023 with 3 bills give 2022 starting at 3 in slot 1 and 2023 starting at 0
        // in slot 0. This assumes the bills are already ordered newest year first.
        HeaderAdapter.Section[] sections = new HeaderAdapter.Section[sectionMap.size()];
        int i = sectionMap.size();
        int sum = bills.size();

        for (Map.Entry<String, Integer> entry : sectionMap.entrySet()) {
            i--;
            sum -= entry.getValue();
            sections[i] = new HeaderAdapter.Section(sum, getString(ResourceIds2.year_section_prefix) + " " + entry.getKey());
        }

        headerAdapter.setSections(sections);

        billListView.setAdapter(headerAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(LayoutIds.fragment_refunds, container, false);
        // The arguments are assumed to be present, and the key must match the caller's; the
        // adapter and the section loop both read this list.
        bills = getArguments().getParcelableArrayList("contributionRequests");
        setupBillList(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.logScreen(getActivity(), ScreenLabel.Refunds.getLabel());
    }
}
