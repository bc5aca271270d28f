/*
 * Base for ArrayAdapter-style list adapters that keep their own item list and inflate one layout
 * per row, leaving subclasses only the job of filling each view through bindView.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class InflatingArrayAdapter<T> extends ArrayAdapter<T> {

    private final LayoutInflater inflater;
    private final List<T> items;
    private final int layoutResId;

    public InflatingArrayAdapter(Context context, List<T> items, int layoutResId) {
        // Resource id 0 because getView does its own inflation. The items live in the list field
        // rather than ArrayAdapter's storage, which is why count, item and remove are overridden.
        super(context, 0);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when items are removed.
        return position;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView = view != null ? view : inflater.inflate(layoutResId, parent, false);
        // isNew is true only when the view was just inflated, which lets subclasses tell fresh
        // views from recycled ones.
        return bindView(itemView, position, view == null);
    }

    @Override
    public void remove(T object) {
        // Removes from the held list only; no change notification is sent here.
        items.remove(object);
    }

    protected abstract View bindView(View view, int position, boolean isNew);
}
