package app.view;

import android.content.Context;
import android.view.ContextThemeWrapper;

/**
 * A context that inflates with the given theme (the forms build their date dialogs on it).
 */
public class ThemedContext extends ContextThemeWrapper {

    public ThemedContext(final Context base, final int themeResId) {
        super(base, themeResId);
    }
}
