/*
 * Lists demands grouped by category from a serialized map in the arguments. onCreateView reads the
 * map and the category title id, then populateList flattens each category into a header followed
 * by one DemandItem per entry and sets an ActionListAdapter. It then asks for storage permissions,
 * and their results decide whether the adapter allows downloads.
 */
package app.model.demands;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.selvivan.henner.core.activities.MainActivity2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.items.DateHeaderItem;
import app.model.items.DemandItem;
import items.ListItem;

import app.attachment.BaseRefundFragment;
import app.adapters.ActionListAdapter;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class DemandListFragment extends BaseRefundFragment {
    private View rootView;
    private int categoryTitleResId;
    private ListView listView;

    /**
     * Outer and inner keys are string resource ids turned into text with getString; inner values
     * go into each DemandItem as they are. Item order follows the maps' own iteration order.
     */
    private void populateList(Map<Integer, Map<Integer, String>> demandMap) {
        this.listView = rootView.findViewById(ViewIds.list_view);
        List<ListItem> items = new ArrayList<>();
        String categoryTitle = null;

        if (demandMap != null) {
            for (Map.Entry<Integer, Map<Integer, String>> categoryEntry : demandMap.entrySet()) {
                // Each category appears as a DateHeaderItem carrying the category title.
                items.add(new DateHeaderItem(getString(categoryEntry.getKey())));
                if (categoryTitle == null) {
                    categoryTitle = getString(categoryEntry.getKey());
                }
                for (Map.Entry<Integer, String> demandEntry : categoryEntry.getValue().entrySet()) {
                    items.add(new DemandItem(getString(demandEntry.getKey()),
                            demandEntry.getValue(), demandEntry.getKey()));
                }
            }
        }

        // getColor needs a context, so the adapter is set only while attached; without it listView
        // has no adapter, which the permission callbacks check for.
        if (getContext() != null) {
            setupAdapter(items, ContextCompat.getColor(getContext(), ColorRes.demand_list_color));
        }
        if (getContext() instanceof MainActivity2) {
            ((MainActivity2) getContext()).setToolbarTextRes(this.categoryTitleResId);
        }

        // Requested after the adapter is set, so the permission callbacks can reach it.
        checkStoragePermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    protected void onPermissionGranted() throws IllegalAccessException {
        // Both permission callbacks do nothing when the list or adapter is missing, for example
        // when the arguments were null.
        if (this.listView != null && this.listView.getAdapter() != null) {
            ((ActionListAdapter) this.listView.getAdapter()).setCanDownload(true);
        }
    }

    @Override
    protected void onPermissionDenied() throws IllegalAccessException {
        if (this.listView != null && this.listView.getAdapter() != null) {
            ((ActionListAdapter) this.listView.getAdapter()).setCanDownload(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_demand_list, container, false);
        Bundle arguments = getArguments();
        if (arguments != null) {
            Map<Integer, Map<Integer, String>> demandMap = (Map<Integer, Map<Integer, String>>) arguments.getSerializable("myDemandsMap");
            this.categoryTitleResId = arguments.getInt("resIdCategoryTitle");
            populateList(demandMap);
        }
        return rootView;
    }

    /**
     * While this fragment is on top, its title is the category title id read from the arguments.
     */
    @Override
    protected int getTitleResWhenOnTop() {
        return this.categoryTitleResId;
    }

    public ListView getListView() {
        return this.listView;
    }

    public int getCategoryTitleResId() {
        return this.categoryTitleResId;
    }

    protected void setupAdapter(List<ListItem> items, int color) {
        this.listView.setAdapter(new ActionListAdapter(getContext(), items, color, this.categoryTitleResId));
    }
}
