/*
 * Feeds a sectioned glossary list in which header entries show a title and other entries show a
 * glossary term with its HTML markup removed. It keeps its own copy of the given list and serves
 * the count, items and ids from that copy. It implements SectionIndexer so fast scrolling can jump
 * from a lowercase header title to its row.
 */
package app.adapters;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.SectionIndexer;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import app.ui.holders.DualTextHolder;

import com.selvivan.henner.core.models.utilsInformation.GlossaryItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.items.DateHeaderItem;
import items.ListItem;

public class GlossaryListAdapter extends ContentArrayAdapter implements SectionIndexer {
    private final List<ListItem> glossaryItems;

    private static class GlossaryViewHolder extends DualTextHolder {
        GlossaryViewHolder(View itemView) {
            super(itemView);
        }
    }

    public GlossaryListAdapter(Context context, List<ListItem> items) {
        super(context, items, 0);
        // The copy is taken at construction, so later changes to the caller's list are not seen
        // here.
        this.glossaryItems = new ArrayList<>(items);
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
     * Header rows must be DateHeaderItem; the title is read from the copied list.
     */
    @Override
    protected void bindCategoryView(int position, View ivh) {
        ((CustomFontTextView) ivh.findViewById(ViewIds.categoryTitle)).setText(((DateHeaderItem) this.glossaryItems.get(position)).getTitle());
    }

    @Override
    protected void bindItemView(int position, View view) {
        // The term text is parsed as HTML and turned back into plain text before display, so a
        // title with bold tags shows without them.
        DualTextHolder holder = new GlossaryViewHolder(view);
        holder.getLeftText().setText(Html.fromHtml(((GlossaryItem) getItems().get(position)).getTitle().getText()).toString());
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < this.glossaryItems.size(); i++) {
            if ((getItem(i) instanceof DateHeaderItem) && this.glossaryItems.get(i).isHeader() && ((DateHeaderItem) this.glossaryItems.get(i)).getTitle().toLowerCase(Locale.getDefault()).equals(getSections()[section])) {
                return i;
            }
        }
        return 3;
    }

    @Override
    public int getSectionForPosition(int i) {
        // Every position reports section 0.
        return 0;
    }

    @Override
    public Object[] getSections() {
        List<String> sectionList = new ArrayList<>();
        for (ListItem item : this.glossaryItems) {
            if (item.isHeader() && (item instanceof DateHeaderItem)) {
                sectionList.add(((DateHeaderItem) item).getTitle().toLowerCase(Locale.getDefault()));
            }
        }
        return sectionList.toArray(new String[sectionList.size()]);
    }

    @Override
    public int getCount() {
        return this.glossaryItems.size();
    }

    @Override
    public ListItem getItem(int position) {
        return this.glossaryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's hashCode, so items with equal hash codes share an id.
        return (long) this.glossaryItems.get(position).hashCode();
    }

    @Override
    List<ListItem> getItems() {
        return this.glossaryItems;
    }
}
