package resources;

/**
 * Attribute array and indexes of LoaderButton the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class StyleableRes {

    public static final int BACKGROUND = R.styleable.LoaderButton_android_background;
    public static final int BACKGROUND_COLOR = R.styleable.LoaderButton_loaderBackgroundColor;
    public static final int ICON = R.styleable.LoaderButton_android_icon;
    public static final int[] LOADER_BUTTON = R.styleable.LoaderButton;
    public static final int TEXT = R.styleable.LoaderButton_android_text;
    public static final int TEXT_COLOR = R.styleable.LoaderButton_android_textColor;
    public static final int TEXT_SIZE = R.styleable.LoaderButton_android_textSize;
}
