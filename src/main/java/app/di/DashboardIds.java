package app.di;

import app.resources.R;

/**
 * View ids of the dashboard screen the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class DashboardIds {

    public static final int backgroundImage = R.id.backgroundImage;
    public static final int welcomeText = R.id.welcomeText;
}
