package app.lookup;

import com.selvivan.henner.core.models.GenericKeyValueItem;

import java.util.List;

/**
 * Finds a reference-table item (country, category, bank field option...) by its code.
 */
public final class KeyValueLookup {

    private KeyValueLookup() {
    }

    /**
     * The first item whose code equals the key, or null (also for a null list).
     */
    public static GenericKeyValueItem find(final List<GenericKeyValueItem> items, final String key) {
        return findByCode(items, key);
    }

    /**
     * The first item whose code equals the given code, or null (also for a null list).
     */
    public static GenericKeyValueItem findByCode(final List<GenericKeyValueItem> items, final String code) {
        if (items != null && code != null) {
            for (final GenericKeyValueItem item : items) {
                if (item != null && code.equals(item.getCode())) {
                    return item;
                }
            }
        }
        return null;
    }
}
