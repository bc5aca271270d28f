/*
 * List adapter that mixes category header rows and content rows from one ListItem list, inflating
 * a separate layout for each kind and leaving the binding to subclasses. A recycled view is reused
 * only when its id matches the kind of row needed; otherwise the right layout is inflated again.
 * Header rows get the configured background color or a default one, and each header is recorded
 * once in positionIndexes in the order it is first displayed.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.core.content.ContextCompat;

import app.items.DateHeaderItem;
import items.ListItem;
import app.resources.ColorRes;
import app.resources.ViewIds;
import com.selvivan.henner.core.models.utilsInformation.FAQCategory;
import com.selvivan.henner.core.models.utilsInformation.WordpressItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ContentArrayAdapter extends ArrayAdapter<ListItem> {

    protected final List<ListItem> items;

    /**
     * Gives each header the order in which it was first shown: the first header bound gets 0, the
     * next new one 1. Lookups rely on the ListItem's equals and hashCode.
     */
    private final Map<ListItem, Integer> positionIndexes = new HashMap<>();
    private final LayoutInflater inflater;
    private final int backgroundColor;

    @SuppressWarnings("WeakerAccess")
    protected ContentArrayAdapter(final Context context, List<ListItem> listItems, int backgroundColor) {
        // The ArrayAdapter's own storage stays empty; counting and lookups all go through items.
        super(context, 0);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes an empty immutable list, so getCount returns 0.
        this.items = listItems != null ? listItems : Collections.emptyList();
        this.backgroundColor = backgroundColor;
    }

    @Override
    @SuppressLint("InflateParams")
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (items.get(position).isHeader()) {
            // The id check stops an item layout from being bound as a header after recycling; for
            // reuse to happen, the root of the category layout must carry getCategoryViewId.
            if (convertView == null || convertView.getId() != getCategoryViewId()) {
                convertView = inflater.inflate(getCategoryLayoutId(), null);
            }
            CustomFontTextView categoryLabel = convertView.findViewById(ViewIds.viewCategoryLabel);
            // Header rows must be DateHeaderItem instances, or this cast throws.
            DateHeaderItem categoryHeaderItem = (DateHeaderItem) items.get(position);
            categoryLabel.setText(categoryHeaderItem.getTitle());
            // Zero means no custom color: the row keeps its layout background and the label falls
            // back to the default color.
            if (backgroundColor != 0) {
                convertView.setBackgroundColor(backgroundColor);
            }
            int defaultBackgroundColor = ContextCompat.getColor(getContext(), ColorRes.colorDefaultBackground);
            categoryLabel.setBackgroundColor(backgroundColor != 0 ?
                    backgroundColor : defaultBackgroundColor);
            if (positionIndexes.get(categoryHeaderItem) == null) {
                positionIndexes.put(categoryHeaderItem, positionIndexes.size());
            }
            bindCategoryView(position, convertView);
        } else {
            if (convertView == null || convertView.getId() != getItemViewId()) {
                convertView = inflater.inflate(getItemLayoutId(), null);
            }
            bindItemView(position, convertView);
        }
        return convertView;
    }

    protected abstract void bindCategoryView(final int position, final View view);

    protected abstract void bindItemView(final int position, final View view);

    protected abstract int getItemLayoutId();

    protected abstract int getItemViewId();

    protected abstract int getCategoryLayoutId();

    protected abstract int getCategoryViewId();

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    /**
     * FAQ categories use their name; any other item must be a WordpressItem and uses its rendered
     * title. HTML tags and entities are reduced to plain text.
     */
    String toPlainText(final ListItem item) {
        return item instanceof FAQCategory ?
                Html.fromHtml(((FAQCategory) item).getName()).toString() :
                Html.fromHtml(((WordpressItem) item).getTitle().getRendered()).toString();
    }

    List<ListItem> getItems() {
        return items;
    }
}
