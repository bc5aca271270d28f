package listeners;

import com.selvivan.henner.core.models.GenericKeyValueItem;

import app.listeners.ItemClickListener;

/**
 * Told which reference-table item (a care category...) the member picked in a list; a tapped row
 * of a key-value list selects it.
 */
public interface OnKeyValueItemSelectedListener extends ItemClickListener {

    void onItemSelected(GenericKeyValueItem item);

    @Override
    default void onItemClick(GenericKeyValueItem item) {
        onItemSelected(item);
    }
}
