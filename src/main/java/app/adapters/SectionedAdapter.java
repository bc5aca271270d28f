/*
 * Base for sectioned lists of ListItem whose header rows are DateHeaderItem. It shares the section
 * layouts and a SectionIndexer built from the lowercase header titles. Unlike the glossary
 * adapter, it reads the inherited items list directly rather than a copy.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.widget.SectionIndexer;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.holders.DualTextHolder;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.items.DateHeaderItem;
import items.ListItem;

public abstract class SectionedAdapter extends ContentArrayAdapter implements SectionIndexer {

    /**
     * Holder for a plain item row that writes its label into the left text view.
     */
    public static class TextViewHolder extends DualTextHolder {
        public TextViewHolder(View v) {
            super(v);
        }

        public void setLabel(String label) {
            getLeftText().setText(label);
        }
    }

    protected SectionedAdapter(Context context, List<ListItem> items) {
        super(context, items, 0);
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.sectionItem;
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.sectionItemContent;
    }

    @Override
    protected int getCategoryLayoutId() {
        return LayoutIds.sectionCategory;
    }

    @Override
    protected int getCategoryViewId() {
        return ViewIds.sectionCategoryContent;
    }

    /**
     * The entry at this position is cast to DateHeaderItem, so only header rows may reach this
     * method.
     */
    @Override
    protected void bindCategoryView(int position, View view) {
        ((CustomFontTextView) view.findViewById(ViewIds.categoryTitle)).setText(((DateHeaderItem) this.items.get(position)).getTitle());
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < this.items.size(); i++) {
            if ((getItem(i) instanceof DateHeaderItem) && this.items.get(i).isHeader() && ((DateHeaderItem) this.items.get(i)).getTitle().toLowerCase(Locale.getDefault()).equals(getSections()[section])) {
                return i;
            }
        }
        return 3;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Every position maps to section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        List<String> sectionList = new ArrayList<>();
        for (ListItem item : this.items) {
            if (item.isHeader() && (item instanceof DateHeaderItem)) {
                sectionList.add(((DateHeaderItem) item).getTitle().toLowerCase(Locale.getDefault()));
            }
        }
        return sectionList.toArray(new String[sectionList.size()]);
    }
}
