/*
 * FAQ list adapter on top of ContentArrayAdapter. Category rows use the FAQ category layout and
 * need no extra binding beyond the title and the FAQ background color that the base class applies.
 * Item rows show the item's name or title, converted from HTML to plain text.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.List;

import items.ListItem;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ViewIds;

public class FaqAdapter extends ContentArrayAdapter {

    public FaqAdapter(Context context, List<ListItem> items) {
        // The color is resolved once, here, and applies to category rows only.
        super(context, items, ContextCompat.getColor(context, ColorRes.colorFaqBackground));
    }

    @Override
    protected void bindCategoryView(final int position, final View view) {
        // nothing to do here for FAQs
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.layoutFaqItem;
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.viewFaqItem;
    }

    @Override
    protected int getCategoryLayoutId() {
        return LayoutIds.layoutFaqCategory;
    }

    @Override
    protected int getCategoryViewId() {
        return ViewIds.viewFaqCategory;
    }

    @Override
    protected void bindItemView(int position, View view) {
        // The holder is built on each bind just to find the text view; it is never attached to a
        // RecyclerView.
        TextViewHolder holder = new TextViewHolder(view);

        final ListItem item = getItems().get(position);
        final String text = toPlainText(item);

        holder.getTextView().setText(text);
    }

    /**
     * Extends RecyclerView.ViewHolder only to wrap the lookup of the row's text view.
     */
    private class TextViewHolder extends RecyclerView.ViewHolder {

        private final CustomFontTextView textView;

        TextViewHolder(View item) {
            super(item);
            textView = item.findViewById(ViewIds.viewFaqText);
        }

        CustomFontTextView getTextView() {
            return textView;
        }
    }
}
