package listeners;

import com.selvivan.henner.core.models.GenericKeyValueItem;

import app.listeners.ItemClickListener;

/**
 * A screen choosing one key-value item from a list: a tapped row selects it.
 */
public interface OnKeyValueItemSelectedListener extends ItemClickListener {

    void onItemSelected(GenericKeyValueItem item);

    @Override
    default void onItemClick(GenericKeyValueItem item) {
        onItemSelected(item);
    }
}
