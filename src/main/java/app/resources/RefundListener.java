package app.resources;

/**
 * Text appearance style ids for the tab texts the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class RefundListener {

    public static final int TabSelectedText = R.style.TextAppearance_Henner_Tab_Selected;
    public static final int TabUnselectedText = R.style.TextAppearance_Henner_Tab_Unselected;
}
