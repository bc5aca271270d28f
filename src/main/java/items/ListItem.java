package items;

/**
 * A row of the app's simple lists (FAQ, glossary, news, quizzes, key-value pickers). Rows sort
 * against each other by their text; headers and top-level categories start sections.
 */
public interface ListItem extends Comparable<Object> {

    /**
     * Whether this row is a section header rather than an item.
     */
    default boolean isHeader() {
        return false;
    }

    /**
     * Whether this row is a top-level category.
     */
    default boolean isTopLevel() {
        return false;
    }
}
