package app.widgets;

import android.content.Context;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The dropdown field of the forms: a spinner built in code, whose adapter and listener the form
 * sets.
 */
public class SelectSpinner extends AppCompatSpinner {

    public SelectSpinner(final Context context) {
        super(context);
    }
}
