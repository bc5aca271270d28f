package resources;

/**
 * Drawable ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class DrawableIds {

    public static final int authentBackground = R.drawable.authent_background;
    public static final int toolbarIconCookie = R.drawable.toolbar_icon_cookie;
    public static final int toolbarIconPassword = R.drawable.toolbar_icon_password;
}
