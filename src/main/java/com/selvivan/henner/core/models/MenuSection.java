package com.selvivan.henner.core.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum MenuSection {
    MENU(MenuItem.HENNER_PASS, MenuItem.TP_CARD, MenuItem.NETWORK_CARE, MenuItem.HEALTH_BOOK, MenuItem.LOGIN);

    private final List<MenuItem> items;

    MenuSection(MenuItem... items) {
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Returns a copy in section order minus the given items. remove drops only the first match,
     * and the enum's own list is never changed.
     */
    public final List<MenuItem> excludeItems(List<MenuItem> clickableSubItems) {
        List<MenuItem> subItems = new ArrayList<>(this.items);
        for (MenuItem item : clickableSubItems) {
            subItems.remove(item);
        }
        return subItems;
    }
}
