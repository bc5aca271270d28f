/*
 * Maps an index to one of eight primary colour resources in declaration order.
 */
package app.health;

import app.resources.ColorRes;

public enum PrimaryColor {
    PRIMARY_ONE(ColorRes.primary_one),
    PRIMARY_TWO(ColorRes.primary_two),
    PRIMARY_THREE(ColorRes.primary_three),
    PRIMARY_FOUR(ColorRes.primary_four),
    PRIMARY_FIVE(ColorRes.primary_five),
    PRIMARY_SIX(ColorRes.primary_six),
    PRIMARY_SEVEN(ColorRes.primary_seven),
    PRIMARY_HEIGHT(ColorRes.primary_height);

    private final int colorRes;

    PrimaryColor(int colorRes) {
        this.colorRes = colorRes;
    }

    /**
     * Only indexes of 8 or more fall back to PRIMARY_ONE; for example, 2 gives primary_three and 9
     * gives primary_one.
     */
    public static int fromIndex(int indexOfPrimaryColor) {
        PrimaryColor primaryColor = (indexOfPrimaryColor < values().length) ? values()[indexOfPrimaryColor] : PRIMARY_ONE;
        return primaryColor.colorRes;
    }
}
