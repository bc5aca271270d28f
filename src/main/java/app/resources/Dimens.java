package app.resources;

/**
 * Dimension ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class Dimens {

    public static final int avatar_size = R.dimen.avatar_size;
    public static final int badge_size = R.dimen.badge_size;
    public static final int PADDING_HORIZONTAL = R.dimen.padding_horizontal;
    public static final int PADDING_VERTICAL = R.dimen.padding_vertical;
    public static final int sectionPadding = R.dimen.sectionPadding;
    public static final int swipeItemOffset = R.dimen.swipeItemOffset;
    public static final int textSize = R.dimen.textSize;
}
