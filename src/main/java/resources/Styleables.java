package resources;

/**
 * Attribute array and index of CircleRelativeLayout the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class Styleables {

    public static final int CIRCLE_COLOR_INDEX = R.styleable.CircleRelativeLayout_circleColor;
    public static final int[] CIRCLE_LAYOUT_ATTRS = R.styleable.CircleRelativeLayout;
}
