/*
 * Shows each list item as one line of plain text in the left view of a DualTextHolder on top of
 * ContentArrayAdapter. It passes the resolved background colour to the base, returns 0 for both
 * category ids and leaves category binding empty.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import items.ListItem;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.holders.DualTextHolder;

import java.util.List;

public class SimpleTextAdapter extends ContentArrayAdapter {

    public SimpleTextAdapter(Context context, List<ListItem> items) {
        // The colour resource is resolved against the given context before it reaches the base
        // class.
        super(context, items, ContextCompat.getColor(context, ColorRes.backgroundColor));
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.textItemLayout;
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.textItemView;
    }

    @Override
    protected int getCategoryLayoutId() {
        return 0;
    }

    @Override
    protected int getCategoryViewId() {
        return 0;
    }

    @Override
    protected void bindItemView(int position, View itemView) {
        final TextViewHolder holder = new TextViewHolder(itemView);
        // The base class's toPlainText turns the item into the displayed string.
        String text = toPlainText(getItems().get(position));
        holder.getLeftText().setText(text);
    }

    @Override
    protected void bindCategoryView(int position, View categoryView) {
        // Nothing to do
    }

    /**
     * Adds nothing to DualTextHolder; only its left text view is used here.
     */
    private static class TextViewHolder extends DualTextHolder {

        TextViewHolder(View view) {
            super(view);
        }
    }
}
