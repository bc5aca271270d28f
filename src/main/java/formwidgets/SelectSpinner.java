package formwidgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The dropdown of the demand forms (civility, family link): a spinner that knows whether the
 * form requires a choice. Position 0 holds the label and counts as no choice.
 */
public class SelectSpinner extends AppCompatSpinner {

    private boolean mandatory;

    public SelectSpinner(Context context) {
        super(context);
    }

    public SelectSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }
}
