/*
 * Binds the item rows of a SectionedAdapter from GenericKeyValueItem entries, setting a row's
 * label only when both the item and its label are present.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.List;

import items.ListItem;

public class KeyValueAdapter extends SectionedAdapter {

    public KeyValueAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }

    @Override
    protected void bindItemView(int i, View view) {
        TextViewHolder textViewHolder = new TextViewHolder(view);

        // Throws if the item at this position is not a GenericKeyValueItem.
        GenericKeyValueItem item = (GenericKeyValueItem) getItem(i);

        if (item != null && item.getLabel() != null) {
            textViewHolder.setLabel(item.getLabel());
        }
    }
}
