/*
 * Wraps another RecyclerView adapter and inserts titled header rows before given source positions,
 * pushing the wrapped rows down. setSections works out each header's display position. After that,
 * every call maps a display position back to the wrapped adapter by subtracting the headers at or
 * before it. Wrapped view types are shifted up by one so that type 0 stays free for headers. Any
 * change reported by the wrapped adapter refreshes the whole list, and while the wrapped adapter
 * is empty, everything, headers included, is hidden.
 */
package app.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * This adapter adds section headers to another adapter.
 */
public class HeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Wrapped view types are shifted up by one, so they never clash with this value.
     */
    private static final int HEADER_VIEW_TYPE = 0;
    private final int headerLayoutId;
    private final int headerTextId;
    private final RecyclerView.Adapter wrappedAdapter;
    /**
     * Keyed by display position; SparseArray keeps the keys in ascending order, which
     * toWrappedPosition relies on.
     */
    private final SparseArray<Section> sections = new SparseArray<>();
    private final Context context;

    /**
     * Starts true, so the rows show before the wrapped adapter first reports a change, even if it
     * is empty.
     */
    private boolean hasData = true;

    public HeaderAdapter(Context context, final int headerLayoutId,
                         final int headerTextId, final RecyclerView.Adapter wrappedAdapter) {
        this.headerLayoutId = headerLayoutId;
        this.headerTextId = headerTextId;
        this.wrappedAdapter = wrappedAdapter;
        this.context = context;

        // Each overridden callback recomputes hasData and refreshes the whole list instead of
        // passing on ranges, whose positions would be wrong by the number of headers before them.
        wrappedAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hasData = wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                hasData = wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hasData = wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                hasData = wrappedAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Subtracts the number of sections at or before this display position. Example: with sections
     * at 0 and 3, display 5 passes both and gives 3, while display 2 passes only the first and
     * gives 1. Header positions give NO_POSITION.
     */
    private int toWrappedPosition(int position) {
        if (isSectionPosition(position)) {
            return RecyclerView.NO_POSITION;
        } else {
            int offset = 0;
            for (int i = 0; i < sections.size(); i++) {
                Section section = sections.valueAt(i);
                if (section.position > position) {
                    break;
                } else {
                    offset--;
                }
            }
            return position + offset;
        }
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by section index, which keeps them apart
        // from wrapped ids as long as those are smaller.
        return isSectionPosition(position) ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : wrappedAdapter.getItemId(toWrappedPosition(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isSectionPosition(position)) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            Section section = sections.get(position);
            headerViewHolder.getTextView().setText(section.title);
        } else {
            int wrappedPosition = toWrappedPosition(position);
            wrappedAdapter.onBindViewHolder(holder, wrappedPosition);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_VIEW_TYPE) {
            View layout = LayoutInflater.from(context).inflate(headerLayoutId, parent, false);
            return new HeaderViewHolder(layout, headerTextId);
        } else {
            // Undoes the +1 shift applied in getItemViewType.
            return wrappedAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }

    /**
     * Sorts by source position, then gives each section a display position equal to its source
     * position plus the number of headers before it. Example: sources 0 and 2 become 0 and 3. The
     * sort reorders the caller's array, and each Section object has its position field
     * overwritten.
     */
    public void setSections(Section... sections) {
        this.sections.clear();

        Arrays.sort(sections, new Comparator<Section>() {

            @Override
            public int compare(Section lhs, Section rhs) {
                return lhs.sourcePosition == rhs.sourcePosition ? 0 : lhs.sourcePosition < rhs.sourcePosition ? -1 : 1;
            }
        });

        int offset = 0;
        for (Section section : sections) {
            section.position = section.sourcePosition + offset;
            this.sections.append(section.position, section);
            offset++;
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero rows when the wrapped adapter reported being empty, otherwise the wrapped rows plus
        // one per section.
        return hasData ? wrappedAdapter.getItemCount() + sections.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionPosition(position) ? HEADER_VIEW_TYPE : wrappedAdapter.getItemViewType(toWrappedPosition(position)) + 1;
    }

    @SuppressWarnings("WeakerAccess")
    public boolean isSectionPosition(int position) {
        return sections.get(position) != null;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView textView;

        HeaderViewHolder(View headerView, int headerTextId) {
            super(headerView);
            this.textView = headerView.findViewById(headerTextId);
        }

        public TextView getTextView() {
            return textView;
        }
    }

    /**
     * sourcePosition is the wrapped-adapter index the header goes before; position is filled in by
     * setSections.
     */
    public static class Section {

        private final CharSequence title;
        int position;
        int sourcePosition;

        public Section(int sourcePosition, CharSequence title) {
            this.sourcePosition = sourcePosition;
            this.title = title;
        }
    }

}
