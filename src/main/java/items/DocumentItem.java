package items;

/**
 * A row of a list of documents: its label and the id it is downloaded by (negative for the "no
 * document" row, which cannot be opened).
 */
public class DocumentItem implements ListItem {

    private final String name;
    private final long id;

    public DocumentItem(String name, long id) {
        this.name = name == null ? "" : name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    @Override
    public int compareTo(Object o) {
        return name.compareTo(String.valueOf(o));
    }

    @Override
    public String toString() {
        return name;
    }
}
