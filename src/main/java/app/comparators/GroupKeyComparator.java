package app.comparators;

import java.text.Collator;
import java.util.Comparator;

import app.items.DateHeaderItem;

/**
 * Orders the section headers of a grouped list alphabetically by title, in the language of the
 * device.
 */
public class GroupKeyComparator implements Comparator<DateHeaderItem> {

    private final Collator collator = Collator.getInstance();

    @Override
    public int compare(DateHeaderItem h1, DateHeaderItem h2) {
        int order = collator.compare(h1.getTitle(), h2.getTitle());
        return order != 0 ? order : h1.getTitle().compareTo(h2.getTitle());
    }
}
