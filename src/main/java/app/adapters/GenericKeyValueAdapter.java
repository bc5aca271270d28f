/*
 * Shows each GenericKeyValueItem's search key in a single-text row and reports the tapped item to
 * an optional ItemClickListener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ItemClickListener;
import app.resources.LayoutIds;
import app.ui.holders.TextHolder;

import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.List;

/**
 * A generic adapter class.
 */
public class GenericKeyValueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<GenericKeyValueItem> items;
    /**
     * May be null, and in that case clicks are ignored.
     */
    private final ItemClickListener listener;

    /**
     * Constructor.
     *
     * @param items            the list of items
     */
    public GenericKeyValueAdapter(List<GenericKeyValueItem> items, ItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        final TextHolder holder = (TextHolder) baseHolder;

        // The item is looked up from the holder's adapter position at click time rather than the
        // bound position, so a row that has moved since binding reports its current item.
        baseHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(items.get(holder.getAdapterPosition()));
                }
            }
        });

        holder.bindText(items.get(position).getSearchKey());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new TextHolder(LayoutInflater.from(parent.getContext())
                .inflate(LayoutIds.genericKeyValueItemLayout, parent, false));
    }
}
