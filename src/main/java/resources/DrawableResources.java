package resources;

/**
 * Drawable ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class DrawableResources {

    public static final int flagEnglish = R.drawable.flag_english;
    public static final int flagFrench = R.drawable.flag_french;
    public static final int flagGerman = R.drawable.flag_german;
    public static final int flagPortuguese = R.drawable.flag_portuguese;
    public static final int flagSpanish = R.drawable.flag_spanish;
}
