package app.resources;

/**
 * Drawable ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class DrawableIds {

    public static final int disabledSpinnerBackground = R.drawable.disabled_spinner_background;
    public static final int editableFieldBackground = R.drawable.editable_field_background;
    public static final int infoIcon = R.drawable.info_icon;
    public static final int loginIcon = R.drawable.login_icon;
}
