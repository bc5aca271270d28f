package app.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One colored tile of a choice grid (e.g. "take a picture" / "attach a file" in the demand forms):
 * a centered label with its icon above it.
 */
public class TabItemView extends AppCompatTextView {

    public TabItemView(Context context) {
        super(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setCompoundDrawablePadding(padding / 2);
    }

    /**
     * The icon above the label; null removes it.
     */
    public void setDrawable(Drawable drawable) {
        setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    /**
     * Marks the tile as the current choice with a bold label.
     */
    public void highlight() {
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
