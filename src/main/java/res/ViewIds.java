package res;

import app.resources.R;

/**
 * View ids the code reads through this class.
 * Each member is the R field it stands for.
 */
public final class ViewIds {

    public static final int action_row = R.id.action_row;
}
