/*
 * Maps a chart position to a category with a display label; each constant's index equals its
 * declaration order, and fromIndex looks up by that order, returning null for any index past the
 * last constant.
 */
package refund;

public enum RefundCategory {
    EXPENSES("DÉPENSÉS", 0),
    SOCIAL_WELFARE_REFUNDS("REMBOURSÉS", 1),
    HENNER_REFUNDS("REMBOURSÉS", 2),
    OTHER_REFUNDS("REMBOURSÉS", 3),
    TO_BE_PAID("RESTANT À CHARGE", 4);

    private final String label;

    private final int index;

    RefundCategory(String label, int index) {
        this.label = label;
        this.index = index;
    }

    public static RefundCategory fromIndex(int index) {
        return index < values().length ? values()[index] : null;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }
}
