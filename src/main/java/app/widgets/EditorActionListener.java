package app.widgets;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor listener for form fields: the keyboard's "done" action (or the Enter key) runs the
 * form's validation. Subclasses override onEditorActionDone or onEditorAction.
 */
public abstract class EditorActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the key-down half of an Enter press counts, so one press validates once.
        boolean enterPressed = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (actionId == EditorInfo.IME_ACTION_DONE || enterPressed) {
            onEditorActionDone();
            return true;
        }
        return false;
    }

    /**
     * Called when the user validates the field. By default it runs onEditorAction.
     */
    public void onEditorActionDone() {
        onEditorAction();
    }

    public void onEditorAction() {
    }
}
