package app.listeners;

import com.selvivan.henner.core.models.GenericKeyValueItem;

/**
 * Told which key-value row of a list was tapped.
 */
public interface ItemClickListener {
    void onItemClick(GenericKeyValueItem item);
}
