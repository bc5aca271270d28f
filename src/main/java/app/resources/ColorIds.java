package app.resources;

/**
 * Colour ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class ColorIds {

    public static final int buttonTextColor = R.color.buttonTextColor;
}
