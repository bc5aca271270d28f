package app.ui.expandable;

/**
 * The header of an expandable list section (its holder is bound with the section's item count).
 */
public interface ExpandableHeader {
}
