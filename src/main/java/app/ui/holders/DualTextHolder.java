/*
 * Holds the left and right custom-font texts of a two-column row and exposes them for the caller
 * to fill.
 */
package app.ui.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.selvivan.henner.core.views.widgets.CustomFontTextView;

public class DualTextHolder extends RecyclerView.ViewHolder {

    private final CustomFontTextView leftText, rightText;

    /**
     * The constructor is protected, so only this package or a subclass can create the row.
     */
    protected DualTextHolder(View itemView) {
        super(itemView);
        leftText = itemView.findViewById(ViewIds.dualTextLeft);
        rightText = itemView.findViewById(ViewIds.dualTextRight);
    }

    /**
     * @return the rightText
     */
    public CustomFontTextView getRightText() {
        return rightText;
    }

    /**
     * @return the leftText
     */
    public CustomFontTextView getLeftText() {
        return leftText;
    }
}
