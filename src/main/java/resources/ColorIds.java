package resources;

/**
 * Colour ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class ColorIds {

    public static final int dropDownBackground = R.color.dropDownBackground;
    public static final int toolbarBackground = R.color.toolbarBackground;
    public static final int toolbarText = R.color.toolbarText;
}
