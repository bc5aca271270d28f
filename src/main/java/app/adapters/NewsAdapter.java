/*
 * Shows news items with their plain text and modification date, and category headers whose title
 * colour cycles through four news colours. This class supplies the layout and view ids and the
 * bind logic for the ContentArrayAdapter hooks.
 */
package app.adapters;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvivan.henner.core.models.utilsInformation.NewsItem;
import com.selvivan.henner.core.views.widgets.CustomFontTextView;

import java.util.List;

import items.ListItem;
import app.resources.ColorRes;
import app.resources.LayoutIds;
import app.resources.ResourceIds2;
import app.resources.ViewIds;
import app.ui.holders.DualTextHolder;

/**
 * An adapter for displaying news.
 */
public class NewsAdapter extends ContentArrayAdapter {

    /**
     * These hold colour resource ids, not colour values; ContextCompat resolves them when a row is
     * bound.
     */
    private static final int[] columnColors = new int[]{ColorRes.newsColor1, ColorRes.newsColor2, ColorRes.newsColor3, ColorRes.newsColor4};

    /**
     * Default constructor.
     *
     * @param context the context
     * @param items   the items to display
     */
    public NewsAdapter(Context context, List<ListItem> items) {
        super(context, items, ContextCompat.getColor(context, ColorRes.highlightColor));
    }

    @Override
    protected int getItemViewId() {
        return ViewIds.newsItemViewId;
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.newsItemLayout;
    }

    @Override
    protected int getCategoryViewId() {
        return ViewIds.newsCategoryViewId;
    }

    @Override
    protected int getCategoryLayoutId() {
        return LayoutIds.newsCategoryLayout;
    }

    @Override
    protected void bindCategoryView(int position, View convertView) {
        CategoryHolder holder = new CategoryHolder(convertView);
        // The colour is chosen by the position passed in, modulo 4. Position 5, for example, gets
        // newsColor2.
        holder.getTitleView().setTextColor(ContextCompat.getColor(getContext(), columnColors[position % columnColors.length]));
    }

    @Override
    protected void bindItemView(int position, View convertView) {
        NewsItemHolder holder = new NewsItemHolder(convertView);
        // The same entry is read as a ListItem for its text and as a NewsItem for its date, so
        // every item row must hold a NewsItem.
        String leftText = toPlainText((ListItem) getItems().get(position));
        holder.getLeftText().setText(leftText);

        NewsItem news = (NewsItem) getItems().get(position);
        // The date is formatted with the localized dateFormat pattern string.
        holder.getRightText().setText(news.getModified().toString(getContext().getString(ResourceIds2.dateFormat)));
    }

    private static class NewsItemHolder extends DualTextHolder {

        NewsItemHolder(View view) {
            super(view);
        }
    }

    /**
     * A new holder is built on every category bind, and it looks up the title view each time.
     */
    private class CategoryHolder extends RecyclerView.ViewHolder {

        private final CustomFontTextView titleView;

        CategoryHolder(View convertView) {
            super(convertView);
            titleView = convertView.findViewById(ViewIds.newsTitleViewId);
        }

        CustomFontTextView getTitleView() {
            return titleView;
        }
    }
}
