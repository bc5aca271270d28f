/*
 * Base RecyclerView adapter that owns a mutable item list, reports its size as the item count and
 * each position as the item id, and leaves building item view holders to a subclass through
 * createItemViewHolder.
 */
package app.adapters;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class BaseListAdapter<T, I extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;
    private final List<T> items;

    BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    protected abstract I createItemViewHolder(ViewGroup parent);

    /**
     * The list given to the constructor is cleared and refilled in place, so anyone else holding
     * that list sees the change; passing that same list as newItems would leave it empty, because
     * clear runs first.
     */
    public void replaceItems(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The second argument is the view type, not a position, and it is ignored here, so every row
     * gets the same kind of holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int position) {
        return createItemViewHolder(parent);
    }
}
