/*
 * Adds one header row at position 0 ahead of BaseListAdapter's items, with view type 0 for the
 * header and 1 for items. The header holder is created once, marked non-recyclable and handed back
 * for every later request of type 0. items2 holds the same list object as the base class, so
 * subclasses can read it.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class HeaderSectionAdapter<T, H extends RecyclerView.ViewHolder, I extends RecyclerView.ViewHolder> extends BaseListAdapter<T, I> {

    H headerHolder;
    List<T> items2;

    HeaderSectionAdapter(Context context, List<T> items) {
        super(context, items);
        items2 = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        RecyclerView.ViewHolder viewHolder;
        // The argument is the view type from getItemViewType, so 0 here means the header.
        if (position == 0) {
            if (headerHolder == null) {
                headerHolder = createHeaderViewHolder(parent);
                headerHolder.setIsRecyclable(false);
            }

            viewHolder = headerHolder;
        } else {
            viewHolder = super.onCreateViewHolder(parent, position);
        }

        return viewHolder;
    }

    protected abstract H createHeaderViewHolder(ViewGroup parent);

    boolean isHeaderPosition(int position) {
        return position == 0;
    }

    @Override
    public int getItemCount() {
        // One more than the item list, for the header.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }
}
