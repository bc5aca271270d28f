package app.items;

import java.util.Objects;

import items.ListItem;

/**
 * The header row of a section of a list (a date, a letter, a category): only its title.
 */
public class DateHeaderItem implements ListItem {

    private final String title;

    public DateHeaderItem(String title) {
        this.title = title == null ? "" : title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isHeader() {
        return true;
    }

    @Override
    public int compareTo(Object o) {
        return title.compareTo(o instanceof DateHeaderItem ? ((DateHeaderItem) o).title : String.valueOf(o));
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof DateHeaderItem && title.equals(((DateHeaderItem) o).title));
    }

    @Override
    public int hashCode() {
        return Objects.hash(title);
    }

    @Override
    public String toString() {
        return title;
    }
}
