package app.resources;

/**
 * Theme and style ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class ThemeRes {

    public static final int alertDialogTheme = R.style.Theme_Henner_AlertDialog;
    public static final int styleActive = R.style.Henner_Card_Active;
    public static final int styleInactive = R.style.Henner_Card_Inactive;
}
