package items;

/**
 * A document row of the contract documents list: the text shown and the document id to download
 * (a negative id marks the "no documents" row, which cannot be opened).
 */
public class DocumentItem implements ListItem {

    private final String name;
    private final long id;

    public DocumentItem(final String name, final long id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    @Override
    public int compareTo(final Object o) {
        return String.valueOf(name).compareTo(String.valueOf(o));
    }

    @Override
    public String toString() {
        return name;
    }
}
