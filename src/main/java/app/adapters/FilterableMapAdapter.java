/*
 * Backs a filterable list with a map from display keys to values. The Filter matches keys by
 * case-insensitive substring off the main thread. publishResults then copies the matching pairs
 * into filteredItems, which is the only content the adapter shows. Nothing is shown until a filter
 * has run, and callers read a chosen pair back by position through getEntry or by key through
 * getValueForKey.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import app.resources.LayoutIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Adapter allowing filtering on its elements.
 */
public class FilterableMapAdapter extends BaseAdapter implements Filterable {

    /**
     * Kept by reference; later changes to the caller's map show up in the next filtering.
     */
    private final Map<String, String> allItems;
    /**
     * Insertion order fixes positions, so position n is the nth match in the source map's
     * iteration order.
     */
    private final LinkedHashMap<String, String> filteredItems = new LinkedHashMap<>();

    /**
     * @param allItems Map with the elements; their keys get displayed and filtered.
     */
    public FilterableMapAdapter(final Map<String, String> allItems) {
        this.allItems = allItems;
    }

    /**
     * Walks the filtered entries up to the index and returns the key or the value; an index past
     * the end gives null. With {a=1, b=2}, getEntry(false, 1) returns "2".
     */
    public String getEntry(final boolean key, final int index) {
        String entry = null;
        int i = 0;
        for (final Map.Entry<String, String> item : filteredItems.entrySet()) {
            if (i == index) {
                entry = key ? item.getKey() : item.getValue();
            }
            i++;
        }
        return entry;
    }

    @Override
    public View getView(final int i, final View view, final ViewGroup viewGroup) {
        // A recycled view is reused; the inflated layout's root must be a CustomFontTextView for
        // the cast below.
        View result = view;
        if (view == null) {
            result = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.mapItemLayout, viewGroup, false);
        }

        final CustomFontTextView textView = (CustomFontTextView) result;
        String entry = getEntry(true, i);
        textView.setText(entry);

        return result;
    }

    private void clearFiltered() {
        filteredItems.clear();
    }

    public String getValueForKey(String key) {
        return allItems.get(key);
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Object getItem(final int index) {
        return getEntry(true, index);
    }

    @Override
    public long getItemId(final int index) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    private final Filter filter = new Filter() {

        @Override
        protected FilterResults performFiltering(final CharSequence constraint) {
            // A null constraint yields null results, which publishResults ignores, so the previous
            // list stays.
            if (constraint == null) {
                return null;
            }
            List<String> results = new ArrayList<>();

            // Runs off the main thread, so only the key list is built here; publishResults rebuilds
            // filteredItems from it.
            for (final Map.Entry<String, String> entry : allItems.entrySet()) {
                String key = entry.getKey();
                // Both sides are lowercased with the default locale, so "Par" matches "paris", and
                // an empty constraint matches every key.
                if (key.toLowerCase(Locale.getDefault()).contains(constraint.toString().toLowerCase(Locale.getDefault()))) {
                    results.add(key);
                }
            }

            FilterResults filterResults = new FilterResults();
            filterResults.values = results;
            filterResults.count = results.size();
            return filterResults;
        }

        @Override
        protected void publishResults(final CharSequence constraint, final FilterResults results) {
            if (results != null) {
                // With zero matches, filteredItems is emptied before the refresh.
                if (results.count > 0) {
                    final List<String> result = new ArrayList<>();
                    // The values are the ArrayList built in performFiltering.
                    result.addAll((ArrayList<String>) results.values);

                    if (results.count > 0) {
                        filteredItems.clear();
                        for (final String item : result) {
                            // Values are taken from allItems at publish time, pairing each key
                            // with its current value.
                            filteredItems.put(item, allItems.get(item));
                        }
                        notifyDataSetChanged();
                    }
                } else {
                    clearFiltered();
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public CharSequence convertResultToString(final Object resultValue) {
            // Items are key strings, since getItem returns the key, so conversion is a cast.
            return (String) resultValue;
        }
    };
}
