package app.resources;

/**
 * String ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class StringRes {

    public static final int conversation_date_format = R.string.conversation_date_format;
}
