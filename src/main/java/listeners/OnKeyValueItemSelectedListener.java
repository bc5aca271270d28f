package listeners;

import com.selvivan.henner.core.models.GenericKeyValueItem;

/**
 * Told which reference-table item (a care category...) the member picked in a list.
 */
public interface OnKeyValueItemSelectedListener {

    void onItemSelected(GenericKeyValueItem item);
}
