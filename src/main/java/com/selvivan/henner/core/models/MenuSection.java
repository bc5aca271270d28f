/*
 * Groups MenuItem2 entries into sections. Each section keeps its own fixed list in declaration
 * order.
 */
package com.selvivan.henner.core.models;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum MenuSection {
    MENU(MenuItem2.HENNER_PASS, MenuItem2.TP_CARD, MenuItem2.NETWORK_CARE, MenuItem2.HEALTH_BOOK, MenuItem2.LOGIN);

    private final List<MenuItem2> items;

    MenuSection(MenuItem2... items) {
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Works on a copy, so the section's list is never changed. Items not in the section are
     * ignored. Example: excluding TP_CARD and LOGIN from MENU leaves HENNER_PASS, NETWORK_CARE and
     * HEALTH_BOOK.
     */
    public final List<MenuItem2> excludeItems(List<MenuItem2> clickableSubItems) {
        List<MenuItem2> subItems = new ArrayList<>(this.items);
        for (MenuItem2 item : clickableSubItems) {
            subItems.remove(item);
        }
        return subItems;
    }
}
