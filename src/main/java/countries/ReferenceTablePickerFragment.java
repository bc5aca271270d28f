/*
 * Shows the getDevises entries of the session's reference table as a picker grouped by first
 * letter. initViews hands the items to the GroupedListFragment. setUpAdapter then builds the
 * grouped item list, binds it through a KeyValueAdapter and points the section indexer at the same
 * list view. The progress indicator is hidden last. Tapping an item with a valid label closes the
 * picker by popping the back stack.
 */
package countries;

import com.selvivan.henner.core.activities.BaseHennerActivity;
import com.selvivan.henner.core.models.AppSession;
import com.selvivan.henner.core.models.GenericKeyValueItem;

import app.attachment.GroupedListFragment;

import app.adapters.KeyValueAdapter;

import items.ListItem;

import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public class ReferenceTablePickerFragment extends GroupedListFragment {

    private void setUpAdapter() {
        // When the list view is absent, nothing is built, but initViews still goes on to hide the
        // progress indicator.
        if (listView2 != null) {
            Set<ListItem> listItems = buildItemList();
            ArrayList<ListItem> listItemArrayList = new ArrayList<>(listItems);
            KeyValueAdapter adapter = new KeyValueAdapter(getContext(), listItemArrayList);
            listView2.setAdapter(adapter);
            indexer.setListView(listView2);
        }
    }


    @Override
    protected String getGroupKey(Object obj) {
        GenericKeyValueItem l = (GenericKeyValueItem) obj;
        String label = l.getLabel();
        // The key is the first character of the trimmed label, upper-cased with the default
        // locale, so "euro" and " Euro" share section "E". A blank label gives the empty key, and
        // accents are kept.
        String upperString = label.trim().isEmpty() ? "" : l.getLabel().trim().substring(0, 1).toUpperCase(Locale.getDefault());
        return upperString;
    }

    @Override
    protected void initViews() {
        setItems(AppSession.getInstance().getReferenceTable().getDevises());
        setUpAdapter();
        ((BaseHennerActivity) getActivity()).showProgress(false);
    }

    @Override
    protected void onItemClicked(Object obj) {
        if(obj instanceof GenericKeyValueItem){
            GenericKeyValueItem item = (GenericKeyValueItem) obj;
            if (StringUtils.isValid(item.getLabel())) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }
}
