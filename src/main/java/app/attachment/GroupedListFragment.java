/*
 * Shows a list split into titled groups. setItems buckets the given objects by the subclass's
 * getGroupKey, and buildItemList flattens the groups into one ordered set with a header item
 * before each group's members. Group order follows GroupKeyComparator through the TreeMap, and
 * members within a group follow their natural order, so items must be Comparable. A clicked row
 * reaches onItemClicked as the adapter's object at that position.
 */
package app.attachment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvivan.henner.core.views.widgets.CustomViewIndexer;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import app.resources.LayoutIds;
import app.resources.ViewIds;

import app.items.DateHeaderItem;
import items.ListItem;

import app.comparators.GroupKeyComparator;

public abstract class GroupedListFragment extends BaseRefundFragment {

    protected ListView listView2;
    /**
     * Headers mapped to their members; null until the first setItems call, which buildItemList
     * requires.
     */
    protected Map<DateHeaderItem, Set<Object>> groupedItems;
    protected CustomViewIndexer indexer;


    private void groupItems(final List<?> items) {

        // Items are first grouped by key, then each group gets a header item
        Map<String, Set<Object>> tempMap = new HashMap<>();

        for (Object item : items) {

            final String groupKey = getGroupKey(item);
            // A TreeSet keeps each group sorted and drops items that compare equal; items that are
            // not mutually comparable throw ClassCastException.
            Set<Object> groupedItemSet = new TreeSet<>();

            if (tempMap.containsKey(groupKey)) {
                groupedItemSet = tempMap.get(groupKey);
                if (groupedItemSet == null) {
                    groupedItemSet = new TreeSet<>();
                }
            }

            groupedItemSet.add(item);
            tempMap.put(groupKey, groupedItemSet);
        }

        for (Map.Entry<String, Set<Object>> entry : tempMap.entrySet()) {
            // Groups are collected first in an unordered HashMap, and inserting them into the
            // TreeMap puts them in comparator order.
            final DateHeaderItem dateHeaderItem = new DateHeaderItem(entry.getKey());
            groupedItems.put(dateHeaderItem, entry.getValue());
        }
    }


    protected abstract void initViews();


    protected Set<ListItem> buildItemList() {

        final Set<ListItem> itemSet = new LinkedHashSet<>();

        if (groupedItems.isEmpty()) {
            return Collections.emptySet();
        }

        for (Map.Entry<DateHeaderItem, Set<Object>> entry : groupedItems.entrySet()) {

            // A fresh header with the same title is added for each group, and the LinkedHashSet
            // keeps the header-then-members order.
            itemSet.add(new DateHeaderItem(entry.getKey().getTitle()));

            for (Object item : entry.getValue()) {
                // Each member must be a ListItem, or the cast throws ClassCastException.
                itemSet.add((ListItem) item);
            }
        }

        return itemSet;
    }


    protected abstract String getGroupKey(Object item);


    protected void setItems(List<?> itemList) {

        if (groupedItems == null) {
            // The comparator is fixed when the map is first created; later calls reuse the map and
            // only clear it.
            groupedItems = new TreeMap<>(new GroupKeyComparator());
        }
        else {
            groupedItems.clear();
        }

        groupItems(itemList);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(LayoutIds.fragment_grouped_list, container, false);
        listView2 = rootView.findViewById(ViewIds.list_view);
        indexer = rootView.findViewById(ViewIds.view_indexer);

        // The list view and indexer are assigned before initViews so that subclasses can fill
        // them.
        initViews();

        listView2.setOnItemClickListener((a, v, position, id) -> onListItemClick(a, v, position, id));

        return rootView;
    }


    protected abstract void onItemClicked(Object o);


    private void onListItemClick(AdapterView a, View v, int position, long id) {

        final Object item = a.getItemAtPosition(position);
        onItemClicked(item);
    }
}
