/*
 * Binds country rows of a sectioned list. Each item view is wrapped in a TextViewHolder and shows
 * the label of the Country at that position.
 */
package countries;

import android.content.Context;
import android.view.View;

import com.selvivan.henner.core.models.referenceTable.Country;

import java.util.List;

import app.adapters.SectionedAdapter;
import items.ListItem;

public class CountryAdapter extends SectionedAdapter {

    public CountryAdapter(Context context, List<ListItem> listItems) {
        super(context, listItems);
    }

    @Override
    protected void bindItemView(int position, View view) {
        TextViewHolder headerViewHolder = new TextViewHolder(view);
        final Country item = (Country) this.getItem(position);
        // A null item or label is skipped, so the view's text is left as it was.
        if (item != null && item.getLabel() != null) {
            headerViewHolder.setLabel(item.getLabel());
        }
    }
}
