/*
 * compare asks compareOrders first and reads names only on a tie, counting a null name as empty
 * text.
 */
package app.comparators;

import com.selvivan.henner.core.models.utilsInformation.FAQCategory;

import java.util.Comparator;

/**
 * Orders FAQ categories by their order field (as a number when it is one), then by name.
 */
public class CategoryComparator implements Comparator<FAQCategory> {

    private static int compareOrders(String order1, String order2) {
        if (order1 == null || order2 == null) {
            // A null order sorts after any non-null one; two nulls tie.
            return order1 == null ? (order2 == null ? 0 : 1) : -1;
        }
        try {
            return Long.compare(Long.parseLong(order1.trim()), Long.parseLong(order2.trim()));
        } catch (NumberFormatException e) {
            // If either order fails to parse, both are compared as raw untrimmed text, e.g. " 2"
            // sorts before "1a".
            return order1.compareTo(order2);
        }
    }

    @Override
    public int compare(FAQCategory c1, FAQCategory c2) {
        int byOrder = compareOrders(c1.getOrder(), c2.getOrder());
        if (byOrder != 0) {
            return byOrder;
        }
        String name1 = c1.getName() == null ? "" : c1.getName();
        String name2 = c2.getName() == null ? "" : c2.getName();
        return name1.compareTo(name2);
    }
}
